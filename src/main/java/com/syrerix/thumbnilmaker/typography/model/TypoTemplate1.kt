/*
 * Template tied to its thumbnail and layout resources that loads three fonts and adds one text
 * style per font, all using the same text layout.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate1(context: Context, premium: Boolean = false) : TextTemplate(context, R.drawable.thumbnail_1, R.layout.typo_template1, premium) {

    /**
     * Must stay above init, because properties and init blocks run in declaration order.
     */
    private val typefaces = arrayListOf(Fonts_Class.get(context, "Boxing.otf"),
        Fonts_Class.get(context, "FergusonUltraBlack-Regular.otf"), Fonts_Class.get(context, "GalvinBold.otf"))

    override fun applyColor(colorX: ColorX) {
        // Passes the alpha-applied copies, not the raw colors.
        applyTextsColor(colorX.colorsWithAlpha)
    }

    init {
        typefaces.forEach { tf ->
            textStyles.add(TextTemplateStyle(tf, R.layout.template_text_center, false))
        }
    }
}
