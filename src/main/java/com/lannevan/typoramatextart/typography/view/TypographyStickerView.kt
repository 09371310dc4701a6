/*
 * Displays text built by a Template as a sticker and draws it as stacked bitmaps, while touch
 * input selects, drags, tilts or erases the sticker. setText rebuilds the live content container
 * from the template. It then applies shadow, gradient and color and calls renderContent.
 * renderContent snapshots the container, masks it with the gradient image when a gradient is set,
 * cuts out the eraser layer's strokes and shows the result in finalImageView. Gradient and color
 * exclude each other: applyColor clears gradient, and a successful applyGradient clears color.
 * touchMode picks how touches are used: 0 for gestures, 1 for erasing, 2 for rotating.
 */
package com.lannevan.typoramatextart.typography.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.internal.art.typography.FeatureFlags
import app.internal.art.typography.defaults.EraserProvider
import app.internal.art.typography.model.ColorItem
import app.internal.art.typography.model.Eraser
import app.internal.art.typography.model.GradientInfo
import app.internal.art.typography.model.ShadowInfo
import app.internal.art.typography.model.Template
import app.internal.art.typography.text.TextScaler
import app.internal.art.typography.utils.BitmapOps
import app.internal.art.typography.utils.ColorParser
import app.internal.art.typography.utils.ColorPickerHelper

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.R

import kotlin.math.abs

