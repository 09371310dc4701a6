// Stand-in for the Zomato photofilters library (not served here): darkens the image towards its
// corners; alpha (0..255) sets how strongly.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter implements SubFilter {
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        float cx = w / 2f, cy = h / 2f, max = (float) Math.sqrt(cx * cx + cy * cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                // Computed here rather than drawn from the library's vignette image: a corner (d =
                // 1) at alpha 120 keeps about 53% of each channel.
                float k = 1 - (alpha / 255f) * d * d;
                int c = px[y * w + x];
                px[y * w + x] = (c & 0xFF000000) | ((int) (((c >> 16) & 255) * k) << 16)
                        | ((int) (((c >> 8) & 255) * k) << 8) | (int) ((c & 255) * k);
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
