package app.internal.art.typography.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

/**
 * Bitmap steps of the typography sticker: the gradient fill, recolouring the content with it and the eraser cut.
 */
object BitmapOps {
    /**
     * The given bitmap's ink filled with a linear gradient from startColor to endColor, running
     * through the centre at angle degrees (0 = left to right).
     */
    fun gradient(bitmap: Bitmap, endColor: Int, startColor: Int, angle: Float): Bitmap {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val rad = Math.toRadians(angle.toDouble())
        val dx = (Math.cos(rad) * w / 2).toFloat()
        val dy = (Math.sin(rad) * h / 2).toFloat()
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            shader = LinearGradient(w / 2 - dx, h / 2 - dy, w / 2 + dx, h / 2 + dy, startColor, endColor, Shader.TileMode.CLAMP)
        }
        Canvas(out).drawRect(0f, 0f, w, h, paint)
        return combine(out, bitmap, PorterDuff.Mode.DST_IN)
    }

    /** The content, in the fill's colours wherever the fill has ink (the content's alpha kept). */
    fun recolour(content: Bitmap, fill: Bitmap): Bitmap {
        val out = content.copy(Bitmap.Config.ARGB_8888, true)
        for (y in 0 until minOf(out.height, fill.height)) for (x in 0 until minOf(out.width, fill.width)) {
            val f = fill.getPixel(x, y)
            if (Color.alpha(f) > 0) out.setPixel(x, y, (out.getPixel(x, y) and 0xFF000000.toInt()) or (f and 0xFFFFFF))
        }
        return out
    }

    /** The content less whatever the eraser layer has painted. */
    fun erase(content: Bitmap, eraser: Bitmap): Bitmap = combine(content, eraser, PorterDuff.Mode.DST_OUT)

    private fun combine(dst: Bitmap, src: Bitmap, mode: PorterDuff.Mode): Bitmap {
        val out = dst.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(out).drawBitmap(src, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(mode) })
        return out
    }
}
