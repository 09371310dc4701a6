/*
 * Builds a text template whose text sits on a filled circle taken from six background shapes, in
 * one typeface with a 70.px side inset. Each shape yields one style, and applyExtraDesign loads it
 * into backgroundView, which is also returned from ignoreInGradient. applyColor either tints the
 * shape with the first color or, given only one color, picks a black or white shape that contrasts
 * with the text. reset restores a black shape under white text.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.px
import com.syrerix.thumbnilmaker.ext.isDarkColor
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate15 constructor(
    context: Context,
    premium: Boolean = false
) : TextTemplate(context, R.drawable.thumbnail_15, R.layout.template_o, premium) {

    val bgImages = intArrayOf(
        R.drawable.circle1_fill, R.drawable.circle2_fill, R.drawable.circle3_fill,
        R.drawable.circle4_fill, R.drawable.circle5_fill, R.drawable.circle6_fill
    )
    val typefaces: ArrayList<Typeface>

    init {
        val font = Fonts_Class.get(context, "RogerType.otf")
        typefaces = arrayListOf(font)
        bgImages.forEach { image ->
            typefaces.forEach { font ->
                textStyles.add(
                    TextTemplateStyle(
                        font,
                        R.layout.template_text_center_white,
                        canBeCentered = true,
                        border = image,
                        extraSideInset = 70.px
                    )
                )
            }
        }
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        root.findViewById<ImageView>(R.id.backgroundView).setImageResource(style.border)
    }

    override fun getHeightOffset(style: TextTemplateStyle) = 60.px

    /**
     * Returns the background image as the only view this template hands to the base class's
     * gradient exclusion.
     */
    override fun ignoreInGradient(): List<ImageView> {
        return listOf(root.findViewById<ImageView>(R.id.backgroundView))
    }

    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        // With several colors the first tints the circle and the rest go to the texts, so [A, B]
        // gives circle A and text B.
        if (colors.size > 1) {
            applyTextsColor(colors.subList(1, colors.size))
            val textColor = colors[0]
            root.findViewById<ImageView>(R.id.backgroundView).setColorFilter(getColor(textColor))
        } else {
            val backgroundColor = colors[0]
            // A single color is used for the text, so the circle turns white behind a dark text
            // color and black behind a light one to keep the two apart.
            if (backgroundColor.isDarkColor()) root.findViewById<ImageView>(R.id.backgroundView).setColorFilter(Color.WHITE)
            else root.findViewById<ImageView>(R.id.backgroundView).setColorFilter(Color.BLACK)
            applyTextsColor(colors)
        }

    }

    override fun reset() {
        root.findViewById<ImageView>(R.id.backgroundView).setColorFilter(Color.BLACK)
        applyTextsColor(listOf("#FFFFFF"))
    }

    override fun prepareAnimation() {
        root.findViewById<ImageView>(R.id.backgroundView).visibility = View.INVISIBLE
        super.prepareAnimation()
    }

    override fun animate(onEnd: () -> Unit) {
        root.findViewById<ImageView>(R.id.backgroundView).let {
            it.animShow(4)
        }
        super.animate(onEnd)
    }
}
