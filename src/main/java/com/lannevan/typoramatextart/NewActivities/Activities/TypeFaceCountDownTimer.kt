/*
 * Debounces typeface changes. When the 50 ms timer finishes and the chosen typeface differs from
 * PresetActivity.prevTypeFace, it registers an undo step that restores the earlier typeface and
 * tag on the edit text, then resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.Log
import android.widget.EditText

public class TypeFaceCountDownTimer(
    val typeface: Typeface,
    val presetActivity: PresetActivity,
    val currentEditText: EditText
) :
    CountDownTimer(50, 10) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // != calls equals, so a typeface equal to prevTypeFace records no undo step.
        if (typeface != presetActivity.prevTypeFace) {
            // The undo step restores the typeface and tag captured now
            val prevTypeFace = presetActivity.prevTypeFace
            // tagVal is read when the timer finishes, not when it was created.
            val tagVal = presetActivity.tagVal
            presetActivity.undoManager
                .registerEvent {
                    presetActivity.setTextTypeFace(
                        currentEditText,
                        prevTypeFace,
                        tagVal
                    )
                    Log.d("UndoRegisterr", "setTypface")
                }
        }
        presetActivity.prevCounter = 0
    }

}
