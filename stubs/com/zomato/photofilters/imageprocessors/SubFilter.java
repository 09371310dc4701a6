// Stand-in for the Zomato photofilters library (not served here): one step of a filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    /** Changes the pixels of a mutable bitmap and returns it. */
    Bitmap process(Bitmap bitmap);
}
