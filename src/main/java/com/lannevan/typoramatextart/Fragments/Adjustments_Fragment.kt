/*
 * Edits image adjustments through one shared SeekBar. Each option button removes the bar's
 * listener, highlights itself and sets the bar's max and progress from the stored values in
 * Bg_Item. It then binds a listener that saves each new progress into Bg_Item and sends a value
 * derived from it to Editor_Activity. The listener reads selectedOption on every event to decide
 * which adjustment to apply. Blur is applied only when the touch is released; every other option
 * is applied on each change.
 */
package com.lannevan.typoramatextart.Fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lannevan.typoramatextart.Editor_Activity
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.model.Bg_Item
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter

/**
 * The fragment is itself the click listener, so all seven option buttons share onClick.
 */
class Adjustments_Fragment : Fragment(), View.OnClickListener {
    /**
     * These option keys are only compared with selectedOption inside this fragment.
     */
    val BRIGHTNESS = "BRIGHTNESS"
    val SATURATION = "SATURATION"
    val EXPOSURE = "EXPOSURE"
    val CONTRAST = "CONTRAST"
    val RESET = "RESET"
    val VIGNETE = "VIGNETE"
    val BLUR = "BLUR"
    /**
     * Holds the stored progress for each option; it is read from Editor_Activity in onViewCreated
     * and read again after a reset.
     */
    var bg_item: Bg_Item? = null
    /**
     * The seek listener reads this on every event, so changing it redirects the bar without
     * binding a new listener.
     */
    var selectedOption = BRIGHTNESS

