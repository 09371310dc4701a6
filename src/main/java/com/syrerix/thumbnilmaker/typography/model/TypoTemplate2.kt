/*
 * Builds a text template that draws a border around centred text in one of two typefaces. The init
 * block pairs each border thickness with an inset and adds one style per typeface.
 * applyExtraDesign draws the chosen border as a black BorderDrawable, applyColor retints it, and
 * the prepare and animate pair hides it and then shows it again before the text animates.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.BorderDrawable
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate2(context: Context, premium: Boolean = false)
    : TextTemplate(context, R.drawable.thumbnail_2, R.layout.template_b, premium) {

    private val typefaces = arrayListOf(
        Fonts_Class.get(context, "PerfectSweetBold-Regular.otf"),
        Fonts_Class.get(context, "Styla-Regular.otf")
    )

    /**
     * These two arrays are matched by position: each border thickness goes with the inset at the
     * same index, for example 2 with 6 and 8 with 16 before conversion.
     */
    val borderSizes = intArrayOf(2.getPx(), 4.getPx(), 6.getPx(), 7.getPx(), 8.getPx())
    val insetSizes = intArrayOf(6.getPx(), 8.getPx(), 12.getPx(), 14.getPx(), 16.getPx())

    init {
        // Borders are the outer loop, giving 5 × 2 = 10 styles ordered by thickness. indexOf finds
        // the position of each border so the matching inset can be read.
        borderSizes.forEach { border ->
            typefaces.forEach { typeface ->
                textStyles.add(TextTemplateStyle(typeface, R.layout.template_text_center, false,  inset = insetSizes[borderSizes.indexOf(border)], border = border))
            }
        }
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        root.findViewById<ImageView>(R.id.borderView).setImageDrawable(BorderDrawable(style.border, strokeColor = Color.BLACK))
    }

    /**
     * The first colour tints the border and the rest go to the texts. A single colour is used for
     * both.
     */
    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        if(colors.size > 1) applyTextsColor(colors.subList(1, colors.size)) else applyTextsColor(colors)
        root.findViewById<ImageView>(R.id.borderView).setColorFilter(colors[0].getColor())
    }

    /**
     * The border is hidden before super.prepareAnimation runs, so animate can bring it back with
     * animShow.
     */
    override fun prepareAnimation() {
        root.findViewById<ImageView>(R.id.borderView).visibility = View.INVISIBLE
        super.prepareAnimation()
    }

    override fun animate(onEnd: () -> Unit) {
        root.findViewById<ImageView>(R.id.borderView).animShow(0)
        super.animate(onEnd)
    }

    override fun reset() {
        root.findViewById<ImageView>(R.id.borderView).setColorFilter(Color.BLACK)
    }
}
