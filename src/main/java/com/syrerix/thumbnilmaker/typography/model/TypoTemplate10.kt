/*
 * Builds a text template with nine styles that share one typeface and differ only in the image
 * above the centered text. The init loop fills textStyles, and applyExtraDesign loads the chosen
 * style's image into topImageView. applyColor tints that image with the first palette color and
 * gives the remaining colors to the text. prepareAnimation hides the image so that animate can
 * reveal it with animShow before it passes onEnd to the base animation.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate10(context: Context, premium: Boolean = false) : TextTemplate(
    context,
    R.drawable.thumbnail_10,
    R.layout.template_i,
    premium
) {

    val topImages = intArrayOf(
        R.drawable.summer_a,
        R.drawable.summer_b,
        R.drawable.summer_c,
        R.drawable.summer_d,
        R.drawable.summer_e,
        R.drawable.summer_f,
        R.drawable.summer_g,
        R.drawable.summer_h,
        R.drawable.summer_i
    )

    val typefaces = arrayListOf<Typeface>(
        Fonts_Class.get(context, "Buttecupline-Regular.otf")
    )

    init {
        // Adds one style for each typeface and image pair, in topImages order: 1 font × 9 images
        // gives 9 styles.
        typefaces.forEach { font ->
            topImages.forEach { top ->
                textStyles.add(
                    TextTemplateStyle(
                        typeface = font,
                        textId = R.layout.template_text_center,
                        topImageId = top,
                    )
                )
            }
        }

    }

    override fun animate(onEnd: () -> Unit) {
        root.findViewById<AppCompatImageView>(R.id.topImageView).animShow()
        super.animate {
            onEnd()
        }
    }

    /**
     * Needs at least one color, because index 0 is always read. With [A, B, C] the text gets [B,
     * C] and the image is tinted A. With only [A], the text and the image both get A.
     */
    override fun applyColor(colorX: ColorX) {
        if (colorX.colorsWithAlpha.size > 1) {
            applyTextsColor(colorX.colorsWithAlpha.subList(1, colorX.colorsWithAlpha.size))
        } else {
            applyTextsColor(colorX.colorsWithAlpha)
        }
        var accentColor = colorX.colorsWithAlpha[0]

        root.findViewById<AppCompatImageView>(R.id.topImageView)
            .setColorFilter(accentColor.getColor())
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        (root.findViewById<AppCompatImageView>(R.id.topImageView) as ImageView).setImageResource(
            style.topImageId
        )

    }

    /**
     * Ignores the style and returns 80 converted by getPx for every style.
     */
    override fun getHeightOffset(style: TextTemplateStyle): Int {
        return 80.getPx()
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        // Hidden after the base preparation, so the image starts invisible when animate calls
        // animShow on it.
        root.findViewById<AppCompatImageView>(R.id.topImageView).visibility =
            View.INVISIBLE
    }

    /**
     * Resets only the image tint, to black. Text colors are left as they are here.
     */
    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.topImageView)
            .setColorFilter(Color.BLACK)
    }
}
