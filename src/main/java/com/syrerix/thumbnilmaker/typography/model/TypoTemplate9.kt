/*
 * Builds a text template whose styles pair each of two typefaces with each of six top-image
 * drawables, and tints the top image apart from the text. applyColor gives the first color to the
 * image and the rest to the texts. prepareAnimation hides the image and animate shows it before
 * running the base animation. reset only sets the image tint back to black.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate9(context: Context,premium: Boolean = false) :  TextTemplate(context, R.drawable.thumbnail_9, R.layout.template_i,premium ) {
    val typefaces = arrayListOf<Typeface>(Fonts_Class.get(context, "Balistroke-Regular.otf"),Fonts_Class.get(context, "CA_Balistroke-Regular.otf"))
    val topImages = intArrayOf(R.drawable.helloween_1,R.drawable.helloween_2,R.drawable.helloween_3,R.drawable.helloween_4,R.drawable.helloween_5,R.drawable.helloween_6)

    /**
     * The nested loops yield 2 × 6 = 12 styles in font-major order: the first six use the first
     * typeface with each image in turn, and the next six repeat the images with the second
     * typeface.
     */
    init {
        for (f in typefaces) {
            for (im in topImages) {
                textStyles.add(TextTemplateStyle(f, R.layout.template_text_center, topImageId = im))
            }
        }
    }

    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        // With colors [a, b, c] the texts get [b, c] and the image gets a; with the single color
        // [a] both the texts and the image get a.
        if (colors.size > 1) {
            applyTextsColor(colors.subList(1, colors.size))
        } else {
            applyTextsColor(colors)
        }
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(colors[0].getColor())
    }

    override fun animate(onEnd: () -> Unit) {
        // The image is made visible before super.animate runs, undoing the INVISIBLE set in
        // prepareAnimation.
        root.findViewById<AppCompatImageView>(R.id.topImageView).animShow()
        super.animate(onEnd)
    }

    override fun applyExtraDesign(root: View,style: TextTemplateStyle) {
        root.findViewById<AppCompatImageView>(R.id.topImageView).setImageResource(style.topImageId)
    }

    /**
     * The offset is the same for every style; the style argument is not used.
     */
    override fun getHeightOffset(style: TextTemplateStyle): Int {
        return 80.getPx()
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.INVISIBLE
    }

    /**
     * Only the top image's tint is reset here; the base class reset is not called.
     */
    override fun reset() {

        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(Color.BLACK)
    }


}
