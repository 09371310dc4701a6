/*
 * Debounces text size changes. The single 100 ms timer fires once, and if the final size differs
 * from PresetActivity.prevValueInt it registers an undo step that sets the size back, then clears
 * prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView

class SizeCountDownTimer(
    val size: Int,
    val presetActivity: PresetActivity,
    val currentEditText: CustomNeonView
) : CountDownTimer(100, 100) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Example: prevValueInt 20 and size 28 give 8, so an undo step resizing to 20 is recorded;
        // equal sizes record nothing.
        val sizeDiff = size - presetActivity.prevValueInt
        if (sizeDiff != 0) {
            // The undo step restores the size captured now, not the one current at undo time
            val prevValueInt = presetActivity.prevValueInt
            presetActivity.undoManager.registerEvent {
                presetActivity.setSize(
                    prevValueInt,
                    currentEditText
                )
            }
        }
        presetActivity.prevCounter = 0
    }
}
