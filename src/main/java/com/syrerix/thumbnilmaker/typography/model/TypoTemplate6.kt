/*
 * Builds a text template on the template_f layout from the single font Mafia. It has four plain
 * styles and then two center styles that each carry a border width and bottom margin. Each time a
 * style is applied, applyExtraDesign draws a black BorderDrawable of that width on borderView.
 * prepareAnimation hides the border and animate shows it again before the base text animation
 * runs.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.BorderDrawable
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate6(context: Context, premium: Boolean = false) :
    TextTemplate(context, R.drawable.thumbnail_6, R.layout.template_f, premium) {

    val typefaces = arrayListOf<Typeface>()
    private val textResIds = intArrayOf(
        R.layout.template_text_start,
        R.layout.template_text_center,
        R.layout.template_text_end
    )

    /**
     * The two arrays are paired by position: border 2.getPx() goes with inset 4.getPx(), and
     * 4.getPx() goes with 6.getPx().
     */
    val borderSizes = intArrayOf(2.getPx(), 4.getPx())
    val insetSizes = intArrayOf(4.getPx(), 6.getPx())

    init {
        typefaces.apply {
            add(Fonts_Class.get(context, "Mafia.otf"))
        }

        typefaces.forEach { tf ->

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false
                )
            )


            textResIds.forEach { resId ->
                textStyles.add(
                    TextTemplateStyle(
                        tf,
                        resId
                    )
                )
            }
        }

        // indexOf gives the position of the current border, so the inset at that same position
        // becomes the bottom margin. With one font this adds two bordered styles after the four
        // plain ones, six in all.
        borderSizes.forEach { borderSize ->
            typefaces.forEach { tf ->

                textStyles.add(
                    TextTemplateStyle(
                        tf,
                        R.layout.template_text_center,
                        false,
                        border = borderSize,
                        bottomMargin = insetSizes[borderSizes.indexOf(borderSize)]
                    )
                )
            }
        }
    }

    /**
     * The base preparation runs first. GONE then hides the border and frees its space until
     * animate restores it.
     */
    override fun prepareAnimation() {
        super.prepareAnimation()
        val border = root.findViewById<View>(R.id.borderView)
        border.visibility = View.GONE
    }

    override fun animate(onEnd: () -> Unit) {
        val border = root.findViewById<View>(R.id.borderView)
        // The border is started with animShow(0) before super.animate, so it begins ahead of the
        // text animation.
        border.animShow(0)
        super.animate(onEnd)
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        val border = root.findViewById<View>(R.id.borderView)
        // A new drawable is built on each apply, so the border width always follows the style
        // currently being applied.
        border.setBackground(BorderDrawable(style.border, Color.BLACK))
    }

    override fun applyColor(colorX: ColorX) {
        applyTextsColor(colorX.colorsWithAlpha)
    }
}
