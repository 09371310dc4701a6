/*
 * Describes a text color setting as a mode code, a list of hex color strings and one alpha value;
 * the list-taking constructor infers the mode from the list size, and colorsWithAlpha derives
 * alpha-applied copies on demand.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.graphics.Color
import com.syrerix.thumbnilmaker.ext.alpha
import com.syrerix.thumbnilmaker.ext.getRandom
import com.syrerix.thumbnilmaker.ext.getStringHex

class ColorX {
    companion object {
        const val GEN = 1
        const val SINGLE = 2
        const val DOUBLE = 3
        const val MULTI = 4
        const val RANDOM = 5

        /**
         * Getter, so every read builds four new opaque colors.
         */
        val randomColors get() = arrayListOf(
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))),
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))),
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))),
            getStringHex(Color.argb(255, getRandom(256), getRandom(256), getRandom(256))))
    }

    var type: Int = 0
    var colors: ArrayList<String> = ArrayList()
    /**
     * Recomputed on each read, so later alpha changes show up and colors itself stays unchanged.
     */
    val colorsWithAlpha get() = colors.map { it alpha alpha }
    var alpha: Int = 255

    constructor()
    constructor(type: Int) {
        this.type = type
        this.colors = ArrayList()
    }
    constructor(colors: ArrayList<String>) {
        this.colors = colors
        // One color gives SINGLE, two or three give 3 (DOUBLE's value), more than three give
        // MULTI, and an empty list gives RANDOM.
        this.type = when(colors.size) {
            1 -> SINGLE
            in 2..3 -> 3
            else -> if(colors.size > 3)  MULTI
            else RANDOM
        }
    }
}
