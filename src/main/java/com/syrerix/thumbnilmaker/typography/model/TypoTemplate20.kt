/*
 * Builds a text template with seven typefaces and seven face icons that can sit above the text.
 * Each typeface also gets three styles without an icon, aligned start, centre and end. A top image
 * id of 0 marks these icon-free styles: applyExtraDesign hides the icon view, getHeightOffset
 * gives less height, and the prepare and animate pair does not touch the icon.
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

class TypoTemplate20(context: Context, premium: Boolean = false)
    : TextTemplate(context, R.drawable.thumbnail_20, R.layout.template_i, premium) {

    val typefaces = arrayListOf(
        Fonts_Class.get(context, "CA_CoquinBlur-Regular.otf"),
        Fonts_Class.get(context, "CA_Filigran-Bold.otf"),
        Fonts_Class.get(context, "CoquinBlur.otf"),
        Fonts_Class.get(context, "Filigran-1.ttf"),
        Fonts_Class.get(context, "MiaBella.ttf"),
        Fonts_Class.get(context, "RoundyUppercases.otf"),
        Fonts_Class.get(context, "SailorsCondensed.otf")
    )

    val topImages = intArrayOf(R.drawable.face_1,
                                R.drawable.face_2,
                                R.drawable.face_3,
                                R.drawable.face_4,
                                R.drawable.face_5,
                                R.drawable.face_6,
                                R.drawable.face_7
                                )

    /**
     * Each typeface adds 7 centred icon styles and then 3 styles without an icon, so there are 7 ×
     * 10 = 70 styles. They are grouped by typeface.
     */
    init {
        typefaces.forEach { typeface ->
            topImages.forEach { topImage ->
                textStyles.add(TextTemplateStyle(typeface, R.layout.template_text_center, topImageId = topImage))
            }
            // These three styles differ only in their text layout (start, centre, end) and use
            // topImageId 0 to show no icon.
            textStyles.add(TextTemplateStyle(typeface, R.layout.template_text_start, topImageId = 0))
            textStyles.add(TextTemplateStyle(typeface, R.layout.template_text_center, topImageId = 0))
            textStyles.add(TextTemplateStyle(typeface, R.layout.template_text_end, topImageId = 0))
        }
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        if(currentStyle.topImageId == 0) root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.GONE
        else root.findViewById<AppCompatImageView>(R.id.topImageView).setImageResource(style.topImageId)
    }

    /**
     * The first colour tints the face icon and the rest colour the texts. With one colour, both
     * share it. An empty list would fail at colors[0].
     */
    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        if(colors.size > 1) applyTextsColor(colors.subList(1, colors.size)) else applyTextsColor(colors)
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(colors[0].getColor())
    }

    /**
     * A style with a face icon gets an offset of 80 instead of 40, which leaves room for the icon
     * above the text.
     */
    override fun getHeightOffset(style: TextTemplateStyle): Int {
        return if(currentStyle.topImageId == 0) 40.getPx() else 80.getPx()
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        if(currentStyle.topImageId != 0)
            root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.INVISIBLE
    }

    /**
     * The icon is shown before the text animation starts. Styles without an icon never hid it in
     * prepareAnimation, so they skip this step.
     */
    override fun animate(onEnd: () -> Unit) {
        if(currentStyle.topImageId != 0)
            root.findViewById<AppCompatImageView>(R.id.topImageView).animShow()
        super.animate(onEnd)
    }

    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(Color.BLACK)
    }
}
