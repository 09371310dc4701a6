/*
 * Builds a text template on the template_g layout with ten center-layout styles. Each style pairs
 * one of two fonts with one of five signature images, using a 15dp bottom margin. applyExtraDesign
 * puts the style's image into the signature view. applyColor tints that view with the first
 * palette colour and gives the remaining colours to the texts, and reset sets the tint back to
 * black. prepareAnimation hides the signature, and animate reveals it ahead of the base text
 * animation.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate7(context: Context, premium: Boolean = false) :
    TextTemplate(context, R.drawable.thumbnail_7, R.layout.template_g, premium) {

    val typefaces = arrayListOf<Typeface>()
    val signatures = intArrayOf(
        R.drawable.signture_a,
        R.drawable.signture_b,
        R.drawable.signture_c,
        R.drawable.signture_d,
        R.drawable.signture_f
    )

    init {
        typefaces.apply {
            add(Fonts_Class.get(context, "Amazon-bbakey.otf"))
            add(Fonts_Class.get(context, "CA_Amazon-bbakey.otf"))
        }

        // The signature is the outer loop, so the two fonts alternate under each image: signture_a
        // with Amazon-bbakey, signture_a with CA_Amazon-bbakey, then signture_b, and so on, ten
        // styles in all.
        signatures.forEach { signture ->
            typefaces.forEach { tf ->
                textStyles.add(
                    TextTemplateStyle(
                        tf,
                        R.layout.template_text_center,
                        false,
                        bottomImageId = signture,
                        bottomMargin = 15.getPx()
                    )
                )
            }
        }
    }

    override fun animate(onEnd: () -> Unit) {
        val bottomLine = root.findViewById<AppCompatImageView>(R.id.signature)
        bottomLine.animShow(1)
        super.animate(onEnd)
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        val bottomLine = root.findViewById<AppCompatImageView>(R.id.signature)
        // INVISIBLE hides the signature but keeps its space, so the layout does not shift when
        // animShow brings it back.
        bottomLine.visibility = View.INVISIBLE
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        root.findViewById<AppCompatImageView>(R.id.signature).setImageResource(style.bottomImageId)
    }

    override fun applyColor(colorX: ColorX) {
        // The palette must hold at least one colour, because colors[0] is read whatever its size.
        val colors = colorX.colorsWithAlpha
        // Example: [A, B, C] gives the texts [B, C] and the signature A. A single colour [A] goes
        // to both the texts and the signature.
        if (colors.size > 1) {
            applyTextsColor(colors.subList(1, colors.size))
        } else {
            applyTextsColor(colors)
        }

        root.findViewById<AppCompatImageView>(R.id.signature).setColorFilter(colors[0].getColor())
    }

    /**
     * Only the signature tint is restored here. The text colours are left as they are.
     */
    override fun reset() {
        root.findViewById<AppCompatImageView>(R.id.signature).setColorFilter(Color.BLACK)
    }
}
