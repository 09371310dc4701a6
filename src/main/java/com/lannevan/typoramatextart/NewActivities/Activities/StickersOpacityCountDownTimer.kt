/*
 * Debounces sticker opacity changes. After 50 ms the timer compares the final opacity with
 * PresetActivity.prevValueInt. Only for a change made by the user that differs, it registers an
 * undo step that reapplies the old value through stickersOpacityFun. It resets prevCounter whether
 * or not a step was recorded.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.util.Log
import android.widget.SeekBar
import com.lannevan.typoramatextart.StickerView.NewImageStickerView2

class StickersOpacityCountDownTimer(
    val opacity: Int,
    val presetActivity: PresetActivity,
    val fromUser: Boolean,
    val newCustomSticker: NewImageStickerView2,
    val seekBar: SeekBar
) : CountDownTimer(50, 10) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // Example: prevValueInt 100 and opacity 60 give -40, so an undo step restoring 100 is
        // recorded if the change came from the user.
        val opDiff = opacity - presetActivity.prevValueInt
        if (opDiff != 0) {
            // The undo step restores the opacity captured now
            val prevValueInt = presetActivity.prevValueInt
            if(fromUser){
            presetActivity.undoManager.registerEvent {
                // The undo call passes false where the seek bar listeners pass true.
                presetActivity.stickersOpacityFun(
                    prevValueInt,
                    newCustomSticker,
                    fromUser,
                    false,
                    seekBar
                )
                Log.d("UndoRegisterr", "stickerss")
            }
            }
        }

        presetActivity.prevCounter = 0
    }
}
