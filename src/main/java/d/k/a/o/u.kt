package d.k.a.o

import android.content.res.Resources

/** Editor state shared across screens, and the screen size. */
object u {
    /** Set from the billing check. */
    var isPremium = false
    /** Set when a canvas size was already chosen, so the editor skips its ratio picker. */
    var skipRatio = false
    /** Set when the background chooser is opened from the editor: the new background is then undoable. */
    var backgroundFromEditor = false

    fun screenWidth() = Resources.getSystem().displayMetrics.widthPixels

    fun screenHeight() = Resources.getSystem().displayMetrics.heightPixels
}
