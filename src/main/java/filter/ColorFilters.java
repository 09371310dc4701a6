package filter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The editor's adjustment filters. Each takes the offset the editor passes, where 0 leaves the
 * image as it is.
 */
public final class ColorFilters {
    private ColorFilters() { }

    /** Adds value (-255 to 255) to the red, green and blue channels. */
    public static ColorFilter brightness(int value) {
        return scaled(1f, value);
    }

    /** Scales the channels around mid-grey by 1 + value / 10: -10 gives flat grey, 10 doubles. */
    public static ColorFilter contrast(float value) {
        float scale = 1f + value / 10f;
        return scaled(scale, 128f * (1f - scale));
    }

    /** Multiplies the channels by 1 + value / 10. */
    public static ColorFilter exposure(float value) {
        return scaled(1f + value / 10f, 0f);
    }

    /** Saturation 1 + value / 100: -100 gives grey, 100 doubles the saturation. */
    public static ColorFilter saturation(int value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + value / 100f);
        return new ColorMatrixColorFilter(matrix);
    }

    private static ColorFilter scaled(float scale, float offset) {
        return new ColorMatrixColorFilter(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }
}
