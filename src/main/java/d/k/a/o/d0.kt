package d.k.a.o

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

/** Bitmap helpers of the editor's save and share. */
object d0 {
    /** A copy of base with top drawn over it, scaled to base's size. */
    fun overlay(base: Bitmap, top: Bitmap): Bitmap {
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(top, null, Rect(0, 0, result.width, result.height), null)
        return result
    }
}
