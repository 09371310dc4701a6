package app.s3;

import android.content.Context;

/** App-wide helpers; shared values are strings in the "TextureArtShare" preferences, as UpdateChecker keeps them. */
public final class TextureUtils {
    private TextureUtils() { }

    public static void saveSharedValue(Context context, String key, String value) {
        context.getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
