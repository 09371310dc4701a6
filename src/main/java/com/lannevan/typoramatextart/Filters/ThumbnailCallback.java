/*
 * Told which photo filter's preview thumbnail the user tapped.
 */
package com.lannevan.typoramatextart.Filters;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
