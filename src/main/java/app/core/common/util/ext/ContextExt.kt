package app.core.common.util.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context is or wraps, or null. */
fun findActivity(context: Context?): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}
