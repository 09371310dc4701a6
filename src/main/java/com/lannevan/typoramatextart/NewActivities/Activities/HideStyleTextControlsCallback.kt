/*
 * Implements r's OnSaveListener with both callbacks empty, so no save outcome triggers anything.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import o.a.r

internal class HideStyleTextControlsCallback : r.OnSaveListener {
    override fun onSuccess(imagePath: String) {

    }

    override fun onFailure(exception: Exception) {

    }
}
