/*
 * Builds a text template whose styles pair one of three typefaces with one of two top icons,
 * always centred, and drives the icon view above the text. A style with top image id 0 would mean
 * no icon: the icon view is hidden, the height offset is smaller and the icon is not animated.
 * prepareAnimation hides the icon and animate reveals it before the text animation, so the two
 * calls work as a pair.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate19(context: Context, premium: Boolean = false)
    : TextTemplate(context, R.drawable.thumbnail_19, R.layout.template_i, premium){

    val typefaces = arrayListOf(
        Fonts_Class.get(context, "SoloBold.otf"),
        Fonts_Class.get(context, "Tony-TonyBold.otf"),
        Fonts_Class.get(context, "Tuman.otf")
    )

    val topImages = intArrayOf(R.drawable.icon_text,
        R.drawable.icon_text_b)

    /**
     * Typefaces are the outer loop, so the 3 × 2 = 6 styles go font by font: first font with
     * icon_text, then with icon_text_b, then the next font.
     */
    init {
        typefaces.forEach { typeface ->
            topImages.forEach { topImage ->
                textStyles.add(TextTemplateStyle(typeface, R.layout.template_text_center, topImageId = topImage))
            }
        }
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        if(currentStyle.topImageId == 0) root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.GONE
        else root.findViewById<AppCompatImageView>(R.id.topImageView).setImageResource(style.topImageId)
    }

    /**
     * The first colour tints the icon and the rest go to the texts. With a single colour, icon and
     * texts share it. colors[0] needs at least one entry.
     */
    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        if(colors.size > 1) applyTextsColor(colors.subList(1, colors.size)) else applyTextsColor(colors)
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(colors[0].getColor())
    }

    /**
     * An icon needs more room, so the offset is 80 instead of 40 before getPx converts it.
     */
    override fun getHeightOffset(style: TextTemplateStyle): Int {
        return if(currentStyle.topImageId == 0) 40.getPx() else 80.getPx()
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        if(currentStyle.topImageId != 0)
            root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.INVISIBLE
    }

    override fun animate(onEnd: () -> Unit) {
        if(currentStyle.topImageId != 0)
            root.findViewById<AppCompatImageView>(R.id.topImageView).animShow()
        super.animate(onEnd)
    }

    /**
     * Puts the icon tint back to black and leaves the text colours as they are.
     */
    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(Color.BLACK)
    }

}
