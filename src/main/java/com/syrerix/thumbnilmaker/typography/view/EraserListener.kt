/*
 * Callback contract for eraser setting changes and for clearing the eraser.
 */
package com.syrerix.thumbnilmaker.typography.view

import com.syrerix.thumbnilmaker.typography.model.Eraser

interface EraserListener {
    fun onEraserChange(eraser: Eraser)
    fun onClearEraser()
}
