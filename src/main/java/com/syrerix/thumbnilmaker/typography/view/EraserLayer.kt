/*
 * Paints freehand strokes into an off-screen bitmap and shows that bitmap, with the stroke in
 * progress drawn on top, whenever the view redraws. Once enable is set, touch events build a
 * smoothed Path through touchStart, touchMove and touchUp, and only touchUp burns the path into
 * the bitmap through the shared canvas field. The bitmap and canvas are created or resized in
 * onSizeChanged, so loadImage needs layout (or setBackgroundColor) to have run first. The xfermode
 * on penPaint picks SCREEN or CLEAR for each stroke, and saveImage writes the bitmap to a file.
 */
package com.syrerix.thumbnilmaker.typography.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.lannevan.typoramatextart.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class EraserLayer : View {

    companion object {

        /**
         * Minimum finger movement before the path is extended */
        private var TOUCH_TOLERANCE = 4f
    }

    /**
     * Callbacks fired on every ACTION_MOVE and ACTION_UP; both must be set through onDrawing and
     * onDrawingStopped before the first enabled touch, or the lateinit access throws.
     */
    private lateinit var drawing: () -> Unit
    private lateinit var drawingStopped: () -> Unit

    /**
     * Backing image that strokes accumulate in; canvas draws into it, and onDraw copies it to the
     * screen.
     */
    private var bmp: Bitmap? = null
    private var canvas: Canvas? = null
    /**
     * Last accepted touch point, used as the control point of the next curve segment.
     */
    private var xPosition = 0f
    private var yPosition = 0f
    private var penPath = Path()
    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var penPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawMode = false
    /**
     * When false, onTouchEvent returns false, so touches pass to views underneath and no stroke is
     * drawn.
     */
    var enable = false

    var penColor: Int
        get() = penPaint.color
        set(color) {
            penPaint.color = color
        }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPen()
    }

    /**
     * Draws the stored bitmap first and then the unfinished path, so the live stroke shows before
     * touchUp commits it; bmp must already exist.
     */
    private fun drawView(canvas: Canvas) {
        canvas.drawBitmap(bmp!!, 0f, 0f, bitmapPaint)
        canvas.drawPath(penPath, penPaint)
    }

    /**
     * Resets the pen to a round black stroke of penSize in SCREEN mode and sets drawMode to true,
     * so every call, including from the penSize setter, discards an earlier penColor.
     */
    private fun initPen() {
        //drawMode true for draw mode, drawMode false for clear mode
        drawMode = true
        penPaint.isAntiAlias = true
        penPaint.color = Color.BLACK
        penPaint.style = Paint.Style.STROKE
        penPaint.strokeJoin = Paint.Join.ROUND
        penPaint.strokeCap = Paint.Cap.ROUND
        penPaint.strokeWidth = penSize
        penPaint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.SCREEN))
    }

    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - xPosition)
        val dy = Math.abs(y - yPosition)
        // Moves under the tolerance in both axes are ignored, e.g. from (0,0) to (2,3); a move to
        // (10,4) passes because dx is 10.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves toward the midpoint of the old and new points with the old point as control,
            // which smooths the line: old (0,0) and new (10,4) end the curve at (5,2).
            penPath.quadTo(xPosition, yPosition, (x + xPosition) / 2, (y + yPosition) / 2)
            xPosition = x
            yPosition = y
        }

        // Redraws even when the point was skipped.
        invalidate()
    }

    /**
     * How we start our line */
    private fun touchStart(x: Float, y: Float) {
        penPath.reset()
        penPath.moveTo(x, y)
        xPosition = x
        yPosition = y
    }

    private fun touchUp() {
        // Closes the gap between the last midpoint and the last accepted point.
        penPath.lineTo(xPosition, yPosition)
        // Commits the stroke into the bitmap; with no canvas the stroke is lost when the path is
        // reset.
        canvas?.drawPath(penPath, penPaint)

        penPath.reset()
        // Restores the xfermode for the next stroke from drawMode.
        if (drawMode) {
            penPaint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.SCREEN))
        } else {
            penPaint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        }
        invalidate()
    }

    /**
     * Clear everything */
    fun clear() {
        /**
         * Clear the layer to fully transparent.*/
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Also drops a stroke still in progress.
        penPath.reset()
        invalidate()
    }

    /**
     * Loads the given bitmap into the layer.
     * @param bitmap image to be loaded */
    fun loadImage(bitmap: Bitmap) {
        /**
         * First clear all previous drawings.*/
        canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // The given bitmap replaces the backing one and becomes the canvas target; the cleared old
        // one is recycled unless the same object was passed in.
        val previous = bmp
        bmp = bitmap
        canvas!!.setBitmap(bmp)
        if (previous !== bitmap) previous?.recycle()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawView(canvas)
    }

    fun onDrawing(drawing: () -> Unit) {
        this.drawing = drawing
    }

    fun onDrawingStopped(drawingStopped: () -> Unit) {
        this.drawingStopped = drawingStopped
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sizes under 10 px in either dimension are ignored, leaving any existing bitmap and
        // canvas unchanged.
        if (w < 10 || h < 10) {
            return
        }
        // The first layout makes a blank ARGB_8888 bitmap; later ones stretch the existing content
        // to the new size without filtering.
        bmp = if (bmp == null) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createScaledBitmap(bmp!!, w, h, false)
        }
        // The canvas is created once and rebound to each new bitmap, so strokes keep landing in
        // the current one.
        if (canvas == null) {
            canvas = Canvas(bmp!!)
            canvas!!.drawColor(Color.TRANSPARENT)
        } else {
            canvas!!.setBitmap(bmp)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enable) {
            return false
        }
        // Touch coordinates are shifted by this margin to map into bitmap space, e.g. a touch at
        // (50,50) with a 10 px margin draws at (40,40).
        val margin = resources.getDimension(R.dimen.margin_sticker_content)
        val x = event.x-margin
        val y = event.y-margin
        when (event.action) {
            // Picks CLEAR to erase or SCREEN to lighten for the whole new stroke.
            MotionEvent.ACTION_DOWN -> {
                if (!drawMode) {
                    penPaint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                } else {
                    penPaint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.SCREEN))
                }
                touchStart(x, y)
            }
            MotionEvent.ACTION_UP -> {
                touchUp()
                drawingStopped.invoke()
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(x, y)
                drawing.invoke()
            }
        }
        // Consuming the event keeps the view receiving the MOVE and UP events of the gesture.
        return true
    }

    /**
     * @param filePath full path where image will saved.
     * @param filename name of file you want to save.
     * @param format format of image. JPEG or PNG.
     * @param quality quality of image.
     * quality can't be greater that 100. */
    fun saveImage(filePath: String, filename: String, format: Bitmap.CompressFormat, quality: Int): Boolean {
        // Values over 100 are rejected before any file is opened.
        return if (quality > 100) {
            Log.d("saveImage", "quality cannot be greater that 100")
            false
        } else {
            var stream: FileOutputStream? = null
            try {
                val file: File
                // The compress result becomes the return value; JPEG gets a .jpg name, while PNG
                // and every other format are written as PNG with a .png name.
                when (format) {
                    Bitmap.CompressFormat.PNG -> {
                        file = File(filePath, "$filename.png")
                        stream = FileOutputStream(file)
                        bmp!!.compress(Bitmap.CompressFormat.PNG, quality, stream)
                    }
                    Bitmap.CompressFormat.JPEG -> {
                        file = File(filePath, "$filename.jpg")
                        stream = FileOutputStream(file)
                        bmp!!.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    }
                    else -> {
                        file = File(filePath, "$filename.png")
                        stream = FileOutputStream(file)
                        bmp!!.compress(Bitmap.CompressFormat.PNG, quality, stream)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a missing bitmap or an unwritable path, makes the
                // method return false.
                e.printStackTrace()
                false
            } finally {
                try {
                    // The stream is closed on every path, and a close failure is only logged.
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Fills the off-screen canvas with the colour as well as the view background; if no canvas
        // exists yet, one is made here and onSizeChanged later attaches the bitmap to it.
        if (canvas == null) {
            canvas = Canvas()
        }
        canvas!!.drawColor(color)
        super.setBackgroundColor(color)
    }

    /**
     * Changing the size reapplies all pen settings through initPen.
     */
    var penSize: Float = 15f
        set(size) {
            field = size
            initPen()
        }
}
