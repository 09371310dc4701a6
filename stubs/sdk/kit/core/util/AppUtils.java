// Stand-in for the SDK kit's start-up helper: the start-up dialog is due until it has been answered.
package sdk.kit.core.util;

import android.content.Context;

public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();
    static final String PREFS = "sdk_kit_startup";
    static final String ANSWERED = "answered";

    private AppUtils() { }

    public boolean shouldShowStartupDialog(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(ANSWERED, false);
    }
}
