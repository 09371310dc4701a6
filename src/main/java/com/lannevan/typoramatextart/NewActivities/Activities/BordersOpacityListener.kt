/*
 * Forwards each progress change of the borders opacity seek bar to
 * PresetActivity.stickersOpacityFun for the current custom sticker, after recording in a shared
 * boolean holder whether the user made the change.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.widget.SeekBar
import com.lannevan.typoramatextart.R
import kotlin.jvm.internal.Ref

class BordersOpacityListener(val fromUse: Ref.BooleanRef, val presetActivity: PresetActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Ref.BooleanRef is a mutable box, so any code holding the same reference sees this value
        // after the callback returns.
        fromUse.element = fromUser
        // newCustomSticker must be set before the bar moves, or the !! throws; the seek bar passed
        // on is looked up again by its id.
        presetActivity.stickersOpacityFun(
            progress,
            presetActivity.newCustomSticker!!,
            fromUser,
            true,
            presetActivity.findViewById(R.id.bordersOpSeekbar)
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
