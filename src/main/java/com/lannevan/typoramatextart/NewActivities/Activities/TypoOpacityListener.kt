/*
 * Forwards each progress change of the typo opacity seek bar to PresetActivity.stickersOpacityFun
 * for the current custom sticker, after recording in the shared boolean holder whether the user
 * made the change.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.util.Log
import android.widget.SeekBar
import com.lannevan.typoramatextart.R
import kotlin.jvm.internal.Ref

class TypoOpacityListener(val fromUse: Ref.BooleanRef, val presetActivity: PresetActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fromUse.element = fromUser
        // Same call as the other opacity listeners; only the seek bar looked up by its id differs,
        // and newCustomSticker must be non-null.
        presetActivity.stickersOpacityFun(
            progress,
            presetActivity.newCustomSticker!!,
            fromUser,
            true,
            presetActivity.findViewById<SeekBar>(R.id.typoOpSeekbar)
        )
        Log.d("bvghuhhhj", fromUser.toString())
        Log.d("bvghuhhhj", "heree")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
