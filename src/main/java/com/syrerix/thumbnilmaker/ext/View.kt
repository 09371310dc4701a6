/*
 * Extension helpers on View that reveal or hide it with a circular clip, render it into a bitmap,
 * and resize it through its layout params. On API 21 and above, animHide shrinks a circle from the
 * centre and sets INVISIBLE when it ends, while animShow sets VISIBLE first and grows a circle
 * from a chosen corner, edge or the centre. Below API 21 both only change visibility. The sizing
 * helpers write into the existing layoutParams, so the view must already have them.
 */
package com.syrerix.thumbnilmaker.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import com.flask.colorpicker.OnColorSelectedListener
import kotlin.math.hypot

fun View.animHide() {
    when {
        Build.VERSION.SDK_INT >= 21 -> {
            val cx = width / 2
            val cy = height / 2
            // The start radius is the half-diagonal, so the circle just covers the corners from
            // the centre: a 200x100 view gives hypot(100, 50), about 111.8.
            val initialRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, initialRadius, 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Visibility changes only once the animation ends, so the view stays on screen
                    // while the circle shrinks.
                    this@animHide.visibility = View.INVISIBLE
                }
            })
            anim.start()
        }
        else -> visibility = View.INVISIBLE
    }
}

fun View.animShow(startAnimationAt: Int = 4) {
    when {
        Build.VERSION.SDK_INT >= 21 -> {
            val width = this.width
            val height = this.height

            val cx: Int
            val cy: Int
            val finalRadius: Int
            // startAnimationAt picks the origin: 0 top-left, 1 left middle, 2 bottom-right, 3
            // right middle, any other value the centre. Corners use twice the larger side and
            // edges use 1.5 times the width.
            when (startAnimationAt) {
                0 -> {
                    cx = 0
                    cy = 0
                    // For a 300x200 view this gives 600.
                    finalRadius = width.let { if (it > height) it else height } * 2
                }
                1 -> {
                    cx = 0
                    cy = height / 2
                    finalRadius = (width * 1.5).toInt()
                }
                2 -> {
                    cx = width
                    cy = height
                    finalRadius =
                        width.let { if (it > height) it else height } * 2
                }
                3 -> {
                    cx = width
                    cy = height / 2
                    finalRadius = (width * 1.5).toInt()
                }
                else -> {
                    cx = width / 2
                    cy = height / 2
                    // From the centre the larger side is enough: a 300x200 view gives 300, more
                    // than its half-diagonal of about 180.
                    finalRadius = width.let { if (it > height) it else height }
                }
            }

            val anim = ViewAnimationUtils.createCircularReveal(
                this, cx, cy, 0f, finalRadius.toFloat()
            )
            anim.duration = 1000
            // The view has to be visible before the reveal starts, or the growing circle would not
            // be drawn.
            visibility = View.VISIBLE
            anim.start()
        }
        else -> visibility = View.VISIBLE
    }
}

fun View.colorPickerDialog(colorSelectionListener: OnColorSelectedListener) {
    context.colorPickerDialog(colorSelectionListener)
}

val View.bitmap: Bitmap?
    get() = run {
        // Views smaller than 10dp in either dimension are not rendered
        if (width >= 10.dp && height >= 10.dp) {
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            ).apply {
                // The view is laid out at its current bounds, then drawn onto a canvas backed by
                // the new bitmap. ARGB_8888 uses 4 bytes per pixel, so 100x100 takes 40,000 bytes.
                Canvas(this).let { canvas ->
                    layout(left, top, right, bottom)
                    draw(canvas)
                }
            }
        } else null
    }

fun View.setWidthRelativeToParent(parentWidth: Int, items: Int) {
    layoutParams = layoutParams.apply {
        // Integer division drops the remainder: a 1080-pixel parent with 7 items gives 154 each,
        // leaving 2 pixels unused.
        width = parentWidth / items
    }
    requestLayout()
}

fun View.setWidthRelativeToParent(parent: ViewGroup) {
    // Posting waits until the parent has been laid out, so its width and childCount are read after
    // layout rather than at call time.
    parent.post {
        setWidthRelativeToParent(parent.width, parent.childCount)
    }
}

fun View.square(size: Int) {
    layoutParams = layoutParams.apply {
        width = size
        height = size
    }
    // Assigning layoutParams already requests a layout; invalidate only schedules a redraw.
    invalidate()
}
