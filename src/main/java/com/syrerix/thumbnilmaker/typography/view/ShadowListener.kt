/*
 * Callback contract for passing a changed Shadow to a listener.
 */
package com.syrerix.thumbnilmaker.typography.view

import com.syrerix.thumbnilmaker.typography.model.Shadow

interface ShadowListener {
    fun onShadowChange(shadow: Shadow)
}
