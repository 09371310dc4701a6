package com.syrerix.thumbnilmaker.typography.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.syrerix.thumbnilmaker.ext.px
import com.syrerix.thumbnilmaker.ext.roundToDecimal
import com.syrerix.thumbnilmaker.typography.DataHolder
import com.lannevan.typoramatextart.Editor_Activity
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.model.SingeltonPattern

import java.math.RoundingMode

/**
 * A RelativeLayout that inflates layout_sticker, puts the subclass's content view into
 * stickerContainer, and lets the user drag, resize, rotate, flip, lock and delete it. Its position
 * is the leftMargin and topMargin of stickerLayoutParams inside the parent editor layout.
 */
abstract class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /* default values for sticker */
    private var ratio: Float = 1F
    var stickerWidth = DEFAULT_WIDTH
    var stickerHeight = DEFAULT_HEIGHT
    var index = 0
    var pos = 0
    var stickerId: Int = 0
    /**
     * scaleSticker applies a new size only when both the height and the width are strictly above
     * these minimums.
     */
    var miniWidth: Int = 200
    var miniHeight: Int = 200
    var isDeleted = false
    var isLocked = false
    /**
     * A flip counter: an even value means the content is not mirrored (scaleX 1), an odd value
     * means it is mirrored (scaleX -1).
     */
    var flip = 0
    /**
     * Assigned from the parent in onAttachedToWindow, so handlers that use it must not run before
     * the view is attached.
     */
    lateinit var editorLayout: RelativeLayout
    lateinit var deleteCallback: () -> Unit
    var layGroup: RelativeLayout = this
    /**
     * The resize, rotate and drag gestures each reuse basex and basey with a different meaning:
     * the raw touch point, the vector from the pivot, or the touch offset from the margins.
     */
    var basex = 0
    var basey = 0
    /**
     * The sticker centre in editor-layout coordinates, fixed on ACTION_DOWN of a rotate gesture.
     */
    var pivx = 0
    var pivy = 0
    var startDegree = 0f
    var editorActivity: Editor_Activity? = null
    private lateinit var stickerLayoutParams: LayoutParams
    var baseh = 0
    var basew = 0
    var margl = 0
    var margt = 0
    var v: Array<String>? = null

    /**
     * inflate must run before any findViewById. The abstract stickerContentLayout() is called
     * here, before a subclass's own properties are initialized.
     */
    init {
        inflate(context, R.layout.layout_sticker, this)

        // The width starts at stickerWidth (DEFAULT_WIDTH) and the height wraps the content until
        // setSize or scaleSticker sets it.
        stickerLayoutParams =
            RelativeLayout.LayoutParams(stickerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)

        layGroup.setLayoutParams(stickerLayoutParams)
        editorActivity = getActivity()

        val stickerContentLayout: View = stickerContentLayout()
        findViewById<RelativeLayout>(R.id.stickerContainer).addView(stickerContentLayout)

        // Always returns true, so the button consumes every touch even while locked.
        findViewById<ImageButton>(R.id.btnScale).setOnTouchListener OnT@{ _, event ->
            if (!isLocked) {
                val x2 = event.rawX.toInt()
                val y2 = event.rawY.toInt()
                // The argument is RelativeLayout.LayoutParams, so this resolves to the class's own
                // overload, which only replaces the stored params and does not apply them.
                val params = layGroup.layoutParams as LayoutParams
                setLayoutParams(params)

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        onResizeStart()
                        layGroup.invalidate()
                        basex = x2
                        basey = y2
                        basew = layGroup.width
                        baseh = layGroup.height
                        val points = IntArray(2)
                        layGroup.getLocationOnScreen(points)
                        margl = getLayoutParams_2().leftMargin
                        margt = getLayoutParams_2().topMargin
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // The direction of the drag from the touch-down point, in degrees,
                        // normalized to the range 0 to 360.
                        val angle = Math.toDegrees(
                            Math.atan2(
                                (y2 - basey).toDouble(),
                                (x2 - basex).toDouble()
                            )
                        ).toFloat().let { if (it < 0) it + 360 else it }

                        val x: Int = x2 - basex
                        val y: Int = y2 - basey

                        val distance = Math.sqrt((x * x + y * y).toDouble())
                        // Projects the drag onto the sticker's rotated vertical axis. With
                        // rotation 90, dragging 50 px right gives angle 0, sin(-90°) = -1 and ny =
                        // -50, so the sticker shrinks.
                        val ny: Int = Math.floor(
                            distance *
                                    Math.sin(
                                        Math.toRadians(
                                            (angle - layGroup.rotation).toDouble()
                                        )
                                    )
                        ).toInt()

                        // Example with rotation 0: dragging 50 px straight down gives angle 90 and
                        // ny = 50, so the requested height is baseh + 50.
                        scaleSticker(ny + baseh)
                        layGroup.performLongClick()
                        onResize()
                    }

                    MotionEvent.ACTION_UP -> onResizeComplete()
                }
            }
            true
        }

        // Touch points are converted to editor-layout coordinates so that they share a frame with
        // the margins used for the pivot.
        findViewById<ImageButton>(R.id.btnRotate).setOnTouchListener OnT@{ _, event ->
            if (!isLocked) {
                val params = layGroup.layoutParams as LayoutParams
                setLayoutParams(params)

                val points2 = IntArray(2)
                editorLayout.getLocationOnScreen(points2)
                val x2: Int = event.rawX.toInt() - points2[0]
                val y2: Int = event.rawY.toInt() - points2[1]

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        layGroup.invalidate()
                        startDegree = layGroup.rotation
                        val location = getLayoutParams_2()
                        pivx = location.leftMargin + width / 2
                        pivy = location.topMargin + height / 2

                        // The y difference is reversed (pivy - y2) so that atan2 measures angles
                        // with y pointing up.
                        basex = x2 - pivx
                        basey = pivy - y2
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val px = pivx
                        val py = pivy

                        val prevAngle = Math.toDegrees(
                            Math.atan2(
                                basey.toDouble(), basex.toDouble()
                            )
                        )
                        val newAngle = Math.toDegrees(
                            Math.atan2(
                                (py - y2).toDouble(),
                                (x2 - px).toDouble()
                            )
                        )

                        // Example: starting right of the pivot (prevAngle 0) and moving directly
                        // below it (newAngle -90) gives finalAngle 90, a clockwise turn matching
                        // View rotation. toInt drops fractional degrees and negative results are
                        // shifted by 360.
                        var finalAngle: Int = (prevAngle - newAngle).toInt()
                        finalAngle = if (finalAngle < 0) {
                            finalAngle + 360
                        } else {
                            finalAngle
                        }

                        layGroup.setRotation((startDegree + finalAngle) % 360f)
                    }
                }
            }
            true
        }

        // The editor layout's click runs before the sticker is removed, and then onDelete marks it
        // deleted and fires the callback.
        findViewById<ImageButton>(R.id.btnDelete).setOnClickListener {
            if (!isLocked) {
                stickerId = 0
                editorLayout.performClick()

                editorLayout.removeView(layGroup)
                onDelete()
            }
        }
        // The shared flip flag in SingeltonPattern is toggled on every click, while the local
        // mirroring only happens when unlocked.
        findViewById<ImageButton>(R.id.btnFlip).setOnClickListener {
            val singeltonPattern = SingeltonPattern.getInstance()
            singeltonPattern.setFlip(!singeltonPattern.isFlip())
            if (!isLocked) {
                if (flip % 2 == 0) {
                    findViewById<RelativeLayout>(R.id.stickerContainer).scaleX = -1f
                    flip++
                } else {
                    flip++
                    findViewById<RelativeLayout>(R.id.stickerContainer).scaleX = 1f
                }
            }
        }
        // The icon is picked from the state before the toggle, so unlocking shows the unlock icon,
        // which matches setLockView.
        findViewById<ImageButton>(R.id.btnLock).setOnClickListener {
            val id = if (isLocked) {
                R.drawable.unlock
            } else {
                R.drawable.lock
            }
            findViewById<ImageButton>(R.id.btnLock).setImageResource(id)
            this.isLocked = !this.isLocked
        }
    }

    /**
     * Unwraps the ContextWrapper chain through baseContext and returns null if no Editor_Activity
     * is found.
     */
    private fun getActivity(): Editor_Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Editor_Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun setLockView() {
        if (isLocked) {
            findViewById<ImageButton>(R.id.btnLock).setImageResource(R.drawable.lock)
        } else {
            findViewById<ImageButton>(R.id.btnLock).setImageResource(R.drawable.unlock)
        }
    }

    fun deleteSticker() {
        if (!isLocked) {
            stickerId = 0
            editorLayout.performClick()

            editorLayout.removeView(layGroup)
            onDelete()
        }
    }

    fun disableControls() {
        val controlView = findViewById<RelativeLayout>(R.id.controlsContainer)
        controlView.visibility = View.GONE
    }

    /**
     * Refreshes the lock icon from isLocked before showing the controls.
     */
    fun enableControls() {
        setLockView()
        val controlView = findViewById<RelativeLayout>(R.id.controlsContainer)
        controlView.visibility = View.VISIBLE
    }

    fun flip() {
        if (!isLocked) {
            if (flip % 2 == 0) {
                findViewById<RelativeLayout>(R.id.stickerContainer).scaleX = -1f
                flip++
            } else {
                flip++
                findViewById<RelativeLayout>(R.id.stickerContainer).scaleX = 1f
            }
        }
    }

    fun getLeftPosition(): Int {
        return stickerLayoutParams.leftMargin
    }

    fun getOpacity(): Float {
        return findViewById<RelativeLayout>(R.id.stickerContainer).alpha
    }

    /**
     * These return stickerContainer's offsets inside this view, not the sticker's margins in the
     * editor; those come from getLeftPosition and getTopPosition.
     */
    fun getPositionX(): Int {
        return findViewById<RelativeLayout>(R.id.stickerContainer).left
    }

    fun getPositionY(): Int {
        return findViewById<RelativeLayout>(R.id.stickerContainer).top
    }

    fun getTopPosition(): Int {
        return stickerLayoutParams.topMargin
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent must be a RelativeLayout, or this cast throws.
        editorLayout = parent as RelativeLayout
    }

    /**
     * Rotation is reset before the callback runs, and the callback fires only if one was
     * registered through onDelete(callback).
     */
    protected open fun onDelete() {
        layGroup.setRotation(0f)
        isDeleted = true
        if (::deleteCallback.isInitialized) {
            deleteCallback()
        }
    }

    fun onDelete(deleteCallback: () -> Unit) {
        this.deleteCallback = deleteCallback
    }

    /**
     * called when sticker is resizing
     */
    abstract fun onResize()

    /**
     * called when sticker resize complete
     */
    abstract fun onResizeComplete()

    /**
     * called when sticker starts resizing
     */
    abstract fun onResizeStart()

    /**
     * Every event, even while locked, brings the sticker to the front, clicks it, calls disableall
     * on the activity and shows the controls. Only the dragging is blocked by the lock.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var x: Int
        var y: Int
        layGroup.bringToFront()
        layGroup.performClick()
        editorActivity?.disableall()
        enableControls()

        if (!isLocked) {
        when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    layGroup.invalidate()

                    val dx = event.rawX
                    val dy = event.rawY
                    // Stores the finger's offset from the current margins so the sticker does not
                    // jump under the finger.
                    basex = (dx - stickerLayoutParams.leftMargin).toInt()
                    basey = (dy - stickerLayoutParams.topMargin).toInt()

                }

                MotionEvent.ACTION_MOVE -> {

                    x = event.rawX.toInt()
                    y = event.rawY.toInt()
                    // A new margin is accepted only if at least a third of the sticker stays
                    // inside the editor. Example: width 300 and editor width 1000 allow leftMargin
                    // between -200 and 900, exclusive.
                    if (((x - basex) > 0 - (layGroup.width * 2 / 3)) && ((x - basex) < editorLayout.width - (layGroup.width / 3))) {
                        stickerLayoutParams.leftMargin = x - basex
                    }
                    if (((y - basey) > 0 - (layGroup.height * 2 / 3)) && ((y - basey) < editorLayout.height - (layGroup.height / 3))) {
                        stickerLayoutParams.topMargin = y - basey
                    }
                    // Large negative right and bottom margins keep the parent's far edges from
                    // limiting the sticker's size when it moves near them.
                    stickerLayoutParams.rightMargin = -9999999
                    stickerLayoutParams.bottomMargin = -9999999
                    layGroup.setLayoutParams(stickerLayoutParams)
                }
            }
        }

        return true
    }

    /**
     * The width follows the requested height through ratio. A rejected size still reapplies the
     * params and re-syncs stickerWidth and stickerHeight with the current ones.
     */
    fun scaleSticker(size: Int) {
        val width = (size * ratio).roundToDecimal("#.#", RoundingMode.CEILING).toInt()
        // With ratio 1 and both minimums at 200, a size of 200 is rejected and 201 is accepted.
        if (size > miniHeight && width > miniWidth) {
            stickerLayoutParams.height = size
            stickerLayoutParams.width = width
        }
        layGroup.setLayoutParams(stickerLayoutParams)

        stickerHeight = stickerLayoutParams.height
        stickerWidth = stickerLayoutParams.width
    }

    /**
     * Centers the sticker within the given `ViewGroup`.
     */
    fun setPositionInCentreOf(viewGroup: ViewGroup) {
        // Uses the stored stickerWidth and stickerHeight, not the measured size.
        setPosition(
            viewGroup.width / 2 - stickerWidth / 2,
            viewGroup.height / 2 - stickerHeight / 2
        )
    }

    /**
     * Places the sticker at a random position inside the editor layout.
     */
    fun setLocation() {
        val lp1 = layGroup.layoutParams as LayoutParams
        // The margins fall in the range 0 up to editor size minus 400, so an editor smaller than
        // 400 px gives negative margins.
        lp1.topMargin = (Math.random() * (editorLayout.height - 400)).toInt()
        lp1.leftMargin = (Math.random() * (editorLayout.width - 400)).toInt()
        layGroup.setLayoutParams(lp1)
    }

    /**
     * Only replaces the field; the view keeps its current params until View.setLayoutParams is
     * called with the new ones.
     */
    fun setLayoutParams(params: LayoutParams) {
        stickerLayoutParams = params
    }

    fun getLayoutParams_2(): LayoutParams {
        return stickerLayoutParams
    }

    /**
     * Sets the size of the sticker.
     */
    fun setSize(width: Int, height: Int) {
        stickerWidth = width
        stickerHeight = height
        // Float division, so a height of 0 gives an infinite or NaN ratio instead of throwing.
        ratio = width.toFloat() / height

        stickerLayoutParams.width = width
        stickerLayoutParams.height = height
        layGroup.setLayoutParams(stickerLayoutParams)
        requestLayout()
        // Re-centres the sticker only once it has been attached to an editor layout.
        if (::editorLayout.isInitialized) {
            setPositionInCentreOf(editorLayout)
        }
    }

    fun setPosition(x: Int, y: Int) {
        stickerLayoutParams.leftMargin = x
        stickerLayoutParams.topMargin = y
        stickerLayoutParams.rightMargin = -9999999
        stickerLayoutParams.bottomMargin = -9999999
        layGroup.setLayoutParams(stickerLayoutParams)
    }

    abstract fun stickerContentLayout(): View

    companion object {
        /* bounds for sticker */
        var DEFAULT_WIDTH: Int = DataHolder.editorWidth - 36.px
        var DEFAULT_HEIGHT: Int = DataHolder.editorHeight - 36.px
    }
}
