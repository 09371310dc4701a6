/*
 * Callback contract for a rotation angle change or a clear request.
 */
package com.syrerix.thumbnilmaker.typography.view

interface RotationListener {
    fun onRotationChange(perspective: Int)

    fun onRotationClear()
}
