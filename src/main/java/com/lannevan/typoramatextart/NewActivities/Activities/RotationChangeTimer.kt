/*
 * About 100 ms after start, records an undo step that puts the view back at its previous integer
 * rotation if it changed, then resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.view.View

internal class RotationChangeTimer(
    private val degree: Int,
    private val presetActivity: PresetActivity,
    private val view: View?
) : CountDownTimer(100, 100) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        if (degree - presetActivity.prevValueInt != 0) {
            // This is captured before the lambda, so undo restores this angle.
            val prevInt = presetActivity.prevValueInt
            presetActivity.undoManager.registerEvent {
                presetActivity.changeRotation(prevInt, view)
            }
        }
        presetActivity.prevCounter = 0
    }

}
