/*
 * Rewrites each color string of a list in place with the given alpha applied.
 */
@file:JvmName("ColorXKt")

package com.syrerix.thumbnilmaker.typography.model

import com.syrerix.thumbnilmaker.ext.alpha

fun ArrayList<String>.applyAlpha(alpha: Int) {
    this.forEachIndexed { index, c ->
        val newC = c.alpha(alpha)
        // Writes back only when the extension returned a different object.
        if(newC !== c) this.set(index, newC)
    }
}
