/*
 * Builds a text template with four styles in one typeface, each framing centered text between a
 * matched pair of line images. The init loop pairs topImages and bottomImages by position, and
 * applyExtraDesign puts a style's pair into topImageView and bottomImageView. applyColor tints the
 * top image with the first color and the bottom image with the last, and gives the colors between
 * them to the text. prepareAnimation hides both images so that animate can bring them back with
 * animShow before the base animation calls onEnd.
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

class TypoTemplate12(context: Context, premium: Boolean = false) : TextTemplate(
    context,
    R.drawable.thumbnail_12,
    R.layout.template_k,
    premium
) {

    val topImages = intArrayOf(
        R.drawable.line1_top,
        R.drawable.line2_top,
        R.drawable.line3_top,
        R.drawable.line4_top,
    )

    val bottomImages = intArrayOf(
        R.drawable.line1_bottom,
        R.drawable.line2_bottom,
        R.drawable.line3_bottom,
        R.drawable.line4_bottom,
    )

    val typefaces = arrayListOf<Typeface>(
        Fonts_Class.get(context, "Revolgutiof.otf"),
    )

    init {
        // Matches images by index: line1_top with line1_bottom, and so on. A shorter bottomImages
        // would throw here.
        typefaces.forEach { font ->
            for (i in 0 until topImages.size) {
                val top = topImages[i]
                val bottom = bottomImages[i]
                textStyles.add(
                    TextTemplateStyle(
                        typeface = font,
                        textId = R.layout.template_text_center,
                        topImageId = top,
                        bottomImageId = bottom
                    )
                )
            }
        }

    }

    /**
     * Top and bottom receive different animShow arguments, 1 and 3.
     */
    override fun animate(onEnd: () -> Unit) {
        root.findViewById<AppCompatImageView>(R.id.topImageView).animShow(1)
        root.findViewById<AppCompatImageView>(R.id.bottomImageView)
            .animShow(3)
        super.animate {
            onEnd()
        }
    }

    override fun applyColor(colorX: ColorX) {
        // first() throws on an empty palette, so callers must pass at least one color.
        var firstColor = colorX.colorsWithAlpha.first()
        // Left at 0 for three or fewer colors, so the first color then tints both images.
        var lastIndex = 0
        // Example: [A, B, C, D, E] gives the text [B, C, D], top A and bottom E. [A, B] gives the
        // text [A, B], and both images get A.
        if (colorX.colorsWithAlpha.size > 3) {
            applyTextsColor(colorX.colorsWithAlpha.subList(1, colorX.colorsWithAlpha.size - 1))
            lastIndex = colorX.colorsWithAlpha.size - 1
        } else {
            applyTextsColor(colorX.colorsWithAlpha)
        }
        var lastColor = colorX.colorsWithAlpha[lastIndex]
        root.findViewById<AppCompatImageView>(R.id.topImageView)
            .setColorFilter(firstColor.getColor())

        root.findViewById<AppCompatImageView>(R.id.bottomImageView)
            .setColorFilter(lastColor.getColor())
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        (root.findViewById<AppCompatImageView>(R.id.topImageView) as ImageView).setImageResource(
            style.topImageId
        )
        (root.findViewById<AppCompatImageView>(R.id.bottomImageView) as ImageView).setImageResource(
            style.bottomImageId
        )

    }

    /**
     * Returns the same 80 px offset whatever the style.
     */
    override fun getHeightOffset(style: TextTemplateStyle): Int {
        return 80.getPx()
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        root.findViewById<AppCompatImageView>(R.id.topImageView).visibility =
            View.INVISIBLE
        root.findViewById<AppCompatImageView>(R.id.bottomImageView).visibility =
            View.INVISIBLE
    }

    /**
     * Clears both image tints back to black.
     */
    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.topImageView)
            .setColorFilter(Color.BLACK)

        root.findViewById<AppCompatImageView>(R.id.bottomImageView)
            .setColorFilter(Color.BLACK)
    }
}
