package app.s3;

import android.content.Context;

/** One connectivity check under the three names the callers use. */
public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return S3Utils.INSTANCE.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
