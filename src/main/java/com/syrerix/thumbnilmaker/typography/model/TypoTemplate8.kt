/*
 * Builds a text template on the template_h layout from one font, with eight center-layout styles.
 * Each style places a single or double line image above the text, below it, or in both places, and
 * all use a 5dp bottom margin. applyExtraDesign loads the style's top and bottom images into
 * topLine and bottomLine. prepareAnimation hides both lines, and animate reveals them before the
 * base text animation. getHeightOffset returns a fixed 50dp. applyColor always tints topLine with
 * the first colour. With more than three colours, the middle ones go to the texts and the last one
 * to bottomLine; otherwise the texts get every colour and bottomLine shares the first.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.syrerix.thumbnilmaker.ext.animShow
import com.syrerix.thumbnilmaker.ext.getColor
import com.syrerix.thumbnilmaker.ext.getPx
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

class TypoTemplate8(context: Context, premium: Boolean = false) :
    TextTemplate(context, R.drawable.thumbnail_8, R.layout.template_h, premium) {

    val typefaces = arrayListOf<Typeface>()

    init {
        typefaces.apply {
            add(Fonts_Class.get(context, "1873Winchester.ttf"))
        }

        // The order for the font is: single below, single above, double below, double above, then
        // single below with double above, double below with single above, single on both sides,
        // and double on both sides.
        typefaces.forEach { tf ->

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    bottomImageId = R.drawable.bg_line_single,
                    bottomMargin = 5.getPx()
                )
            )
            // This style sets only topImageId, so the bottom line view later receives whatever
            // bottomImageId the style holds by default.
            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    topImageId = R.drawable.bg_line_single,
                    bottomMargin = 5.getPx()
                )
            )

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    bottomImageId = R.drawable.bg_line_double,
                    bottomMargin = 5.getPx()
                )
            )
            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    topImageId = R.drawable.bg_line_double,
                    bottomMargin = 5.getPx()
                )
            )

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    bottomImageId = R.drawable.bg_line_single,
                    topImageId = R.drawable.bg_line_double,
                    bottomMargin = 5.getPx()
                )
            )

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    bottomImageId = R.drawable.bg_line_double,
                    topImageId = R.drawable.bg_line_single,
                    bottomMargin = 5.getPx()
                )
            )

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    bottomImageId = R.drawable.bg_line_single,
                    topImageId = R.drawable.bg_line_single,
                    bottomMargin = 5.getPx()
                )
            )

            textStyles.add(
                TextTemplateStyle(
                    tf,
                    R.layout.template_text_center,
                    false,
                    bottomImageId = R.drawable.bg_line_double,
                    topImageId = R.drawable.bg_line_double,
                    bottomMargin = 5.getPx()
                )
            )
        }
    }

    /**
     * bottomLine is started with animShow(3) before topLine with animShow(1), and both start
     * before super.animate runs the text animation.
     */
    override fun animate(onEnd: () -> Unit) {
        val bottomLine = root.findViewById<AppCompatImageView>(R.id.bottomLine)
        bottomLine.animShow(3)
        val topLine = root.findViewById<AppCompatImageView>(R.id.topLine)
        topLine.animShow(1)
        super.animate(onEnd)
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        val bottomLine = root.findViewById<AppCompatImageView>(R.id.bottomLine)
        // INVISIBLE keeps both lines' space reserved, so the text does not move when they appear.
        bottomLine.visibility = View.INVISIBLE
        val topLine = root.findViewById<AppCompatImageView>(R.id.topLine)
        topLine.visibility = View.INVISIBLE
    }

    override fun getHeightOffset(style: TextTemplateStyle): Int {
        // The same 50.getPx() is returned for all eight styles, whichever lines a style carries.
        return 50.getPx()
    }

    override fun applyExtraDesign(root: View, style: TextTemplateStyle) {
        // Both views are set on every apply, so a style naming only one line still passes its
        // other image id to the second view.
        root.findViewById<AppCompatImageView>(R.id.bottomLine).setImageResource(style.bottomImageId)
        root.findViewById<AppCompatImageView>(R.id.topLine).setImageResource(style.topImageId)
    }

    override fun applyColor(colorX: ColorX) {
        val colors = colorX.colorsWithAlpha
        // The palette must hold at least one colour, because colors[0] is read unconditionally for
        // the top line.
        val topColor = colors[0]
        val bottomColor: String
        // Example: [A, B, C, D] gives the texts [B, C], topLine A and bottomLine D. With three or
        // fewer colours, for example [A, B, C], the texts get all three and both lines take A.
        if (colors.size > 3) {
            applyTextsColor(colors.subList(1, colors.size - 1))
            bottomColor = colors[colors.size - 1]
        } else {
            applyTextsColor(colors)
            bottomColor = colors[0]
        }
        root.findViewById<AppCompatImageView>(R.id.topLine).setColorFilter(topColor.getColor())
        // The tints are applied after the text colours, so each line keeps its own colour even
        // when it matches a text colour.
        root.findViewById<AppCompatImageView>(R.id.bottomLine).setColorFilter(bottomColor.getColor())
    }
}
