/*
 * Inflates an eraser settings panel and turns its two seek bars and a none button into listener
 * calls. Both seek bars share one change listener, which writes the new value into the eraser
 * object and then passes that same object to eraserListener. The button calls onClearEraser. While
 * eraserListener is null nothing is reported, but eraser is still updated.
 */
package com.syrerix.thumbnilmaker.typography.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.syrerix.thumbnilmaker.typography.DataHolder
import com.syrerix.thumbnilmaker.typography.model.Eraser
import com.lannevan.typoramatextart.typography.view.SimpleSeekChangeListener
import com.text.on.photo.quotes.creator.R

class EraserView : RelativeLayout {


    var eraserListener: EraserListener? = null
    var eraser: Eraser = DataHolder.DEFAULT_ERASER
    private val seekBarChangeListener = object : SimpleSeekChangeListener() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // The size bar maps progress to radius with an offset of 10, so progress 0 gives 10
            // and 50 gives 60; any other bar sets intensity with an offset of 20.
            if (seekBar!!.id == R.id.sizeSeekBar)
                eraser.radius = progress + 10
            else
                eraser.intesity = progress + 20
            eraserListener?.onEraserChange(eraser)
        }
    }


    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        inflate(context, com.lannevan.typoramatextart.R.layout.layout_eraser_view, this)
        context.theme.obtainStyledAttributes(
            attrs, com.lannevan.typoramatextart.R.styleable.ColorsView, 0, 0
        ).recycle()

        findViewById<SeekBar>(com.lannevan.typoramatextart.R.id.sizeSeekBar)
            .setOnSeekBarChangeListener(seekBarChangeListener)
        findViewById<SeekBar>(com.lannevan.typoramatextart.R.id.intensitySeekbar)
            .setOnSeekBarChangeListener(seekBarChangeListener)
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.noneBtn).setOnClickListener {
            eraserListener ?.onClearEraser()
        }
    }

}
