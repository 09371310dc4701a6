/*
 * A horizontal color picker: a RecyclerView lists ColorX palettes and a SeekBar sets alpha, and
 * both report the current selection to colorsListener. prepareColors fills the palette list once
 * during init, before the adapter receives it. selectColor and selectedAlpha are shared state.
 * Picking a palette copies the last alpha into it, moving the seekbar writes the new alpha into
 * the current palette, and every such change notifies the listener.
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
import com.syrerix.thumbnilmaker.typography.adapter.ColorsViewAdapter
import com.syrerix.thumbnilmaker.typography.model.ColorX
import com.lannevan.typoramatextart.R
import app.s3.SpacingDecoration
import com.lannevan.typoramatextart.typography.view.SimpleSeekChangeListener

class ColorsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Until a palette is tapped, seekbar moves update and report this single white entry.
     */
    private var selectColor : ColorX = ColorX(arrayListOf("#FFFFFF"))
    var colorsListener: ColorsListener? = null
    /**
     * Starts fully opaque; the seekbar then sets it to 20 + progress, so progress 0 gives 20 and
     * progress 235 gives 255.
     */
    private var selectedAlpha = 255
    var colors = arrayListOf<ColorX>()
    init {
        // Inflating into this view adds the layout's children to it, so the findViewById calls
        // below can resolve the RecyclerView and SeekBar.
        RelativeLayout.inflate(context, R.layout.layout_colors_view, this)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ColorsView, 0, 0)
        try {
        } finally {
            a.recycle()
        }
        // Must run before the adapter is built, since the adapter is handed this same colors list.
        prepareColors()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacingDecoration(10.getPx(), 6.getPx()))
        // The chosen object s becomes the selection and gets the current alpha written into it
        // before the listener is told.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = ColorsViewAdapter(colors) { _, _, s ->
            selectColor = s
            selectColor.alpha = selectedAlpha
            colorsListener?.onColorChange(selectColor)
        }

        findViewById<SeekBar>(R.id.seekbar).setOnSeekBarChangeListener(object: SimpleSeekChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                selectedAlpha = 20 + i
                selectColor.alpha = selectedAlpha
                colorsListener?.onColorChange(selectColor)
            }
        })
    }
    private fun prepareColors() {
        // The list starts with ColorX(1), then one single-color entry per material color, then 33
        // four-color palettes, and ends with ColorX(5).
        colors.add(ColorX(1))
        colors.addAll(context.materialColors().map {
            ColorX(arrayListOf(it.getStringHex()))
        })
        val blueShad = context.shadesBlue(6)
        val lightGreenShad = context.shadesLime(6)
        val greenShad = context.shadesGreen(6)
        val redShad = context.shadesRed(6)
        val purpleShad = context.shadesPurple(6)
        val brownShad = context.shadesBrown(6)
        val deepOrangeShad = context.shadesDeepOrange(6)

        // One running index shared by all shade lists
        var index = 0


        // First set
        for (i in 0..10) {
            // Each 0..10 loop runs 11 times and advances index by 4 per pass, so index runs 0 to
            // 44 in the first set, 44 to 88 in the second and 88 to 132 in the third. Each pick is
            // index modulo the list size, e.g. first pass red[0], blue[1], brown[2], lime[3]; with
            // 6 shades, index 6 wraps back to entry 0, which keeps neighbouring palettes from
            // repeating the same shades.
            val colorsSet = arrayListOf(redShad[index++ % redShad.size].getStringHex() ,
                blueShad[index++ % blueShad.size].getStringHex(),
                brownShad[index++ % brownShad.size].getStringHex(),
                lightGreenShad[index++ % lightGreenShad.size].getStringHex())

            colors.add(ColorX(colorsSet))
        }

        // Second Set
        for (i in 0..10) {
            val colorsSet = arrayListOf(redShad[index++ % redShad.size].getStringHex() ,
                greenShad[index++ % greenShad.size].getStringHex(),
                purpleShad[index++ % purpleShad.size].getStringHex(),
                lightGreenShad[index++ % lightGreenShad.size].getStringHex())

            colors.add(ColorX(colorsSet))
        }

        // Third Set
        for (i in 0..10) {
            val colorsSet = arrayListOf(redShad[index++ % redShad.size].getStringHex() ,
                greenShad[index++ % greenShad.size].getStringHex(),
                deepOrangeShad[index++ % deepOrangeShad.size].getStringHex(),
                blueShad[index++ % lightGreenShad.size].getStringHex())

            colors.add(ColorX(colorsSet))
        }

        // Closing entry, added after all generated palettes.
        colors.add(ColorX(5))

    }

}
