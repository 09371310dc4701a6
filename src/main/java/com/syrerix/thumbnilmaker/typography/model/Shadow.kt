/*
 * Holds a text shadow's hex colors, mode code, offset, alpha and blur, applying alpha to the
 * colors only when colorsWithAlpha is read.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.graphics.Color
import com.syrerix.thumbnilmaker.ext.alpha
import com.syrerix.thumbnilmaker.ext.getRandom
import com.syrerix.thumbnilmaker.ext.getStringHex

data class Shadow(
    var colors: ArrayList<String>,
    val type: Int,
    var x: Int = 1,
    var y: Int = 1,
    var alpha: Int = 255,
    var blur: Float = 1f
) {
    /**
     * These codes differ from ColorX's, where 3 means DOUBLE; here 3 means MULTI.
     */
    companion object {
        const val GEN = 1
        const val SINGLE = 2
        const val MULTI = 3
        const val RANDOM = 4

        /**
         * Getter, so each read yields four fresh opaque random colors.
         */
        val randomColors get() = arrayListOf(
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))),
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))),
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))),
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256)))
        )
    }
    /**
     * Returns a new list on each read and leaves colors unchanged.
     */
    val colorsWithAlpha get() = colors.map{it alpha alpha}
}
