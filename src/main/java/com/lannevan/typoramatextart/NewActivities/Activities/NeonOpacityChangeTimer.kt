/*
 * About 50 ms after start, records an undo step that restores the neon view's previous opacity if
 * it changed, then resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView

internal class NeonOpacityChangeTimer (
    private val opacityValue: Float,
    private val presetActivity: PresetActivity,
    private val view: CustomNeonView
) : CountDownTimer(50, 10) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        // Any nonzero difference counts, so even a tiny float change, such as 0.5 against 0.49,
        // registers an undo.
        if (opacityValue - presetActivity.prevValueFloat != 0f) {
            val prevFloat = presetActivity.prevValueFloat
            presetActivity.undoManager.registerEvent {
                presetActivity.changeTextOpacityNeon(prevFloat,view)
            }
        }
        presetActivity.prevCounter = 0
    }

}
