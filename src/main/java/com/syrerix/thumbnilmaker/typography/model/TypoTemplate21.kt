/*
 * Builds a bordered text template with the same seven typefaces as the face-icon template and two
 * border thicknesses. The init block makes one centred style for each border and typeface.
 * applyExtraDesign draws a black BorderDrawable, applyColor retints it with the first colour, and
 * the prepare and animate pair hides the border and shows it again before the text animates.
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

class TypoTemplate21(context: Context, premium: Boolean = false)
    : TextTemplate(context, R.drawable.thumbnail_20, R.layout.template_b, premium) {

    val typefaces = arrayListOf(
        Fonts_Class.get(context, "CA_CoquinBlur-Regular.otf"),
        Fonts_Class.get(context, "CA_Filigran-Bold.otf"),
        Fonts_Class.get(context, "CoquinBlur.otf"),
        Fonts_Class.get(context, "Filigran-1.ttf"),
        Fonts_Class.get(context, "MiaBella.ttf"),
        Fonts_Class.get(context, "RoundyUppercases.otf"),
        Fonts_Class.get(context, "SailorsCondensed.otf")
    )

    /**
     * These two arrays are matched by position: a border of 5 goes with an inset of 8, and a
     * border of 6 with an inset of 10, before getPx converts them.
     */
    val borderSizes = intArrayOf(5.getPx(), 6.getPx())
    val insetSizes = intArrayOf(8.getPx(), 10.getPx())

    private val textResIds = intArrayOf(
    R.layout.template_text_start,
    R.layout.template_text_center,
    R.layout.template_text_end
    )

    init {
        // Borders are the outer loop, giving 2 × 7 = 14 styles. Each one uses the centre layout at
        // textResIds[1]. indexOf finds the border's position to choose its inset.
        borderSizes.forEach { border ->
            typefaces.forEach { typeface ->
                    textStyles.add(TextTemplateStyle(typeface, textResIds[1], false,  inset = insetSizes[borderSizes.indexOf(border)], border = border))
            }
        }
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        root.findViewById<ImageView>(R.id.borderView).setImageDrawable(BorderDrawable(style.border, strokeColor = Color.BLACK))
    }

    /**
     * The first colour tints the border and the remaining colours go to the texts. A single colour
     * is used for both.
     */
    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        if(colors.size > 1) applyTextsColor(colors.subList(1, colors.size)) else applyTextsColor(colors)
        root.findViewById<ImageView>(R.id.borderView).setColorFilter(colors[0].getColor())
    }

    /**
     * The border is hidden first, so animShow(0) in animate can reveal it before the text
     * animation starts.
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
