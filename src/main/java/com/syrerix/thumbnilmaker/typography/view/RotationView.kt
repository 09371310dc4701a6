/*
 * Inflates a rotation panel whose seek bar reports its progress as a perspective angle to
 * rotationListener, and whose none button asks the listener to clear the rotation.
 */
package com.syrerix.thumbnilmaker.typography.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.lannevan.typoramatextart.typography.view.SimpleSeekChangeListener
import com.text.on.photo.quotes.creator.R

class RotationView : RelativeLayout {

    private var perspectiveAngle = 0

    var rotationListener: RotationListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        // Layout and styleable come from the typoramatextart R while view ids come from the
        // imported R, so the ids used below must match views in this layout.
        inflate(context, com.lannevan.typoramatextart.R.layout.layout_rotation_view, this)
        context.theme.obtainStyledAttributes(
            attrs, com.lannevan.typoramatextart.R.styleable.ColorsView, 0, 0
        ).recycle()
        findViewById<SeekBar>(R.id.perspectiveSeekBar).setOnSeekBarChangeListener(seekBarChangeListener)
        // Clearing leaves perspectiveAngle and the seek bar position as they are.
        findViewById<View>(R.id.noneBtn).setOnClickListener {
            rotationListener?.onRotationClear()
        }
    }

    private val seekBarChangeListener = object :
        SimpleSeekChangeListener() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only perspectiveSeekBar updates the stored angle, yet the listener is called for any
            // seek bar with the last stored value.
            when (seekBar!!.id) {
                R.id.perspectiveSeekBar -> perspectiveAngle = progress
            }
            rotationListener?.onRotationChange(perspectiveAngle)
        }

    }
}