    /**
     * This is the highlighted option button; it stays null until selectOption first runs.
     */
    private var selectedView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_adjustments_, container, false)
    }

    /**
     * Clears the old highlight before setting the new one; a null button only clears it.
     */
    private fun selectOption(button: View?) {
        selectedView?.isSelected = false
        selectedView = button
        selectedView?.isSelected = true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not Editor_Activity, and the later !! reads throw if
        // bg_item or a stored field is null.
        bg_item = (context as Editor_Activity).bg_item
        initListeners()
        // Brightness is preselected, so the bar is live as soon as the view opens.
        brightness()
    }
    fun brightness() {
        val btn = requireView().findViewById<TextView>(R.id.btnBrightness)
        selectOption(btn)
        selectedOption = BRIGHTNESS
        // Brightness is centred on 255: progress 0 sends -255, 255 sends 0 and 510 sends 255.
        requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).max = 510
        // Progress is restored before the listener is bound, so restoring a stored value does not
        // apply it again.
        requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).progress= bg_item!!.brightness!!

        enableSeekBar(true)
    }

    fun enableSeekBar(value: Boolean) {
        if (value) {
            requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).setOnSeekBarChangeListener(
                object :
                    SeekBar.OnSeekBarChangeListener {
                    // Only the vignette and blur branches read this back after storing it.
                    internal var progressChangedValue = 0
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        i: Int,
                        b: Boolean
                    ) {
                        if (selectedOption == BRIGHTNESS) {
                            progressChangedValue = i
                            // The raw progress is stored and the offset value is applied, e.g. 300
                            // sends 45.
                            bg_item?.brightness = i
                            (context as Editor_Activity).applyBrightness(i - 255)

                        } else if (selectedOption == SATURATION) {
                            progressChangedValue = i
                            // Saturation runs 0..200 centred on 100, e.g. 150 sends 50.
                            bg_item?.saturation = i
                            (context as Editor_Activity).applySaturation(i - 100)

                        } else if (selectedOption == CONTRAST) {
                            progressChangedValue = i
                            // Contrast runs 0..20 centred on 10, e.g. progress 15 sends 5 and
                            // progress 9 sends -2.
                            val changecontrastto: Int
                            // an offset of -1 is applied as -2
                            if (i - 10 == -1) changecontrastto = -2 else changecontrastto = i - 10
                            // The stored value is the raw progress, not the adjusted offset.
                            bg_item?.contrast = i
                            (context as Editor_Activity).applyContrast(changecontrastto)
                        } else if (selectedOption == EXPOSURE) {
                            progressChangedValue = i
                            // For example, progress 5 sends (5 + 10) / 10 = 1.5.
                            bg_item?.exposure = i
                            (context as Editor_Activity).applyExposure((i + 10) / 10f)

                        } else if (selectedOption == VIGNETE) {
                            progressChangedValue = i
                            bg_item?.vignete = i
                            // A new Filter holding only the vignette subfilter is built on each
                            // change, using the raw progress 0..255.
                            val filter = Filter()
                            filter.addSubFilter(
                                VignetteSubfilter(
                                    context,
                                    progressChangedValue
                                )
                            )
                            (context as Editor_Activity).setFiltertoImageView(filter)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    // onProgressChanged ignores BLUR, so dragging does nothing and only the final
                    // position on release is stored and applied.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        if (selectedOption == BLUR) {
                            progressChangedValue = seekBar.progress
                            bg_item?.blur = progressChangedValue
                            (context as Editor_Activity).applyBlur(progressChangedValue)
                        }
                    }
                })
        } else {
            // With no listener, changes to max or progress fire no adjustment.
            requireView().findViewById<SeekBar>(R.id.adjustment_seekbar)
                .setOnSeekBarChangeListener(null)
        }
    }

    /**
     * Every option button, including reset, is routed to onClick.
     */
    fun initListeners() {
        requireView().findViewById<TextView>(R.id.btnBrightness).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSaturation).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnExposure).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnContrast).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnVignete).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnBlur).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The listener is dropped first. Setting max can clamp progress, and setting progress
        // fires a change, which would otherwise reach the previously selected option.
        enableSeekBar(false)
        when (view?.id) {
            R.id.btnBrightness -> {
                brightness()

            }
            R.id.btnSaturation -> {
                val btn = requireView().findViewById<TextView>(R.id.btnSaturation)
                selectOption(btn)
                selectedOption = SATURATION
                // The ranges set here must match the offsets in onProgressChanged: saturation uses
                // 0..200 with 100 as neutral.
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).max = 200
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).progress= bg_item!!.saturation!!

                enableSeekBar(true)

            }
            R.id.btnExposure -> {
                val btn = requireView().findViewById<TextView>(R.id.btnExposure)
                selectOption(btn)
                selectedOption = EXPOSURE
                // Progress 0..10 applies exposure 1.0..2.0.
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).max = 10
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).progress= bg_item!!.exposure!!

                enableSeekBar(true)
            }
            R.id.btnContrast -> {
                val btn = requireView().findViewById<TextView>(R.id.btnContrast)
                selectOption(btn)
                selectedOption = CONTRAST
                // Contrast uses 0..20 with 10 as neutral.
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).max = 20
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).progress= bg_item!!.contrast!!

                enableSeekBar(true)
            }
            R.id.btnVignete -> {
                val btn = requireView().findViewById<TextView>(R.id.btnVignete)
                selectOption(btn)
                selectedOption = VIGNETE
                // The vignette value is passed unchanged.
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).max = 255
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).progress= bg_item!!.vignete!!

                enableSeekBar(true)
            }
            R.id.btnBlur -> {
                val btn = requireView().findViewById<TextView>(R.id.btnBlur)
                selectOption(btn)
                selectedOption = BLUR
                // Blur progress 0..15 is passed unchanged to applyBlur on release.
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).max = 15
                requireView().findViewById<SeekBar>(R.id.adjustment_seekbar).progress= bg_item!!.blur!!
                enableSeekBar(true)
            }
            R.id.btnReset -> {
                // The reset is only confirmed here. The bar keeps no listener after this click
                // until another option is chosen.
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Are you sure to reset all the adjustments")
                    .setPositiveButton("PROCEED") { _, _ ->
                        val btn = requireView().findViewById<TextView>(R.id.btnReset)
                        selectOption(btn)

                        selectedOption=RESET
                        // The fragment and the activity share one fresh Bg_Item. The cast throws
                        // if the fragment is detached.
                        (context as Editor_Activity).resetAdjustments()
                        // The item is read again so that later seek changes are stored in the
                        // activity's current item.
                        bg_item = (context as Editor_Activity).bg_item

                    }
                    .setNegativeButton("NO") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()
            }
        }
    }

}
