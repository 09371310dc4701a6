package com.lannevan.typoramatextart.model;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** A filter preview: the filter, its name and the placeholder image it was applied to. */
public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
    public String filter_name;
}
