/*
 * Runs one call chain on a new ha.a_2.a_3, passing the context, its package name, 0 and true.
 */
package app.editor;

import android.content.Context;

public final class DialogLauncher {
    public final void showDialog(Context context) {
        new ha.a_2.a_3().b(context).d(context.getPackageName()).c(0).e(true).a();
    }
}
