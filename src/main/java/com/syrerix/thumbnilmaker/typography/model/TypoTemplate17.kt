/*
 * Builds a text template in two typefaces whose styles either show one of six game images above
 * the text or show no image, with start, center or end aligned text. For each font, init adds six
 * image styles and then three plain ones, eighteen styles in all. A topImageId of 0 marks a plain
 * style. getHeightOffset, applyExtraDesign, prepareAnimation and animate all branch on it through
 * currentStyle, so the image is sized for, shown, hidden and animated only when the current style
 * has one.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.px
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate17(context: Context, premium: Boolean = false) : TextTemplate(context,
    R.drawable.thumbnail_17, R.layout.template_i, premium) {

    val typefaces: ArrayList<Typeface>
    val topImages: IntArray

    init {
        val font1 = Fonts_Class.get(context, "FreudianTwo.otf")
        val font2 = Fonts_Class.get(context, "HantamMereka-Regular.otf")
        typefaces = arrayListOf(font1, font2)

        topImages = intArrayOf(R.drawable.game_a, R.drawable.game_b, R.drawable.game_c, R.drawable.game_d, R.drawable.game_e, R.drawable.game_f)
        typefaces.forEach { font ->
            topImages.forEach { image ->
                textStyles.add(
                    TextTemplateStyle(
                        font,
                        R.layout.template_text_center,
                        canBeCentered = false,
                        topImageId = image
                    )
                )
            }
            textStyles.add(
                TextTemplateStyle(
                    font,
                    R.layout.template_text_start,
                    canBeCentered = false
                )
            )
            textStyles.add(
                TextTemplateStyle(
                    font,
                    R.layout.template_text_center,
                    canBeCentered = false
                )
            )
            textStyles.add(
                TextTemplateStyle(
                    font,
                    R.layout.template_text_end,
                    canBeCentered = false
                )
            )
        }
    }

    override fun getHeightOffset(style: TextTemplateStyle): Int {
        // Plain styles need 40.px of extra height and image styles need 80.px; this reads
        // currentStyle, not the style argument.
        return if (currentStyle.topImageId == 0) 40.px else 80.px
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        if (currentStyle.topImageId == 0) {
            // GONE rather than INVISIBLE, so a plain style reserves no space for the missing
            // image.
            root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.GONE
        } else {
            root.findViewById<AppCompatImageView>(R.id.topImageView).setImageResource(style.topImageId)
        }
    }

    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        // The first color tints the top image and later colors go to the texts, so [A, B, C] gives
        // image A and texts [B, C]; a single color is shared by both.
        if (colors.size > 1) applyTextsColor(colors.subList(1, colors.size))
        else applyTextsColor(colors)
        val textColor = colors[0]
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(getColor(textColor))
    }

    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(Color.BLACK)
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        if(currentStyle.topImageId != 0)
            root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.INVISIBLE
    }

    override fun animate(onEnd: () -> Unit) {
        if (currentStyle.topImageId != 0)
            // Called with no argument, so animShow uses its default.
            root.findViewById<AppCompatImageView>(R.id.topImageView).animShow()
        super.animate(onEnd)
    }
}
