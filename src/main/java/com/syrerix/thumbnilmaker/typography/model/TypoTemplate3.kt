/*
 * Builds a text template on the template_c layout with six styles, one for each pairing of two
 * bundled fonts with three text layouts. applyColor passes the whole palette, with alpha, to the
 * text colouring.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Typeface

import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate3(context: Context, premium: Boolean = false) :
    TextTemplate(context, R.drawable.thumbnail_3, R.layout.template_c, premium) {

    val typefaces = arrayListOf<Typeface>()
    private val textResIds = intArrayOf(
        R.layout.template_text_start,
        R.layout.template_text_center,
        R.layout.template_text_end
    )

    init {
        typefaces.apply {
            add(Fonts_Class.get(context, "ArmedandTraitorous.otf"))
            add(Fonts_Class.get(context, "Bittermilk.otf"))
        }

        // Font is the outer loop and layout the inner one. The styles therefore run
        // ArmedandTraitorous with start, center and end, then Bittermilk with the same three.
        typefaces.forEach { tf ->
            textResIds.forEach { resId ->
                textStyles.add(
                    TextTemplateStyle(
                        tf,
                        resId
                    )
                )
            }
        }
    }

    override fun applyColor(colorX: ColorX) {
        applyTextsColor(colorX.colorsWithAlpha)
    }
}
