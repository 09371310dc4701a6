/*
 * Builds a text template that places a decorative image above the text and another below it, in
 * one typeface. Each of the five styles pairs the top and bottom drawable at the same index, and
 * applyExtraDesign loads both into their image views. applyColor splits the color list between the
 * top image, the texts and the bottom image. The animation setup hides both images after the base
 * setup, and animate reveals them with different animShow arguments before the base animation
 * runs.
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

class TypoTemplate16 constructor(
    context: Context,
    premium: Boolean = false
) : TextTemplate(context, R.drawable.thumbnail_16, R.layout.template_k, premium) {

    val topImages = intArrayOf(R.drawable.icon_a, R.drawable.icon_b, R.drawable.icon_c, R.drawable.icon_d, R.drawable.icon_e)
    /**
     * Read by the same index as topImages, so it needs at least as many entries as topImages to
     * avoid an out-of-bounds lookup in init.
     */
    val bottomImages = intArrayOf(R.drawable.c1_bottom, R.drawable.c2_bottom, R.drawable.c3_bottom, R.drawable.c4_bottom, R.drawable.c5_bottom)
    val typefaces: ArrayList<Typeface>

    init {
        val font = Fonts_Class.get(context, "DesirableThought-Regular.otf")
        typefaces = arrayListOf(font)
        typefaces.forEach { font ->
            for (index in topImages.indices) {
                textStyles.add(
                    TextTemplateStyle(
                        font,
                        R.layout.template_text_center,
                        canBeCentered = false,
                        topImageId = topImages[index],
                        bottomImageId = bottomImages[index]
                    )
                )
            }
        }
    }

    override fun getHeightOffset(style: TextTemplateStyle) = 80.px

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        root.findViewById<AppCompatImageView>(R.id.topImageView).setImageResource(style.topImageId)
        root.findViewById<AppCompatImageView>(R.id.bottomImageView).setImageResource(style.bottomImageId)
    }

    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        val topColor = colors[0]

        val bottomColor: String
        // Four or more colors split three ways: [A, B, C, D] gives top A, texts [B, C] and bottom
        // D.
        if (colors.size > 3) {
            applyTextsColor(colors.subList(1, colors.size - 1))
            bottomColor = colors[colors.size - 1]
        } else {
            // With one to three colors the texts take the whole list and both images share the
            // first color.
            applyTextsColor(colors)
            bottomColor = colors[0]
        }

        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(getColor(topColor))
        root.findViewById<AppCompatImageView>(R.id.bottomImageView).setColorFilter(getColor(bottomColor))
    }

    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.topImageView).setColorFilter(Color.BLACK)
        root.findViewById<AppCompatImageView>(R.id.bottomImageView).setColorFilter(Color.BLACK)
    }

    override fun prepareAnimation() {
        // The base preparation runs first here, and only then are both images hidden.
        super.prepareAnimation()
        root.findViewById<AppCompatImageView>(R.id.topImageView).visibility = View.INVISIBLE
        root.findViewById<AppCompatImageView>(R.id.bottomImageView).visibility = View.INVISIBLE
    }

    override fun animate(onEnd: () -> Unit) {
        root.findViewById<AppCompatImageView>(R.id.topImageView).let {
            it.animShow(1)
        }
        root.findViewById<AppCompatImageView>(R.id.bottomImageView).let {
            it.animShow(3)
        }
        super.animate(onEnd)
    }
}
