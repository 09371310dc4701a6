/*
 * Each method passes its argument straight to the static FilterRepository method of the same name
 * and returns its result, so calling either class has the same effect; the private constructor
 * keeps the class from being created.
 */
package com.lannevan.typoramatextart.Filters;

import android.content.Context;

import com.lannevan.typoramatextart.model.ThumbnailItem;

import java.util.List;

import thumbnails.FilterRepository;

/** The older editor's name for the filter previews' FilterRepository. */
public final class ThumbnailsManager {
    private ThumbnailsManager() { }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        FilterRepository.addThumb(thumbnailItem);
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        return FilterRepository.processThumbs(context);
    }

    public static void clearThumbs() {
        FilterRepository.clearThumbs();
    }
}
