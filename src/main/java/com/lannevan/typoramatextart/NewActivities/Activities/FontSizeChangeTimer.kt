/*
 * About 100 ms after start, registers an undo step that restores the previous font size if it
 * differs from the new one, then resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.util.Log
import android.widget.EditText

internal class FontSizeChangeTimer(
    private val fontSize: Int,
    private val presetActivity: PresetActivity,
    private val currentEditText: EditText
) : CountDownTimer(100, 100) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        if (fontSize - presetActivity.prevValueInt != 0) {
            // This is read before the lambda so undo gets this value; for example, a new size of
            // 30 over a previous 24 restores 24.
            val prevInt = presetActivity.prevValueInt
            presetActivity.undoManager.registerEvent {
                presetActivity.changeFontSize(prevInt, currentEditText)
                Log.d("UndoRegisterr", "fontsize")
            }
        }
        presetActivity.prevCounter = 0
    }

}
