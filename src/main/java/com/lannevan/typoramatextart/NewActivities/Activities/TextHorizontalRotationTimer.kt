/*
 * About 50 ms after start, registers an undo step that restores the EditText's previous horizontal
 * rotation if it changed, then resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.widget.EditText

internal class TextHorizontalRotationTimer(
    private val rotation: Float,
    private val presetActivity: PresetActivity,
    private val currentEditText: EditText
) : CountDownTimer(50, 10) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        if (rotation - presetActivity.prevValueFloat != 0f) {
            // This is captured now; for example, a rotation of 20f over a previous 0f makes undo
            // restore 0f.
            val prevFloat = presetActivity.prevValueFloat
            presetActivity.undoManager.registerEvent {
                presetActivity.changeTextRotationHorizontal(prevFloat, currentEditText)
            }
        }
        presetActivity.prevCounter = 0
    }

}
