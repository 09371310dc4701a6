// Stand-in for the Zomato photofilters library (not served here): its pack of named filters,
// made of colour-matrix and vignette steps computed in Java.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorMatrixSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {
    private FilterPack() { }

    /**
     * The pack has twelve filters, fewer than the library's, and each is only matrix and vignette
     * steps, where the library also uses tone curves, so filtered pixels differ from the
     * library's.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> pack = new ArrayList<>();
        pack.add(filter("Struck", ColorMatrixSubFilter.contrast(1.3f), ColorMatrixSubFilter.scale(1f, 0.95f, 0.85f, 10)));
        pack.add(filter("Clarendon", ColorMatrixSubFilter.contrast(1.2f), ColorMatrixSubFilter.saturation(1.35f)));
        pack.add(filter("OldMan", ColorMatrixSubFilter.saturation(0.3f), ColorMatrixSubFilter.scale(1.1f, 1f, 0.8f, 0), new VignetteSubfilter(context, 120)));
        pack.add(filter("Mars", ColorMatrixSubFilter.scale(1.25f, 0.9f, 0.75f, 0), ColorMatrixSubFilter.contrast(1.1f)));
        pack.add(filter("Rise", ColorMatrixSubFilter.scale(1.05f, 1.02f, 0.95f, 20)));
        pack.add(filter("April", ColorMatrixSubFilter.scale(1.05f, 0.95f, 1.05f, 15), ColorMatrixSubFilter.saturation(0.9f)));
        pack.add(filter("Amazon", ColorMatrixSubFilter.scale(0.9f, 1.15f, 0.95f, 0)));
        pack.add(filter("Starlit", ColorMatrixSubFilter.contrast(1.4f), ColorMatrixSubFilter.scale(0.9f, 0.9f, 1.1f, -20)));
        pack.add(filter("Whisper", ColorMatrixSubFilter.saturation(0.6f), ColorMatrixSubFilter.scale(1f, 1f, 1f, 30)));
        pack.add(filter("Lime", ColorMatrixSubFilter.scale(0.95f, 1.2f, 0.85f, 5)));
        pack.add(filter("BlueMess", ColorMatrixSubFilter.scale(0.85f, 0.95f, 1.25f, 0)));
        pack.add(filter("Metropolis", ColorMatrixSubFilter.saturation(0f), ColorMatrixSubFilter.contrast(1.3f)));
        return pack;
    }

    private static Filter filter(String name, SubFilter... steps) {
        Filter filter = new Filter(name);
        for (SubFilter step : steps) {
            filter.addSubFilter(step);
        }
        return filter;
    }
}
