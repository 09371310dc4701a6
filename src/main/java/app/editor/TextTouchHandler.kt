/*
 * Lets the user drag a neon text view, records each finished drag with the host's undo manager and
 * tracks pinch gestures. onTouch passes every event to a gesture detector and a scale detector. On
 * ACTION_DOWN it makes the view current in the PresetActivity host and stores its start position
 * and its offset from the finger. ACTION_MOVE then moves the view while in drag mode. When the
 * finger lifts or a second finger lands, setEditTextXY compares the new position with the start.
 * mode switches to edit when a second pointer or a pinch begins, and back to drag on the next
 * ACTION_DOWN.
 */
package app.editor

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.R

class TextTouchHandler(
    mContext: Context,
    private val neonView: CustomNeonView,
    mActivity: Activity
) : View.OnTouchListener {

    var context: Context = mContext
    private val activity: Activity = mActivity
    /**
     * modeDrag (1) lets ACTION_MOVE move the view; modeEdit (2) stops it.
     */
    val modeEdit = 2
    private val modeDrag = 1
    var mode: Int
    /**
     * Running size scaled by pinches. It is seeded from the view's textSize in init and clamped to
     * 49..299 on each scale step.
     */
    private var textSize: Float = 100f
    /**
     * When false, ACTION_MOVE never moves the view or sets movedFlags, so no undo entry is
     * recorded either.
     */
    var dragEnabled: Boolean = true
    val movedFlags = arrayOf(false) // Use an array to hold the flag
    /**
     * initialX/initialY hold the view position at ACTION_DOWN, the baseline a finished drag is
     * compared with. viewX/viewY hold the position where the drag ended.
     */
    private val initialX = floatArrayOf(0f)
    private val initialY = floatArrayOf(0f)
    private val viewX = floatArrayOf(0f)
    private val viewY = floatArrayOf(0f)
    /**
     * Raw screen coordinates of the previous event, used to turn each ACTION_MOVE into a step.
     * They stay -1 until the first ACTION_DOWN inside a PresetActivity.
     */
    private var lastRawX = -1f
    private var lastRawY = -1f
    /**
     * onDown must return true for the detector to keep seeing the rest of the gesture, which
     * double-tap detection depends on.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (context is PresetActivity) {
            }
            return true
        }
    }

    /**
     * Static entry points that can be called from Java. Both pass their arguments unchanged to the
     * given handler's instance methods.
     */
    companion object {
        @JvmStatic
        fun undoEdit(
            handler: TextTouchHandler,
            previousX: Float,
            previousY: Float,
            dx: Float,
            dy: Float,
            context: Context,
            currentView: View
        ) {
            handler.runUndoEdit(previousX, previousY, dx, dy, context, currentView)
        }
        @JvmStatic
        fun redoEdit(
            handler: TextTouchHandler,
            previousX: Float,
            previousY: Float,
            dx: Float,
            dy: Float,
            context: Context,
            currentView: View
        ) {
            handler.runRedoEdit(previousX, previousY, dx, dy, context, currentView)
        }
    }
    /**
     * Gap between two coordinates; setEditTextXY treats zero on both axes as no move. For example,
     * previousX 120 and dx 80 give 40.
     */
    fun diffX(previousX: Float, dx: Float): Float {
        return previousX - dx
    }

    fun diffY(previousY: Float, dy: Float): Float {
        return previousY - dy
    }

    /**
     * Redo and undo both call setEditTextXY with the same arguments. Which position is applied is
     * decided there from the undo manager's flags.
     */
    fun runRedoEdit(
        previousX: Float,
        previousY: Float,
        dx: Float,
        dy: Float,
        paramContext: Context,
        currentView: View
    ) {
        setEditTextXY(previousX, previousY, dx, dy, paramContext, currentView)
    }

    fun runUndoEdit(
        previousX: Float,
        previousY: Float,
        dx: Float,
        dy: Float,
        paramContext: Context,
        currentView: View
    ) {
        setEditTextXY(previousX, previousY, dx, dy, paramContext, currentView)
    }

    /**
     * onTouch passes the current position as previousX/Y and the start position as dx/dy. If the
     * move is zero on both axes, nothing is recorded. Otherwise it builds an action holding this
     * handler and both positions and registers it. It then places the view at previousX/Y after a
     * redo or a fresh drag, and at dx/dy after an undo. Example: a drag from (80, 40) to (120, 40)
     * gives diffX 40, so an entry is registered and the view is set to (120, 40).
     */
    fun setEditTextXY(
        previousX: Float,
        previousY: Float,
        dx: Float,
        dy: Float,
        paramContext: Context,
        currentView: View
    ) {
        Log.e("UndoRedo", "setEditTextXY")
        Log.e("UndoRedo", "dx " + diffX(previousX, dx))
        Log.e("UndoRedo", "dy " + diffY(previousY, dy))
        if (paramContext is PresetActivity) {
            if (diffX(previousX, dx) != 0.0f || diffY(previousY, dy) != 0.0f) {
                val undoAction = UndoAction(
                    this, previousX, previousY, dx, dy, paramContext, currentView
                )
                if ((paramContext as PresetActivity).undoManager.isRedoPerformed) {
                    (paramContext as PresetActivity).undoManager.registerEvent(undoAction)
                    currentView.setX(previousX)
                    currentView.setY(previousY)
                } else if ((paramContext as PresetActivity).undoManager.isUndoPerformed) {
                    (paramContext as PresetActivity).undoManager.registerEvent(undoAction)
                    currentView.setX(dx)
                    currentView.setY(dy)
                } else {
                    (paramContext as PresetActivity).undoManager.registerEvent(undoAction)
                    currentView.setX(previousX)
                    currentView.setY(previousY)
                }
            }
        } else {
            if (diffX(previousX, dx) != 0.0f || diffY(previousY, dy) != 0.0f) {
                // Create an instance of RedoAction and assign it to a local variable
                val redoAction = RedoAction(this, previousX, previousY, dx, dy, paramContext, currentView)
                if ((paramContext as PresetActivity).undoManager.isRedoPerformed) {
                    (paramContext as PresetActivity).undoManager.registerEvent(redoAction)
                    currentView.setX(previousX)
                    currentView.setY(previousY)
                } else if ((paramContext as PresetActivity).undoManager.isUndoPerformed) {
                    (paramContext as PresetActivity).undoManager.registerEvent(redoAction)
                    currentView.setX(dx)
                    currentView.setY(dy)
                } else {
                    (paramContext as PresetActivity).undoManager.registerEvent(redoAction)
                    currentView.setX(previousX)
                    currentView.setY(previousY)
                }
            }
        }
    }
    /**
     * Both detectors are built in init. scaleDetector is rebuilt on each ACTION_DOWN, which drops
     * any scale state from the previous gesture.
     */
    private val gestureDetector: GestureDetector
    var scaleDetector: ScaleGestureDetector
    /**
     * Offset from the finger's raw position to the view's position at ACTION_DOWN. Adding it to
     * later raw positions keeps the view at the same spot under the finger.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        gestureDetector = GestureDetector(context, gestureListener)
        mode = modeDrag
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        textSize = neonView.textSize
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Both detectors see each event first, so onScaleBegin can switch mode to edit before the
        // when below handles the event.
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Outside a PresetActivity nothing is reset. The start position, offsets and last
                // raw coordinates keep their earlier values.
                if (context is PresetActivity) {
                    movedFlags[0] = false
                    (context as PresetActivity).currentView = neonView
                    // Baseline for the undo entry, read from currentView, which was just set to
                    // neonView.
                    initialX[0] = (context as PresetActivity).currentView!!.x
                    initialY[0] = (context as PresetActivity).currentView!!.y

                    neonView.isControlItemsHidden = false
                    mode = modeDrag
                    scaleDetector = ScaleGestureDetector(context, ScaleListener())
                    offsetX = neonView.x - event.rawX
                    offsetY = neonView.y - event.rawY
                    lastRawX = event.rawX
                    lastRawY = event.rawY

                    (context as PresetActivity).currentView = neonView
                    (context as PresetActivity).neonClickonTouch()
                    (context as PresetActivity).findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
                    (context as PresetActivity).findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
                    (context as PresetActivity).disableEyeDropper()
                    (context as PresetActivity).onItemTouchForLayers()
                    (context as PresetActivity).currentEditText?.setBackgroundResource(com.text.on.photo.quotes.creator.R.color.transparent)

                    (context as PresetActivity).clickDownNeon(neonView)
                    // Mode, detector, offsets and raw coordinates are set again after the host
                    // calls. The gesture therefore starts from these values, whatever those calls
                    // did to the public mode and scaleDetector fields.
                    mode = modeDrag
                    scaleDetector = ScaleGestureDetector(context, ScaleListener())
                    offsetX = neonView.x - event.rawX
                    offsetY = neonView.y - event.rawY
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }

                Log.e("textTouch", "ACTION_DOWN: ")
                // Returning true claims the gesture, so the following MOVE and UP events reach
                // this listener.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Step since the previous event. For example, lastRawX 300 and rawX 310 give
                // deltaX 10.
                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY
                lastRawX = event.rawX
                lastRawY = event.rawY

                // Only drag mode moves the view, so a second finger or a pinch, which switches to
                // edit mode, stops it. Duration 0 applies the position at once.
                if (dragEnabled && mode == modeDrag) {
                    movedFlags[0] = true
                    v.x = v.x + deltaX
                    v.y = v.y + deltaY
                    // The zero-length animation then sets an absolute position of raw coordinate
                    // plus offset, so the ACTION_DOWN offset decides where the view ends up.
                    // Example: with the view at x 100 and the finger down at raw 250, offsetX is
                    // -150; a finger at 310 puts the view at 160.
                    neonView.animate()
                        .x(event.rawX + offsetX)
                        .y(event.rawY + offsetY)
                        .setDuration(0)
                        .start()
                }
                Log.e("textTouch", "ACTION_MOVE")
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Only a gesture that actually moved the view is saved. Clearing the flag
                // afterwards keeps the same drag from being registered twice.
                if (movedFlags[0]) {
                    viewX[0] = (context as PresetActivity).currentView!!.x
                    viewY[0] = (context as PresetActivity).currentView!!.y
                    setEditTextXY(viewX[0], viewY[0], initialX[0], initialY[0], context, neonView)
                    movedFlags[0] = false
                }
                return true
            }

            // A second finger ends the drag. The movement so far becomes one undo entry, and
            // further moves are ignored until the next ACTION_DOWN.
            MotionEvent.ACTION_POINTER_DOWN -> {
                mode = modeEdit
                if (movedFlags[0]) {
                    viewX[0] = (context as PresetActivity).currentView!!.x
                    viewY[0] = (context as PresetActivity).currentView!!.y
                    setEditTextXY(viewX[0], viewY[0], initialX[0], initialY[0], context, neonView)
                    movedFlags[0] = false
                }
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (context is PresetActivity) {
                    // An exception while saving is caught here, and the event is still reported as
                    // handled.
                    try {
                        if (movedFlags[0]) {
                            viewX[0] = (context as PresetActivity).currentView!!.x
                            viewY[0] = (context as PresetActivity).currentView!!.y
                            setEditTextXY(viewX[0], viewY[0], initialX[0], initialY[0], context, neonView)
                            movedFlags[0] = false
                        }
                    } catch (ignored: Exception) {
                    }
                }

                return true
            }
        }
        return false
    }

    /**
     * An inner class, so it can write the handler's mode and textSize.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // A pinch switches to edit mode, which stops ACTION_MOVE from moving the view for the
            // rest of the gesture.
            mode = modeEdit
            return true
        }

        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            Log.e("scale","Before: "+scaleGestureDetector.scaleFactor)
            // Multiplies by the detector's factor for this event, then clamps the result. For
            // example, 200 with a factor of 1.6 gives 320, which is clamped to 299.
            textSize *= scaleGestureDetector.scaleFactor
            textSize = Math.max(49.0f, Math.min(textSize, 299.0f))
            Log.e("scale","After: "+textSize)

            if(dragEnabled){
                if(mode==modeEdit){
                    if(textSize > 50 && textSize < 300){
                        if(context is PresetActivity){
                        }
                    }
                }
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }
}
