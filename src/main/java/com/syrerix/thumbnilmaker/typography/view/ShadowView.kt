/*
 * Four sliders and a horizontal list of shadow presets together shape one Shadow, which is
 * reported to shadowListener. The init block inflates the layout, fills shadows through
 * prepareColors, wires the adapter and gives all four sliders one shared listener. Slider values
 * live in the selected* fields, so they outlast a change of preset. Picking a preset copies them
 * onto it, and moving a slider writes onto the current preset. Both paths end in onShadowChange
 * with the same selectShadow object.
 */
package com.syrerix.thumbnilmaker.typography.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syrerix.thumbnilmaker.ext.getPx
import com.syrerix.thumbnilmaker.ext.getStringHex
import com.syrerix.thumbnilmaker.ext.materialColors
import com.syrerix.thumbnilmaker.ext.shadesBlue
import com.syrerix.thumbnilmaker.ext.shadesBrown
import com.syrerix.thumbnilmaker.ext.shadesDeepOrange
import com.syrerix.thumbnilmaker.ext.shadesGreen
import com.syrerix.thumbnilmaker.ext.shadesLime
import com.syrerix.thumbnilmaker.ext.shadesPurple
import com.syrerix.thumbnilmaker.ext.shadesRed
import com.syrerix.thumbnilmaker.typography.adapter.ShadowViewAdapter
import com.syrerix.thumbnilmaker.typography.model.Shadow
import com.lannevan.typoramatextart.R
import app.s3.SpacingDecoration
import com.lannevan.typoramatextart.typography.view.SimpleSeekChangeListener

class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Filled once by prepareColors during init and handed to the adapter; assigning a new list to
     * this property afterwards does not change the list the adapter was given.
     */
    var shadows = ArrayList<Shadow>()
    /**
     * Optional; when null, changes still update the fields but are reported nowhere.
     */
    var shadowListener: ShadowListener? = null

    private var selectedX = 0
    private var selectedY = 0
    private var selectedBlur = 1f
    private var selectedAlpha = 255
    /**
     * Starts as a black preset that is not an entry of shadows, so slider moves before any pick
     * edit this detached object.
     */
    private var selectShadow = Shadow(arrayListOf("#000000"), 2)

    private val seekBarChangeListener = object : SimpleSeekChangeListener() {
        // Fires for user and programmatic changes alike, since fromUser is never checked; the
        // branch is chosen by the seek bar id.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            when (seekBar!!.id) {
                com.text.on.photo.quotes.creator.R.id.alphaSeekbar -> {
                    // Alpha never drops below 20: progress 0 gives 20 and progress 100 gives 120.
                    selectedAlpha = progress + 20
                    selectShadow.apply {
                        alpha = selectedAlpha
                    }
                }
                com.text.on.photo.quotes.creator.R.id.xSeekbar -> {
                    // Centres the slider on zero: with max 100, progress 0 gives -50, 50 gives 0
                    // and 100 gives 50; y does the same.
                    selectedX = progress - seekBar.max / 2
                    selectShadow.apply {
                        x = selectedX
                    }
                }
                com.text.on.photo.quotes.creator.R.id.ySeekbar -> {
                    selectedY = progress - seekBar.max / 2
                    selectShadow.apply {
                        y = selectedY
                    }
                }
                else -> {

                    // Any seek bar id other than the three above lands here and sets the blur to
                    // the raw progress.
                    selectedBlur = progress.toFloat()
                    selectShadow.apply {
                        blur = selectedBlur
                    }
                }
            }
            // Runs after every branch and passes the shared object itself.
            shadowListener?.onShadowChange(selectShadow)
        }
    }

    init {
        inflate(context, R.layout.layout_shadow_view, this)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ColorsView,
            0, 0
        )

        try {
        } finally {
            typedArray.recycle()
        }

        // Runs before the adapter is built, so the adapter starts with the full preset list.
        prepareColors()
        findViewById<RecyclerView>(R.id.recyclerView_shadow).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView_shadow).addItemDecoration(
            SpacingDecoration(getPx(10), getPx(6))
        )
        findViewById<RecyclerView>(R.id.recyclerView_shadow).adapter =
            ShadowViewAdapter(shadows) { _, _, shadow ->

                selectShadow = shadow
                // Writes the stored slider values onto the picked preset itself, so that entry in
                // shadows keeps them; picking a preset after moving x to 10 sets its x to 10.
                selectShadow.apply {
                    shadow.alpha = selectedAlpha
                    shadow.x = selectedX
                    shadow.y = selectedY
                    shadow.blur = selectedBlur
                }
                shadowListener?.onShadowChange(selectShadow)
            }

        findViewById<SeekBar>(R.id.alphaSeekbar).setOnSeekBarChangeListener(seekBarChangeListener)
        findViewById<SeekBar>(R.id.xSeekbar).setOnSeekBarChangeListener(seekBarChangeListener)
        findViewById<SeekBar>(R.id.ySeekbar).setOnSeekBarChangeListener(seekBarChangeListener)
        findViewById<SeekBar>(R.id.blurSeekbar).setOnSeekBarChangeListener(seekBarChangeListener)
    }

    private fun prepareColors() {

        // Resulting order: one entry with an empty colour list, one single-colour entry per
        // material colour, 33 four-colour entries in three groups of 11, and a closing empty
        // entry.
        shadows.add(Shadow(ArrayList(), 1))
        context.materialColors().forEach {
            shadows.add(Shadow(arrayListOf(getStringHex(it)), 2))
        }

        // Each entry below takes four colours and advances i by four, and the modulo wraps the
        // index; with red of size 6, the second entry uses red[4] and the third red[8 % 6] =
        // red[2].
        val red = context.shadesRed(6)
        val blue = context.shadesBlue(6)
        val brown = context.shadesBrown(6)
        val lime = context.shadesLime(6)
        val green = context.shadesGreen(6)
        val purple = context.shadesPurple(6)
        val deepOrange = context.shadesDeepOrange(6)

        // One running index is shared by every palette and all three groups.
        var i = 0
        (0..10).forEach { _ ->

            shadows.add(
                Shadow(
                    arrayListOf(
                        getStringHex(red[i++ % red.size]),
                        getStringHex(blue[i++ % blue.size]),
                        getStringHex(brown[i++ % brown.size]),
                        getStringHex(lime[i++ % lime.size])
                    ), 3
                )
            )
        }

        (0..10).forEach { _ ->

            shadows.add(
                Shadow(
                    arrayListOf(
                        getStringHex(red[i++ % red.size]),
                        getStringHex(green[i++ % green.size]),
                        getStringHex(purple[i++ % purple.size]),
                        getStringHex(lime[i++ % lime.size])
                    ), 3
                )
            )
        }

        (0..10).forEach { _ ->

            shadows.add(
                Shadow(
                    arrayListOf(
                        getStringHex(red[i++ % red.size]),
                        getStringHex(green[i++ % green.size]),
                        getStringHex(deepOrange[i++ % deepOrange.size]),
                        getStringHex(blue[i++ % lime.size])
                    ), 3
                )
            )
        }

        shadows.add(Shadow(ArrayList(), 4))
    }
}