@SuppressLint("ViewConstructor")
class TypographyStickerView @SuppressLint("WrongConstant", "ClickableViewAccessibility") constructor(
    mTemplate: Template,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StickerView(context, attrs, defStyleAttr) {
    /**
     * Receives only non-move events, and only in touchMode 0; its listener handles nothing itself.
     */
    val gestureDetector: GestureDetector = GestureDetector(context, DoubleTapListener())
    /**
     * Placeholder text, restored by resetSticker.
     */
    var stickerText: String =
        resources.getString(com.text.on.photo.quotes.creator.R.string.prompt_edit)
    /**
     * Every assignment rebuilds the content with the current text and replays the style animation,
     * because isChangeStyle is true.
     */
    var template: Template = mTemplate
        set(value) {
            field = value
            setText(stickerText, true)
        }
    /**
     * The setter sends the pen size and a black pen whose alpha comes from the eraser's opacity to
     * the eraser layer; the initial default does not run the setter, so init only sets the pen
     * size.
     */
    var eraser: Eraser = EraserProvider.defaultEraser()
        set(value) {
            field = value
            val erasingView = findViewById<EraserLayer>(R.id.erasingView)
            erasingView.setPenSize(value.penSize())
            erasingView.setPenColor(ColorParser.parse(ColorParser.withAlpha("#000000", value.opacity())))
        }
    /**
     * Only a non-null value is applied to the template; assigning null just forgets the value.
     */
    var shadow: ShadowInfo? = null
        set(value) {
            field = value
            if (value != null) {
                applyShadow(value)
            }
        }
    /**
     * Assigning null still runs applyGradient, which then only requests layout, and a render
     * follows in every case.
     */
    var gradient: GradientInfo? = null
        set(value) {
            field = value
            applyGradient(value)
            renderContent()
        }
    var color: ColorItem? = null
        set(value) {
            field = value
            if (value != null) {
                applyColor(value)
            }
        }
    /**
     * Holds the eraser-layer snapshot taken by updateStyle.
     */
    var tmpBmp: Bitmap? = null
    /**
     * Value 1 enables erasing, value 2 makes moves rotate the sticker, and value 0 lets the
     * gesture detector see touches.
     */
    var touchMode = 0
        set(value) {
            field = value
            // The eraser only reacts to touches in erase mode
            findViewById<EraserLayer>(R.id.erasingView).setEnable(value == 1)
        }
    /**
     * True from the start of a template animation until its completion callback finishes.
     */
    var isAnimating = false
    var stickerSelectCallBack: SelectListener? = null
    /**
     * Last touch point, set on ACTION_DOWN and after each rotating move, and used by rotateByDrag
     * to find the drag direction.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var contentContainerView: LinearLayout? = null

    /**
     * Looks the container up once and reuses the cached reference afterwards.
     */
    private fun contentContainer(): LinearLayout {
        val view = contentContainerView ?: findViewById<LinearLayout>(R.id.contentContainer)
        contentContainerView = view
        return view
    }

    init {
        // A property initializer does not run the setter, so this assignment is what builds the
        // first content view.
        template = mTemplate
        val erasingView = findViewById<EraserLayer>(R.id.erasingView)
        erasingView.setPenSize(eraser.penSize())
        erasingView.setOnEraseStartListener { }
        // Each erase stroke re-renders the content so the final image shows the erased areas.
        erasingView.setOnEraseListener { renderContent() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // When the feature flag is on, the eraser layer sees the event first, and if it consumes
        // the event nothing else runs; with the flag off the layer is never asked.
        if (FeatureFlags.isEraserEnabled() && findViewById<EraserLayer>(R.id.erasingView).onTouchEvent(
                motionEvent
            )
        ) {
            return true
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = motionEvent.x
                lastY = motionEvent.y
                stickerSelectCallBack?.onSelect(this)

                // The cast requires the host context to be a PresetActivity, otherwise it throws
                // ClassCastException.
                val activity = this.context as PresetActivity
                activity.setStickerView(this)
            }

            // In rotate mode moves are consumed here and never reach the superclass, so the
            // sticker tilts instead of moving.
            MotionEvent.ACTION_MOVE -> if (touchMode == 2) {
                return rotateByDrag(motionEvent)
            } else return super.onTouchEvent(motionEvent)

            MotionEvent.ACTION_UP -> {
                val activity = this.context as PresetActivity
                // Reads the sticker registered on ACTION_DOWN and stores its position in the
                // activity; the !! throws if none was registered.
                val tp = activity.getStickerView()!!
                var x = tp.x
                var y = tp.y
                activity.setTypo_x(x)
                activity.setTypo_y(y)
                Log.e("typoooxxx",x.toString())
                Log.e("typoooyyy",y.toString())
            }
        }
        // Down and up events also fall through to the superclass below.
        if (touchMode == 0 && motionEvent.action != MotionEvent.ACTION_MOVE) {
            gestureDetector.onTouchEvent(motionEvent)
        }
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Each move tilts by at most one degree per axis, and only when the pointer moved more than 3
     * px on that axis. Example: last point (100,100) and event (110,101) give deltaX 10, so
     * rotationY rises by 1 because the pointer moved right, while deltaY 1 leaves rotationX
     * unchanged. Moving down lowers rotationX.
     */
    fun rotateByDrag(motionEvent: MotionEvent): Boolean {
        var rotationY = findViewById<ImageView>(R.id.finalImageView).rotationY
        var rotationX = findViewById<ImageView>(R.id.finalImageView).rotationX
        val deltaX = abs((motionEvent.x - this.lastX).toDouble()).toFloat()
        val deltaY = abs((motionEvent.y - this.lastY).toDouble()).toFloat()
        if (deltaX > 3.0f) {
            if (lastX < motionEvent.x) {
                rotationY += 1.0f
            } else {
                rotationY -= 1.0f
            }
        }
        if (deltaY > 3.0f) {
            if (lastY < motionEvent.y) {
                rotationX -= 1.0f
            } else {
                rotationX += 1.0f
            }
        }
        applyRotation(rotationX, rotationY)
        this.lastX = motionEvent.x
        this.lastY = motionEvent.y
        return true
    }

    fun setColor(value: Int) {
        val textImageView = findViewById<ImageView>(R.id.textImageView)

        // The old filter is cleared first so the new matrix is not combined with an earlier tint.
        textImageView.getDrawable().setColorFilter(null)
        // Converts the text to gray and tints it with the given color
        val colorFilter = ColorMatrixColorFilter(
            floatArrayOf(
                0.33f, 0.33f, 0.33f, 0.0f, Color.red(value).toFloat(),
                0.33f, 0.33f, 0.33f, 0.0f, Color.green(value).toFloat(),
                0.33f, 0.33f, 0.33f, 0.0f, Color.blue(value).toFloat(),
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            )
        )
        textImageView.getDrawable().setColorFilter(colorFilter)
        // The tag keeps the color int on the view, and a long click on layGroup follows.
        textImageView.setTag(value)
        this.layGroup.performLongClick()
    }

    @SuppressLint("ResourceType")
    fun setImageId() {
        // Each call gives the container the next id after layGroup's id, because index is
        // incremented afterwards.
        contentContainer().setId(this.layGroup.getId() + this.index)
        this.index++
    }


    fun setText(
        text: String, isChangeStyle: Boolean = false
    ) {
        // The layout params are reset to the sticker's size before the new content is built.
        val layoutParams = this.stickerLayoutParams
        layoutParams.width = this.stickerWidth
        layoutParams.height = this.stickerHeight
        contentContainer().removeAllViews()
        try {
            contentContainer()
                .addView(this.template.createView(this, text))
        } catch (e: Exception) {
            // If createView fails, the exception is printed and the container stays empty.
            e.printStackTrace()
        }

        // For a style change the live container is shown and both rendered images are cleared to a
        // transparent background before the animation is prepared.
        if (isChangeStyle) {
            contentContainer()
                .setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.finalImageView)
                .setImageResource(com.text.on.photo.quotes.creator.R.drawable.bg_trasnsparent)
            findViewById<ImageView>(R.id.gradientImageView)
                .setImageResource(com.text.on.photo.quotes.creator.R.drawable.bg_trasnsparent)
            this.template.prepareAnimation()
        }

        // The work is posted so it runs after layout. With a style change a second post waits for
        // the container's own layout before the animation starts.
        this.post {
            if (isChangeStyle) {
                contentContainer().post {
                    isAnimating = true
                    template.animate {
                        // Color is applied last and applyColor clears gradient, so when both are
                        // set the color wins.
                        shadow?.let { applyShadow(it) }
                        gradient?.let { applyGradient(it) }
                        color?.let { applyColor(it) }
                        renderContent()
                        // The live content is hidden once the rendered image has been updated
                        Handler().postDelayed({
                            contentContainer().setVisibility(View.INVISIBLE)
                        }, 10L)
                        isAnimating = false
                    }
                }
            } else {
                shadow?.let { applyShadow(it) }
                gradient?.let { applyGradient(it) }
                color?.let { applyColor(it) }
                renderContent()
            }
        }
    }

    fun setTextSizeOnScale(text: String, i: Int) {
        TextScaler().scale(text, i)
    }


    /**
     * Lowers the size by 1 px per pass until the measured bounds fit. Example: text 500 px wide at
     * 40 px with maxWidth 400 keeps shrinking until its width is 400 or less, and the final size
     * is then set in pixels.
     */
    fun setWidthofContainer(textView: TextView, maxWidth: Int) {
        val paint = Paint()

        val rect = Rect()
        paint.setTypeface(textView.getTypeface())
        var textSize = textView.getTextSize()
        paint.setTextSize(textSize)
        val text = textView.getText().toString()
        paint.getTextBounds(text, 0, text.length, rect)
        // Shrinks the text size until the text fits into the given width
        while (true) {
            if (rect.width() <= maxWidth) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                break
            }
            textSize += -1.0f
            paint.setTextSize(textSize)
            paint.getTextBounds(text, 0, text.length, rect)
        }
    }

    fun setTxtSize(txt: String, widthPercent: Int) {
        // The text argument is not used; only the width percentage is passed on.
        setWidthHeightofLogoByPercentage(widthPercent)
    }

    override fun updateText() {
    }

    /**
     * With a gradient the first render updates the content for the new font. applyGradient then
     * rebuilds the gradient image from it, and the second render masks the text with that image.
     */
    override fun updateFont() {
        this.renderContent()
        val gradient = this.gradient
        if (gradient != null) {
            applyGradient(gradient)
            this.renderContent()
        }
    }

    override fun updateStyle() {
        this.tmpBmp = ColorPickerHelper.viewToBitmap(findViewById<EraserLayer>(R.id.erasingView))
    }

    override fun createContentView(): View {
        // Inflated without a parent, so the layout root's XML layout params are not applied.
        return LayoutInflater.from(context)
            .inflate(com.text.on.photo.quotes.creator.R.layout.layout_typography_sticker, null)!!
    }

    fun clearEraser() {
        // Re-rendering after clearing restores the areas that had been erased.
        findViewById<EraserLayer>(R.id.erasingView).clear()
        this.renderContent()
    }

    fun resetRotation() {
        applyRotation(0.0f, 0.0f)
    }

    fun applyRotation(rotationXVal: Float, rotationYVal: Float) {
        // A change is made only if both angles lie strictly between -179 and 180; otherwise the
        // call does nothing.
        if (-179.0f < rotationXVal && rotationXVal < 180.0f && -179.0f < rotationYVal && rotationYVal < 180.0f) {
            findViewById<ImageView>(R.id.finalImageView).rotationY = rotationYVal
            findViewById<ImageView>(R.id.finalImageView).rotationX = rotationXVal
            findViewById<RelativeLayout>(R.id.typographyLayout).rotationY = rotationYVal
            findViewById<RelativeLayout>(R.id.typographyLayout).rotationX = rotationXVal

            var angle = abs(rotationXVal.toDouble()).toFloat()
            if (angle < abs(rotationYVal.toDouble()).toFloat()) {
                angle = abs(rotationYVal.toDouble()).toFloat()
            }

            // Margin grows with the tilt so the rotated views are not clipped
            val margin = (if (angle >= 90.0f) 90.0f - (angle % 90.0f) else angle).toInt()
            Log.v("TypographyStickerView", "Rotation: $angle Margin: $margin")

            run {
                val params =
                    findViewById<ImageView>(R.id.finalImageView)
                        .layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, margin, margin, margin)
            }
            findViewById<ImageView>(R.id.finalImageView).requestLayout()
            run {
                val params =
                    findViewById<RelativeLayout>(R.id.typographyLayout)
                        .layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, margin, margin, margin)
            }
            findViewById<RelativeLayout>(R.id.typographyLayout).requestLayout()
        }
    }

    fun applyShadow(shadowInfo: ShadowInfo) {
        template.applyShadow(shadowInfo)
        this.requestLayout()
        this.renderContent()
    }

    fun applyColor(colorItem: ColorItem) {
        // Clearing gradient runs its setter, which renders once; the call below renders again.
        template.applyColor(colorItem)
        this.gradient = null
        this.requestLayout()
        this.renderContent()
    }

    fun applyGradient(gradientInfo: GradientInfo?) {
        val gradientEndColor =
            gradientInfo?.endColor()?.let { ColorParser.parse(it) } ?: 0
        val gradientStartColor =
            gradientInfo?.startColor()?.let { ColorParser.parse(it) } ?: 0
        // A missing color, or one that parses to 0, skips the bitmap work, leaving only the layout
        // request.
        if (gradientEndColor != 0 && gradientStartColor != 0) {
            val views = template.contentViews()
            for (view in views) {
                view.visibility = View.INVISIBLE
            }

            // The text is captured with a transparent shadow so only the glyphs get the gradient
            val previousShadow = this.shadow
            // Assigning shadow runs its setter, which applies this transparent shadow to the
            // template and renders. Restoring the previous value reapplies it only if it is
            // non-null.
            this.shadow = ShadowInfo(arrayListOf("#00FFFFFF"), 1, 0, 0)
            val contentBitmap =
                ColorPickerHelper.viewToBitmap(contentContainer())
            val gradientBitmap = if (contentBitmap == null) {
                null
            } else {
                // The !! cannot fail here because non-zero colors are only possible when
                // gradientInfo is non-null.
                BitmapOps.gradient(
                    contentBitmap, gradientEndColor, gradientStartColor, gradientInfo!!.orientation()
                )
            }
            this.shadow = previousShadow
            findViewById<ImageView>(R.id.gradientImageView)
                .setImageBitmap(gradientBitmap)
            this.color = null

            for (view in views) {
                view.visibility = View.VISIBLE
            }
        }

        this.requestLayout()
    }

    override fun onSizeChanged(i: Int, i1: Int, i2: Int, i3: Int) {
        super.onSizeChanged(i, i1, i2, i3)
        // Lets the template adjust its views to the new sticker size.
        template.onStickerSizeChanged(this)
    }

    fun resetSticker() {
        contentContainer().removeAllViews()
        this.invalidate()
        this.stickerText =
            this.resources.getString(com.text.on.photo.quotes.creator.R.string.prompt_edit)
        // The !! throws if no editor activity is set.
        this.editorActivity!!.changeValue()
    }

    override fun delete() {
        // After the superclass work, the eraser, rotation and all styles are reset; assigning null
        // to gradient also triggers a render.
        super.delete()
        this.clearEraser()
        this.resetRotation()
        this.shadow = null
        this.color = null
        this.gradient = null
    }

    fun renderContent() {
        // First renders typographyLayout into textImageView. The posted block then builds the
        // content bitmap, plain or masked by the gradient image, and cuts out the eraser strokes.
        // If the content or the eraser snapshot is null, finalImageView is set to null.
        if (ColorPickerHelper.viewToBitmap(findViewById<RelativeLayout>(R.id.typographyLayout)) != null) {
            findViewById<ImageView>(R.id.textImageView)
                .setImageBitmap(ColorPickerHelper.viewToBitmap(findViewById<RelativeLayout>(R.id.typographyLayout)))
            contentContainer().post {
                val contentBitmap: Bitmap?

                if (gradient == null) {
                    contentBitmap = ColorPickerHelper.viewToBitmap(
                        contentContainer()
                    )
                } else {
                    val gradientBitmap: Bitmap? =
                        ColorPickerHelper.viewToBitmap(
                            findViewById<ImageView>(R.id.gradientImageView)
                        )
                    contentBitmap = if (gradientBitmap == null) {
                        null
                    } else {
                        val textBitmap: Bitmap? =
                            ColorPickerHelper.viewToBitmap(
                                contentContainer()
                            )
                        if (textBitmap == null) {
                            null
                        } else {
                            BitmapOps.mask(textBitmap, gradientBitmap)
                        }
                    }
                }

                val finalImageView = findViewById<ImageView>(R.id.finalImageView)
                val eraserBitmap: Bitmap? =
                    ColorPickerHelper.viewToBitmap(findViewById<EraserLayer>(R.id.erasingView))
                val bitmap: Bitmap? =
                    if (eraserBitmap != null && contentBitmap != null) {
                        BitmapOps.erase(contentBitmap, eraserBitmap)
                    } else {
                        null
                    }

                finalImageView.setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.finalImageView).requestLayout()
            }
        }
    }

    fun updateText(output: String) {
        this.stickerText = output
        // Stores the text and rebuilds with the style animation.
        this.setText(this.stickerText, true)
    }

    class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Only delegates to the default handling and does nothing itself.
         */
        override fun onDoubleTap(event: MotionEvent): Boolean {
            return super.onDoubleTap(event)
        }
    }

    interface SelectListener {
        /**
         * The default is empty, so implementers only override it when they need it.
         */
        fun onSelect(typo_sticker: TypographyStickerView) {
        }
    }

    companion object
}
