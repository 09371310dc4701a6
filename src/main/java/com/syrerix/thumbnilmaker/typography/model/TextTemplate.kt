/*
 * Builds a typography sticker view from multi-line text. Each call to generate takes the next
 * style in turn, inflates a template layout once and reuses it, and turns every trimmed non-empty
 * line into a TextView. Each line is weighted inside a vertical container by how tall it must be
 * to span the default sticker width. The summed heights, margins, style inset and a subclass
 * height offset then size the sticker and the container, clamped to the editor bounds held in
 * DataHolder. Shadow, color, alignment, caps and the staggered slide-in animation act on the text
 * views from the latest generate.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart

import com.daimajia.easing.Glider
import com.daimajia.easing.Skill
import com.syrerix.thumbnilmaker.ext.roundToDecimal
import com.syrerix.thumbnilmaker.typography.DataHolder
import com.syrerix.thumbnilmaker.typography.view.StickerView
import com.syrerix.thumbnilmaker.typography.view.TypographyStickerView
import com.lannevan.typoramatextart.R

import java.math.RoundingMode
import java.text.DecimalFormat

abstract class TextTemplate(
    val context: Context,
    val imageResId: Int,
    val templateResId: Int,
    var premium: Boolean = false
) {
    /**
     * Inflated from templateResId on the first generate and reused by every later call; the
     * container is its child with id containerLayout.
     */
    protected lateinit var root: ViewGroup
    protected lateinit var container: LinearLayout
    protected lateinit var currentStyle: TextTemplateStyle
    /**
     * Styles that generate cycles through via styleIndex; an empty list makes the modulo in
     * generate throw.
     */
    protected var textStyles = arrayListOf<TextTemplateStyle>()
    /**
     * Views for the lines of the latest generate, in text order; cleared and refilled on each
     * call.
     */
    protected val textViews = arrayListOf<TextView>()
    open fun ignoreInGradient(): List<View> {
        return listOf()
    }

    open fun reset() {
    }

    var alignment = Gravity.CENTER
        set(value) {
            // Only views that exist now are updated; views built by a later generate take gravity
            // from their inflated layout.
            textViews.forEach {
                it.gravity = value
                it.requestLayout()
            }
            field = value
        }

    var allCaps = false
        set(value) {
            textViews.forEach {
                it.isAllCaps = value
                it.requestLayout()
            }
            field = value
        }

    fun applyShadow(shadow: Shadow) {
        val shadowColors = shadow.colorsWithAlpha
        val blur = shadow.blur
        val x = shadow.x
        val y = shadow.y

        // Shadow colors repeat cyclically: with two colors and three lines, the third line gets
        // the first color.
        textViews.forEachIndexed { index, textView ->
            textView.setShadowLayer(blur, x.toFloat(), y.toFloat(), Color.parseColor(
                shadowColors[index % shadowColors.size]))
        }
    }

    var styleIndex = 0
    fun generate(stickerView: TypographyStickerView, text: String): View {

        // With three styles, successive calls pick indices 0, 1, 2, 0 and so on.
        currentStyle = textStyles[styleIndex++ % textStyles.size]
        // Blank lines and surrounding spaces are dropped, so each TextView gets visible text.
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        val margin = stickerView.context.resources.getDimension(R.dimen.margin_sticker_content)
        val inflater = LayoutInflater.from(stickerView.context)
        if (!this::container.isInitialized) {
            root = inflater.inflate(templateResId, stickerView, false) as ViewGroup
            container = root.findViewById(R.id.containerLayout)!!
        }
        // Subclass hook, run before the new text views are built.
        reset()
        val cWidth = StickerView.DEFAULT_WIDTH
        val cHeight = StickerView.DEFAULT_HEIGHT

        var nHeight = 0f
        var totalWeight = 0F

        // Line height scaled so that the line's text fills the default sticker width
        fun calcSize(paint: TextPaint, currentText: String): Float {
            val textSize = getFontSize(paint, currentText, currentStyle.typeface)
            // The bounds are measured at size 10, so the height-to-width ratio scales to the
            // height at which the line spans cWidth: with a width of 1000, bounds of 50 by 8 give
            // 160.
            return cWidth * textSize[1] / textSize[0]
        }

        textViews.clear()
        // The first pass only measures; every line then gets the smallest per-line height, so the
        // widest line still fits and all lines share one weight.
        fun calcEqualSize() {
            var size = Float.MAX_VALUE
            lines.forEach {
                val textView = inflater.inflate(currentStyle.textId, root, false) as AppCompatTextView
                textView.text = it
                val lineHeight = calcSize(textView.paint, it)
                if (lineHeight < size) {
                    size = lineHeight
                }
            }
            lines.forEach {
                val textView = inflater.inflate(currentStyle.textId, root, false) as AppCompatTextView
                textView.text = it
                textView.typeface = currentStyle.typeface
                textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, size)
                textViews.add(textView)
                totalWeight += size
                nHeight += size
            }
        }

        if (currentStyle.equalTextSize) {
            calcEqualSize()
        } else {
            lines.forEach {
                val textView = inflater.inflate(currentStyle.textId, root, false) as AppCompatTextView
                textView.text = it
                textView.typeface = currentStyle.typeface
                val lineHeight = calcSize(textView.paint, it)
                // The weight is the line's own height, so shorter lines get taller rows.
                textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, lineHeight)
                textViews.add(textView)
                totalWeight += lineHeight
                nHeight += lineHeight
            }
        }

        // Runs after the text views exist but before sizing, so a subclass can adjust the root for
        // the current style.
        applyExtraDesign(root, currentStyle)

        val fullHeight = margin * 2 + getHeightOffset(currentStyle)
        val insetH = 2 * currentStyle.inset
        // Total unscaled height: line heights plus margins on both sides, the subclass offset and
        // the inset on both sides.
        val charHeight = nHeight + (fullHeight + insetH)

        val pw = cWidth / charHeight

        val formatter = DecimalFormat("#.#")
        formatter.roundingMode = RoundingMode.CEILING
        val realRatio = pw.roundToDecimal("#.#", RoundingMode.CEILING)

        // Width-to-height ratio, rounded by roundToDecimal with the "#.#" pattern and ceiling
        // mode, and kept at least 0.26 so very tall text still gets a usable width.
        val ratio = if (realRatio <= 0.26F) .26f else realRatio
        var h = charHeight
        var w = cWidth
        var finalH: Int
        Log.v(TAG, "w:$w h:$h r:$pw ratio:$ratio")

        val maxH = DataHolder.editorHeight
        val maxW = DataHolder.editorWidth
        // Content taller than the editor is cut to the editor height and the width is recomputed
        // from the ratio: height 3000, editor height 2000 and ratio 0.5 give a width of 1000 plus
        // the doubled inset.
        if (h > maxH) {
            val diff = h - maxH
            h -= diff
            w = (h * ratio + insetH).toInt()
        }

        // Narrow results are widened by a fixed 300, which the width cap below can still reduce.
        if (w < 600) {
            w += 300
        }

        // Width is capped at the editor width and the height follows from the ratio.
        if (w > maxW) {
            val diff = w - maxW
            w -= diff
            h = w / ratio
        }

        finalH = h.toInt()
        // Short results get an extra 100; the cap below then keeps the height within the editor.
        if (finalH < 250) {
            finalH += 100
        }

        // A final height above the editor height is replaced by the editor height.
        if (finalH > maxH) {
            finalH = maxH
        }

        // The weights sum to the total line height, so each line's share of the container equals
        // its share of nHeight.
        container.weightSum = totalWeight
        // Square frames keep the sticker at its default size and only resize the container; other
        // styles resize the sticker itself.
        if (currentStyle.squareFrame) {
            container.layoutParams.apply {
                width = w
                height = finalH
            }
            stickerView.setSize(StickerView.DEFAULT_WIDTH, StickerView.DEFAULT_HEIGHT)
        } else {
            stickerView.setSize(w, finalH)
        }
        setContainerInsets(stickerView)

        // Views from an earlier call are removed before the new lines are added.
        container.removeAllViews()
        textViews.forEach {
            container.addView(it)
        }
        return root
    }

    fun setContainerInsets(stickerView: TypographyStickerView) {
        val ns = stickerView.stickerWidth
        // The inset is scaled by the sticker width against the default width in integer
        // arithmetic: an inset of 40 on a sticker half the default width gives 20, with fractions
        // dropped.
        val inset = (currentStyle.inset * ns / StickerView.DEFAULT_WIDTH)
        val cp = container.layoutParams as ViewGroup.MarginLayoutParams
        cp.setMargins(inset, inset, inset, inset)
    }

    abstract fun applyColor(colorX: ColorX)

    open fun applyExtraDesign(root: View, style: TextTemplateStyle) {
    }

    protected fun applyTextsColor(colors: List<String>) {
        textViews.forEachIndexed { index, textView ->
            val color = colors[index % colors.size]
            textView.setTextColor(Color.parseColor(color))
        }
    }

    open fun getHeightOffset(style: TextTemplateStyle): Int {
        return 0
    }

    fun getFontSize(
        paint: Paint,
        text: String,
        typeface: Typeface
    ): FloatArray {
        val testTextSize = 10f
        // Sets the size and typeface on the passed paint object itself, not on a copy.
        paint.textSize = testTextSize
        paint.typeface = typeface
        var height = paint.fontSpacing

        val b = Rect()
        // Returns the tight glyph bounds at size 10, width first, then height.
        paint.getTextBounds(text, 0, text.length, b)
        val width = b.width().toFloat()
        height = b.height().toFloat()
        Log.v(TAG, "H:" + height + " W:" + width)

        return floatArrayOf(width, height)
    }

    fun getFitFontSize(
        boundWidth: Float,
        boundHeight: Float,
        paint: Paint,
        text: String,
        typeface: Typeface
    ): FloatArray {
        val testTextSize = 10f
        paint.textSize = testTextSize
        paint.typeface = typeface
        val b = Rect()
        paint.getTextBounds(text, 0, text.length, b)
        // Scales the test size so the text fills each bound separately: a bound of 300 over a
        // measured width of 60 gives 50; a zero measured size yields an infinite or NaN float.
        val resWidth: Float = boundWidth * testTextSize / b.width()
        val resHeight: Float = boundHeight * testTextSize / b.height()

        return floatArrayOf(resWidth, resHeight)
    }

    open fun prepareAnimation() {
        // Hides every line so that animate can reveal each one when its own slide starts.
        textViews.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    open fun animate(onEnd: () -> Unit) {
        var s: AnimatorSet? = null
        var delay = 0L
        // Starts are staggered by 100 ms per line, and only the last line's set calls onEnd, so
        // with no text views onEnd is never called.
        textViews.forEachIndexed { i, view ->
            view.postDelayed({
                s = animate(view, i)
                if (i == textViews.size - 1) {
                    s?.doOnEnd {
                        onEnd()
                    }
                }

                s!!.doOnStart {
                    view.visibility = View.VISIBLE
                }
                s!!.start()
            }, delay)

            delay += 100L
        }
    }

    protected fun animate(view: View, index: Int): AnimatorSet {
        val set = AnimatorSet()
        val easeSkill = Skill.CircEaseIn
        val w = view.width
        val h = container.height
        set.playTogether(
            if (index % 2 == 0) {
                Glider.glide(easeSkill, 600F, ObjectAnimator.ofFloat(view, "translationX", -w.toFloat(), 0f))
            } else {
                Glider.glide(easeSkill, 600F, ObjectAnimator.ofFloat(view, "translationX", w.toFloat(), 0f))
            }
        )
        set.duration = 600L
        return set
    }

    protected var equalRatio = false

    /**
     * Log tag
     */
    private   val TAG = "TextTemplate"
}
