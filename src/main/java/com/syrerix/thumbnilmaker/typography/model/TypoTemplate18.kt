/*
 * Builds an image-free text template in two typefaces whose colors all go straight to the texts,
 * leaving height offset, reset and animation to the base class.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Typeface
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate18 constructor(
    context: Context,
    premium: Boolean = false
) : TextTemplate(context, R.drawable.thumbnail_18, R.layout.typo_template1, premium) {

    private val textResIds = intArrayOf(R.layout.template_text_start, R.layout.template_text_center, R.layout.template_text_end)
    val typefaces: ArrayList<Typeface>

    init {
        val font1 = Fonts_Class.get(context, "CA_Woo-Regular.otf")
        val font2 = Fonts_Class.get(context, "Woo.otf")
        typefaces = arrayListOf(font1, font2)
        // Each font gets a centered style and then start, center and end styles, four per font and
        // eight in all, so the centered layout appears twice for each font.
        typefaces.forEach { font ->

            textStyles.add(
                TextTemplateStyle(
                    font,
                    R.layout.template_text_center,
                    canBeCentered = false
                )
            )

            textResIds.forEach { id ->
                textStyles.add(
                    TextTemplateStyle(
                        font,
                        id,
                        canBeCentered = false
                    )
                )
            }
        }
    }

    override fun applyColor(colorX: ColorX) {
        applyTextsColor(colorX.colorsWithAlpha)
    }
}
