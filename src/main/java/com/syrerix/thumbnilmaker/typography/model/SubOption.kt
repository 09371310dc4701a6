/*
 * Immutable entry pairing a title and an image resource id with one of the companion's six type
 * codes.
 */
package com.syrerix.thumbnilmaker.typography.model

data class SubOption(
    val title: String,
    val imageId: Int,
    val type: Int
) {
    companion object {
        const val TEXT = 1
        const val COLOR = 2
        const val SHADOW = 3
        const val GRADIENT = 4
        const val ERASER = 5
        const val ROTATION = 6


    }
}
