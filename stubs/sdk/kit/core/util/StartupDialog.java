// Stand-in for the SDK kit's start-up (consent) dialog: a plain dialog whose answer is stored, so it
// is not due again, and handed to the listener.
package sdk.kit.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class StartupDialog {
    public interface Listener {
        void onResult(boolean accepted);
    }

    private final Activity activity;

    public StartupDialog(Context context, Activity activity) {
        this.activity = activity;
    }

    public void show(Listener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Allow personalised content?")
                .setCancelable(false)
                .setPositiveButton("Accept", (d, w) -> answer(listener, true))
                .setNegativeButton("Not now", (d, w) -> answer(listener, false))
                .show();
    }

    private void answer(Listener listener, boolean accepted) {
        activity.getSharedPreferences(AppUtils.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(AppUtils.ANSWERED, true).apply();
        listener.onResult(accepted);
    }
}
