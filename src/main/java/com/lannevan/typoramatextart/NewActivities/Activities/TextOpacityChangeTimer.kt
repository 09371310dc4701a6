/*
 * About 50 ms after start, registers an undo step that restores the EditText's previous opacity if
 * it changed and logs when that undo runs; prevCounter is reset afterwards.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.util.Log
import android.widget.EditText

internal class TextOpacityChangeTimer (
    private val opacityValue: Float,
    private val presetActivity: PresetActivity,
    private val currentEditText: EditText
) : CountDownTimer(50, 10) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        if (opacityValue - presetActivity.prevValueFloat != 0f) {
            // This is captured before the lambda, so later updates to prevValueFloat do not change
            // the undo target.
            val prevFloat = presetActivity.prevValueFloat
            presetActivity.undoManager.registerEvent {
                presetActivity.changeTextOpacity(prevFloat, currentEditText)
                Log.d("UndoRegisterr", "textOpacity")
            }
        }
        presetActivity.prevCounter = 0
    }

}
