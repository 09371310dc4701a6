/*
 * About 50 ms after start, registers an undo step that restores the EditText's previous spacing if
 * it changed, logs the registration, and resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.util.Log
import android.widget.EditText

internal class TextSpacingChangeTimer (
    private val spacingText: Float,
    private val presetActivity: PresetActivity,
    private val currentEditText: EditText
) : CountDownTimer(50, 10) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        if (spacingText - presetActivity.prevValueFloat != 0f) {
            val prevFloat = presetActivity.prevValueFloat
            presetActivity.undoManager.registerEvent {
                presetActivity.changeTextSpacing(prevFloat, currentEditText)
            }
            // This log runs when the undo is registered, not when it runs.
            Log.d("UndoRegisterr", "spacing")
        }
        presetActivity.prevCounter = 0
    }

}
