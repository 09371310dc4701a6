package com.lannevan.typoramatextart.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that clips its children to a rounded rectangle whose corner radius resetShapeSize sets. */
class ShapeLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val path = Path()
    private var radius = 0f

    fun resetShapeSize(size: Int) {
        radius = size.toFloat()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
