/*
 * Builds a text template that frames its text with one of five border drawables, set in a single
 * bold font. Init makes one style per border, paired with the side inset at the same index.
 * applyExtraDesign loads that border into borderView, and applyColor tints it with the first
 * color. The animation overrides hide the border before the base setup and reveal it when
 * animating starts.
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
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate14 constructor(
    context: Context,
    premium: Boolean = false
) : TextTemplate(context, R.drawable.thumbnail_14, R.layout.template_m, premium) {

    val borderImages = intArrayOf(R.drawable.border_a, R.drawable.border_b, R.drawable.border_c, R.drawable.border_d, R.drawable.border_e)
    /**
     * Indexed in step with borderImages, so both arrays must keep the same length and order; the
     * second border gets 50 instead of 43.
     */
    val insetSizes = listOf(43, 50, 43, 43, 43).map { it.px }.toIntArray()
    val typefaces: ArrayList<Typeface>

    init {
        val font1 = Fonts_Class.get(context, "BlackFreedayBold.ttf")
        typefaces = arrayListOf(font1)

        borderImages.forEach { image ->
            typefaces.forEach { font ->
                textStyles.add(
                    TextTemplateStyle(
                        font,
                        R.layout.template_text_center,
                        canBeCentered = true,
                        border = image,
                        extraSideInset = insetSizes[borderImages.indexOf(image)]
                    )
                )
            }
        }
    }
    override fun getHeightOffset(style: TextTemplateStyle) = 60.px

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        root.findViewById<ImageView>(R.id.borderView).setImageResource(style.border)
    }

    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        // With three colors [A, B, C] the texts get [B, C] and the border gets A; a single color
        // goes to both texts and border, and an empty list fails at colors[0].
        if (colors.size > 1) applyTextsColor(colors.subList(1, colors.size))
        else applyTextsColor(colors)
        val textColor = colors[0]
        root.findViewById<ImageView>(R.id.borderView).setColorFilter(getColor(textColor))
    }

    override fun reset() {
        root.findViewById<ImageView>(R.id.borderView).setColorFilter(Color.BLACK)
    }

    override fun prepareAnimation() {
        root.findViewById<ImageView>(R.id.borderView).visibility = View.INVISIBLE
        super.prepareAnimation()
    }

    override fun animate(onEnd: () -> Unit) {
        root.findViewById<ImageView>(R.id.borderView).let {
            it.animShow(0)
        }
        super.animate(onEnd)
    }
}
