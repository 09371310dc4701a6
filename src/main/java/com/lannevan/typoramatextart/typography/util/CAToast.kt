/*
 * Shows styled error and warning toasts through one shared instance, got with
 * CAToast.getInstance(context), which keeps the last toast it showed.
 */
package com.lannevan.typoramatextart.typography.util

import android.content.Context
import android.widget.Toast
import es.dmoral.toasty.Toasty

class CAToast private constructor(val context: Context) {
    var toast: Toast? = null
    fun error(msg: String) {
        // Cancelling the previous toast first stops a new message from queuing behind an old one.
        toast?.cancel()
        toast = Toasty.error(context, msg)
        toast?.show()
    }

    fun warning(msg: String) {
        toast?.cancel()
        toast = Toasty.warning(context, msg)
        toast?.show()
    }
    companion object: SingletonHolder<CAToast, Context>(::CAToast)
}
