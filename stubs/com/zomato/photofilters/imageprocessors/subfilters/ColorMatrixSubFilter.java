// Stand-in for the Zomato photofilters library (not served here): a 4x5 colour matrix applied to
// every pixel, the way the library's brightness, contrast, saturation and overlay steps work.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorMatrixSubFilter implements SubFilter {
    private final float[] m;

    public ColorMatrixSubFilter(float[] matrix) {
        this.m = matrix;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float a = c >>> 24, r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            px[i] = (c & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    /** Scales each channel by its factor and adds an offset to all three. */
    public static ColorMatrixSubFilter scale(float r, float g, float b, float offset) {
        return new ColorMatrixSubFilter(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }

    /** Saturation: 0 gives grey, 1 leaves the colours, above 1 strengthens them. */
    public static ColorMatrixSubFilter saturation(float s) {
        float rw = 0.213f * (1 - s), gw = 0.715f * (1 - s), bw = 0.072f * (1 - s);
        return new ColorMatrixSubFilter(new float[]{rw + s, gw, bw, 0, 0, rw, gw + s, bw, 0, 0, rw, gw, bw + s, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Contrast around mid-grey. */
    public static ColorMatrixSubFilter contrast(float c) {
        float t = 128 * (1 - c);
        return new ColorMatrixSubFilter(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
    }
}
