package com.lannevan.typoramatextart.Filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.lannevan.typoramatextart.R;
import com.lannevan.typoramatextart.model.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

/** Collects filter previews and renders each through its filter at thumbnail size. */
public final class ThumbnailsManager {
    private static final List<ThumbnailItem> filterThumbs = new ArrayList<>();
    private static final List<ThumbnailItem> processedThumbs = new ArrayList<>();

    private ThumbnailsManager() { }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = (int) context.getResources().getDimension(R.dimen._60sdp);
        for (ThumbnailItem thumb : filterThumbs) {
            Bitmap scaled = Bitmap.createScaledBitmap(thumb.image, size, size, false);
            thumb.image = thumb.filter.processFilter(scaled.copy(Bitmap.Config.ARGB_8888, true));
            processedThumbs.add(thumb);
        }
        return processedThumbs;
    }

    public static void clearThumbs() {
        filterThumbs.clear();
        processedThumbs.clear();
    }
}
