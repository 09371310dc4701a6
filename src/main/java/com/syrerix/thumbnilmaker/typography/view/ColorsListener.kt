/*
 * Callback for receiving the ColorX picked in a color view.
 */
package com.syrerix.thumbnilmaker.typography.view

import com.syrerix.thumbnilmaker.typography.model.ColorX

interface ColorsListener {
    fun onColorChange(colors : ColorX)
}
