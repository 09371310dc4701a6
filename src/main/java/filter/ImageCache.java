package filter;

import android.graphics.Bitmap;

/** The image the filter previews are made from. */
public final class ImageCache {
    private static Bitmap image;

    private ImageCache() { }

    public static void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public static Bitmap getImage() {
        return image;
    }
}
