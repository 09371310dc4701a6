/*
 * Callback for a changed gradient; the argument may be null.
 */
package com.syrerix.thumbnilmaker.typography.view

import com.syrerix.thumbnilmaker.typography.model.Gradient

interface GradientListener {
    fun onGradientChange(gradient: Gradient?)
}
