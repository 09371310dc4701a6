/*
 * Creates main-looper Handlers whose messages are asynchronous where the platform allows.
 * createHandler picks a route by flag and API level. The companion field calls it once, at class
 * initialization, and wraps the result in a HandlerContext.
 */
package compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

class ChoreographerCompat {
    companion object {

        // Main-looper dispatcher, or null if it could not be created
        @JvmField
        val handler: HandlerDispatcher? = run {
            // Any throwable from building the handler is caught, so the field is null instead of
            // class initialization failing.
            val o1: Result<HandlerContext> = try {
                Result.success(
                    HandlerContext(
                        createHandler(
                            Looper.getMainLooper(),
                            true
                        )
                    )
                )
            } catch (th: Throwable) {
                Result.failure(th)
            }

            o1.getOrNull()
        }

        @Volatile private var choreographer: Choreographer? = null

        @JvmStatic
        fun createHandler(looper: Looper?, async: Boolean): Handler {
            if (!async) {
                return Handler(looper!!)
            }
            // On API 28 and up, the static createAsync is looked up and invoked reflectively with
            // a null receiver.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            // Older platforms: use the hidden async constructor when it exists
            return try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (unused: NoSuchMethodException) {
                // Only a missing constructor falls back to a plain handler; other reflection
                // errors reach the caller.
                Handler(looper!!)
            }
        }
    }
}
