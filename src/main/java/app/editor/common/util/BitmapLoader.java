package app.editor.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes sticker images from files; both methods return null when the file can't be decoded. */
public final class BitmapLoader {
    /** Longest side a sticker image is decoded at; larger files are subsampled by powers of two. */
    private static final int MAX_SIDE = 1024;

    private BitmapLoader() { }

    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeOriginalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
