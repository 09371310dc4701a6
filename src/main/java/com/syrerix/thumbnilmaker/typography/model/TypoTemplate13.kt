/*
 * Builds a text template with five styles, each pairing one typeface with a different border image
 * shown in borderView. Every style is marked widthFit and carries a 70 px heightOffSet.
 * applyExtraDesign loads the chosen border, and applyColor tints it with the first palette color
 * while the remaining colors go to the text. prepareAnimation hides the border before the base
 * preparation, and animate reveals it with animShow(0) before running the base animation with
 * onEnd.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate13(context: Context, premium: Boolean = false) : TextTemplate(
    context,
    R.drawable.thumbnail_13,
    R.layout.template_m,
    premium
) {

    val borderImages = intArrayOf(
        R.drawable.circle_1,
        R.drawable.circle_2,
        R.drawable.circle_3,
        R.drawable.circle_4,
        R.drawable.circle_5,
    )

    val typefaces = arrayListOf<Typeface>(
        Fonts_Class.get(context, "BohManok.otf"),
    )

    init {
        // Loops over borders first, so styles are grouped by border: 5 borders × 1 font gives 5
        // styles.
        borderImages.forEach { border ->
            typefaces.forEach { font ->
                textStyles.add(
                    TextTemplateStyle(
                        typeface = font,
                        textId = R.layout.template_text_center,
                        widthFit = true,
                        heightOffSet = 70.getPx(),
                        border = border
                    )
                )
            }

        }

    }

    override fun animate(onEnd: () -> Unit) {
        root.findViewById<ImageView>(R.id.borderView).animShow(0)
        super.animate {
            onEnd()
        }
    }

    /**
     * Needs at least one color, since index 0 is always read. [A, B] gives the text [B] and the
     * border A. [A] gives both the text and the border A.
     */
    override fun applyColor(colorX: ColorX) {
        if (colorX.colorsWithAlpha.size > 1) {
            applyTextsColor(colorX.colorsWithAlpha.subList(1, colorX.colorsWithAlpha.size))
        } else {
            applyTextsColor(colorX.colorsWithAlpha)
        }
        var accentColor = colorX.colorsWithAlpha[0]

        root.findViewById<ImageView>(R.id.borderView)
            .setColorFilter(accentColor.getColor())
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        (root.findViewById<ImageView>(R.id.borderView) as ImageView).setImageResource(style.border)

    }

    /**
     * Hides the border first, so it stays invisible until animate calls animShow on it.
     */
    override fun prepareAnimation() {
        root.findViewById<ImageView>(R.id.borderView).visibility =
            View.INVISIBLE
        super.prepareAnimation()
    }

    /**
     * Resets only the border tint, to black.
     */
    override fun reset() {
        root.findViewById<ImageView>(R.id.borderView)
            .setColorFilter(Color.BLACK)
    }
}
