package app.s3;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class TextureUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The app's folder on shared storage, created when missing, with a trailing separator. */
    public static String getOrCreateTextureDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "TextureArt");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** The string resource of that name, or the name itself when there is none. */
    public static String getLocalizedString(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static void saveSharedValue(Context context, String key, String value) {
        context.getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
