/*
 * Builds a gradient picker panel from an inflated layout: two swatch buttons pick the start and
 * end colors, a swap button exchanges them, a seek bar sets the angle and a check box turns the
 * gradient on or off. Every handler changes one shared Gradient instance and the two swatch
 * drawables in place, then hands that same instance to gradientListener. Color and angle changes
 * reach the listener only while the check box is checked, and unchecking it sends null and
 * disables the controls.
 */
package com.syrerix.thumbnilmaker.typography.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.flask.colorpicker.OnColorSelectedListener
import com.syrerix.thumbnilmaker.ext.colorPickerDialog
import com.syrerix.thumbnilmaker.ext.generateDrawable
import com.syrerix.thumbnilmaker.ext.getStringHex
import com.syrerix.thumbnilmaker.typography.model.Gradient
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.view.SimpleSeekChangeListener

class GradientView : RelativeLayout {

    /**
     * Swatch backgrounds for the start and end buttons; they are always filled with two equal
     * colors, so each shows a solid color rather than the gradient.
     */
    private var leftDrawable: GradientDrawable
    private var rightDrawable: GradientDrawable
    /**
     * Eight corner values in (x, y) pairs ordered top-left, top-right, bottom-right, bottom-left,
     * as GradientDrawable corner radii read them; this array rounds only the right side and
     * radiiLeft only the left side.
     */
    val radiiRight = floatArrayOf(0f, 0f, 10f, 10f, 10f, 10f, 0f, 0f)
    val radiiLeft = floatArrayOf(10f, 10f, 0f, 0f, 0f, 0f, 10f, 10f)
    /**
     * Compared against the model's hex strings in the seek bar handler to hold back angle updates
     * when either end equals this value.
     */
    private val black = "#000000"
    private var degree = 0f
    private var startColor = ContextCompat.getColor(context, R.color.colorAccent)
    private var endColor = ContextCompat.getColor(context, R.color.accent)
    /**
     * Single model changed by every handler and passed by reference to the listener, so a listener
     * that keeps it sees later changes.
     */
    private var gradient = Gradient(startColor.getStringHex(), endColor.getStringHex(), degree)

    var gradientListener: GradientListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        // Must run before any findViewById below, since every control comes from this layout.
        inflate(context, R.layout.layout_gradient_view, this)
        // The typed array is recycled without reading any attribute.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ColorsView, 0, 0).recycle()

        leftDrawable = startColor.generateDrawable(radiiLeft)
        rightDrawable = endColor.generateDrawable(radiiRight)
        findViewById<View>(R.id.startBtn).background = leftDrawable
        findViewById<View>(R.id.endBtn).background = rightDrawable

        findViewById<View>(R.id.startBtn).setOnClickListener {
            // The picked color updates the stored Int, the model's hex string and the left swatch,
            // in that order; the listener is told only when the check box is checked.
            colorPickerDialog(OnColorSelectedListener { startColor ->
                this.startColor = startColor
                gradient.startColor = this.startColor.getStringHex()
                leftDrawable.colors = intArrayOf(this.startColor, this.startColor)
                if (findViewById<CheckBox>(R.id.check_box).isChecked)
                    gradientListener?.onGradientChange(gradient)
            })
        }

        findViewById<View>(R.id.endBtn).setOnClickListener {
            colorPickerDialog(OnColorSelectedListener { endColor ->
                this.endColor = endColor
                gradient.endColor = this.endColor.getStringHex()
                rightDrawable.colors = intArrayOf(this.endColor, this.endColor)
                if (findViewById<CheckBox>(R.id.check_box).isChecked)
                    gradientListener?.onGradientChange(gradient)
            })
        }

        // Unchecking restores solid swatches, sends null so the listener drops the gradient, and
        // disables the controls; checking re-enables them and sends the current gradient again.
        findViewById<CheckBox>(R.id.check_box).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                leftDrawable.colors = intArrayOf(startColor, startColor)
                rightDrawable.colors = intArrayOf(endColor, endColor)
                gradientListener?.onGradientChange(null)
                enableButtons(false)
            } else {
                enableButtons(true)
                // Only the end color is rewritten here; the start color and angle keep what the
                // model already holds.
                gradient.endColor = this.endColor.getStringHex()
                rightDrawable.colors = intArrayOf(this.endColor, this.endColor)
                if (findViewById<CheckBox>(R.id.check_box).isChecked)
                    gradientListener?.onGradientChange(gradient)
            }
        }
        findViewById<View>(R.id.noneBtn).setOnClickListener {
        }
        // Swaps the two colors, so start red and end blue become start blue and end red, then
        // redraws both swatches and rewrites both hex strings before notifying.
        findViewById<View>(R.id.switchColorBtn).setOnClickListener {
            val tmpColor = startColor
            startColor = endColor
            endColor = tmpColor

            leftDrawable.colors = intArrayOf(startColor, startColor)
            rightDrawable.colors = intArrayOf(endColor, endColor)

            gradient.startColor = this.startColor.getStringHex()
            gradient.endColor = this.endColor.getStringHex()
            if (findViewById<CheckBox>(R.id.check_box).isChecked)
                gradientListener?.onGradientChange(gradient)
        }
        // seekBarChangeListener is already set here, because class-body property initializers run
        // before the secondary constructor body.
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(seekBarChangeListener)
    }

    private val seekBarChangeListener = object :
        SimpleSeekChangeListener() {

        // Progress becomes the angle directly, so progress 45 gives angle 45f; the angle is stored
        // even when the listener is skipped because a hex color equals black or the check box is
        // unchecked.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            degree = progress.toFloat()
            gradient.angle = degree
            if (gradient.startColor != black && gradient.endColor != black && findViewById<CheckBox>(R.id.check_box).isChecked)
                gradientListener?.onGradientChange(gradient)
        }
    }

    /**
     * Toggles both swatches, the swap button and the seek bar together; the check box is not
     * touched, so it can still turn the gradient back on.
     */
    fun enableButtons(vall: Boolean) {
        if (!vall) {
            findViewById<View>(R.id.startBtn).isEnabled = false
            findViewById<View>(R.id.endBtn).isEnabled = false
            findViewById<View>(R.id.switchColorBtn).isEnabled = false
            findViewById<SeekBar>(R.id.seekBar).isEnabled = false
        } else {
            findViewById<View>(R.id.startBtn).isEnabled = true
            findViewById<View>(R.id.endBtn).isEnabled = true
            findViewById<View>(R.id.switchColorBtn).isEnabled = true
            findViewById<SeekBar>(R.id.seekBar).isEnabled = true
        }
    }
}
