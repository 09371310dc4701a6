/*
 * Builds one instance of T lazily from an argument and returns that same instance on every later
 * call. A volatile field and double-checked locking make concurrent first calls build it only
 * once.
 */
package com.lannevan.typoramatextart.typography.util

open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // The creator is dropped after use, so the argument passed on later calls is
                // ignored.
                creator = null
                created
            }
        }
    }
}
