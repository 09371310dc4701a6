package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a bitmap into an ImageView: BlurBuilder.with(context).size(300).radius(10).into(bitmap, view).
 * The bitmap is first scaled to size pixels wide, then box-blurred three times, which comes close
 * to a Gaussian blur.
 */
public final class BlurBuilder {
    private int size = 300;
    private int radius = 10;

    public static BlurBuilder with(Context context) {
        return new BlurBuilder();
    }

    public BlurBuilder size(int size) {
        this.size = size;
        return this;
    }

    public BlurBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public void into(Bitmap bitmap, ImageView imageView) {
        int w = Math.max(1, Math.min(size, bitmap.getWidth()));
        int h = Math.max(1, bitmap.getHeight() * w / bitmap.getWidth());
        Bitmap out = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, w, h, 1, w);
            boxBlur(px, h, w, w, 1);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        imageView.setImageBitmap(out);
    }

    /** Averages each pixel with its radius neighbours along lines of n pixels, step apart. */
    private void boxBlur(int[] px, int n, int lines, int step, int lineStep) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < n; i++) line[i] = px[start + i * step];
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(n - 1, i + radius); j++, count++) {
                    int c = line[j];
                    a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                }
                px[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }
}
