/*
 * Lets subclasses implement only onProgressChanged by making the touch start and stop callbacks do
 * nothing.
 */
package com.lannevan.typoramatextart.typography.view

import android.widget.SeekBar

abstract class SimpleSeekChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
