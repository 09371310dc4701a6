/*
 * About 50 ms after start, records an undo step that restores the previous logo size on the
 * sticker view if the size changed, then resets prevCounter.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import com.lannevan.typoramatextart.StickerView.NewImageStickerView2

internal class LogoSizeChangeTimer(
    private val size: Int,
    private val presetActivity: PresetActivity,
    private val clipArtTemplate: NewImageStickerView2
) : CountDownTimer(50, 50) {

    override fun onTick(p0: Long) {

    }

    override fun onFinish() {
        if (size - presetActivity.prevValueInt != 0) {
            // This is read now, so a later change to prevValueInt cannot alter what undo restores.
            val prevInt = presetActivity.prevValueInt
            presetActivity.undoManager.registerEvent {
                presetActivity.changeLogoSize(prevInt, clipArtTemplate)
            }
        }
        presetActivity.prevCounter = 0
    }

}
