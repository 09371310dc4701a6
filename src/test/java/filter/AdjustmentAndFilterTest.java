/*
 * Checks the exposure and contrast colour filters by painting one opaque pixel of known colour
 * through each onto a 1x1 bitmap and reading its channels back.
 */
package filter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules of the exposure and contrast bars; the editor's tests see only that they change the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustmentAndFilterTest {
    private static final int PIXEL = Color.rgb(100, 150, 200);

    private static int through(ColorFilter filter) {
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(PIXEL);
        paint.setColorFilter(filter);
        // The opaque rect covers the whole bitmap, so the pixel read back is exactly the filtered
        // paint colour.
        new Canvas(out).drawRect(0, 0, 1, 1, paint);
        return out.getPixel(0, 0);
    }

    private static void assertRgb(int r, int g, int b, int color) {
        // A delta of one per channel allows for rounding.
        assertEquals(r, Color.red(color), 1);
        assertEquals(g, Color.green(color), 1);
        assertEquals(b, Color.blue(color), 1);
    }

    @Test
    public void exposureScalesTheChannelsAndContrastFlattensThemToMidGrey() {
        // From (100, 150, 200), exposure 10 doubles each channel: 100 becomes 200, while 300 and
        // 400 clamp to 255.
        assertRgb(200, 255, 255, through(ColorFilters.exposure(10)));
        assertRgb(128, 128, 128, through(ColorFilters.contrast(-10)));
    }
}
