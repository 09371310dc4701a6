package com.lannevan.typoramatextart.model;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** One filter preview: its image, its name and the filter, an empty one for the unfiltered item. */
public class ThumbnailItem {
    public Bitmap image;
    public String filter_name;
    public Filter filter = new Filter();
}
