/*
 * Builds a text template on the template_d layout from one bundled font, giving four styles. The
 * first is a center-layout style with its third argument set to false, followed by the font with
 * each of the three text layouts. applyColor sends the whole palette to the texts.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Typeface

import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate4(context: Context, premium: Boolean = false) :
    TextTemplate(context, R.drawable.thumbnail_4, R.layout.template_d, premium) {

    val typefaces = arrayListOf<Typeface>()
    private val textResIds = intArrayOf(
        R.layout.template_text_start,
        R.layout.template_text_center,
        R.layout.template_text_end
    )

    init {
        typefaces.apply {
            add(Fonts_Class.get(context, "NeverlandShadow.otf"))
        }

        // The false-flagged center style is added before the loop, so it heads textStyles. With
        // one font, textStyles ends up holding four styles in this order.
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
    }

    override fun applyColor(colorX: ColorX) {
        applyTextsColor(colorX.colorsWithAlpha)
    }
}
