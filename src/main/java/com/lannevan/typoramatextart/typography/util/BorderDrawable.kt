/*
 * Builds a rectangle drawable with a stroke border, optional rounded corners and a solid fill.
 */
package com.lannevan.typoramatextart.typography.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class BorderDrawable(
    strokeWidth: Int,
    strokeColor: Int,
    color: Int = Color.TRANSPARENT,
    cornerRadius: Float = 0f
) : GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color, color)) {
    init {
        setStroke(strokeWidth, strokeColor)
        shape = RECTANGLE
        this.cornerRadius = cornerRadius
    }
}
