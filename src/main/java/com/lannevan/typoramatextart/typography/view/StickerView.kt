/*
 * Provides an abstract RelativeLayout base for stickers that sit inside a RelativeLayout editor
 * area in PresetActivity. The user can drag, lock, resize and delete each sticker. The init block
 * inflates layout_sticker, puts the subclass view from createContentView into stickerContainer,
 * and wires the lock, delete and edit buttons. Position and size are kept in one cached
 * LayoutParams object, which is changed and then reassigned through layGroup. editorLayout is only
 * set in onAttachedToWindow, so the delete paths, hideEditor, setLocation and drag bounds need the
 * view to be attached first.
 */
package com.lannevan.typoramatextart.typography.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.text.on.photo.quotes.creator.R

import com.lannevan.typoramatextart.utils.ScreenUtils
import com.lannevan.typoramatextart.utils.extensions.ColorUtils
import com.lannevan.typoramatextart.utils.extensions.NumberUtils

import java.math.RoundingMode

abstract class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Unwraps ContextWrapper layers through baseContext until it reaches a PresetActivity, and
     * returns null if the chain ends without finding one.
     */
    private val activity: PresetActivity?
        private get() {
            var context = context
            while (context is ContextWrapper) {
                if (context is PresetActivity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
    /**
     * Reads the alpha of the inner stickerContainer, not of this view.
     */
    val opacity: Float
        get() = findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.stickerContainer).alpha
    /**
     * Holds the width-to-height ratio set by setSize, which applyHeight uses to derive a width;
     * setSize(600, 300) gives 2.0.
     */
    private var scale = 1.0f
    var stickerWidth = maxWidth
    var stickerHeight = maxHeight
    var miniWidth = 200
    var miniHeight = 200
    /**
     * Always this view, so every margin and size change below is applied to the sticker itself.
     */
    var layGroup: RelativeLayout = this
    var margl = 0
    var margt = 0
    var pivx = 0
    var pivy = 0
    var pos = 0
    var startDegree = 0f
    var v: Array<String>? = null
    var flip = 0
    var baseh = 0
    var basew = 0
    var basex = 0
    var basey = 0
    /**
     * Cached RelativeLayout.LayoutParams; methods change its fields and then assign it to
     * layGroup.layoutParams so that the view lays out again with the new values.
     */
    private lateinit var layoutParams: LayoutParams
    val stickerLayoutParams: LayoutParams
        get() = layoutParams
    val leftPosition: Int
        get() = layoutParams.leftMargin
    val topPosition: Int
        get() = layoutParams.topMargin
    val positionX: Int
        get() = findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.stickerContainer).left
    val positionY: Int
        get() = findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.stickerContainer).top
    var isDeleted = false
    lateinit var deleteCallback: () -> Unit
    var editorActivity: PresetActivity? = null
    lateinit var editorLayout: RelativeLayout
    var openEditorBoolean = false
    var stickerId = 0
    var isLocked = false
    var index = 0
    internal var previousPercent = 100
    var defaultOffset = 200

    /**
     * Only swaps the cached object; nothing reaches the view until a later method assigns it
     * through layGroup.
     */
    fun setLayoutParams(params: LayoutParams) {
        layoutParams = params
    }

    /**
     * Always hides the style panels and shows the background and add-text areas; when unlocked it
     * also detaches this sticker from editorLayout and runs delete, which needs the view to have
     * been attached.
     */
    fun hideEditor() {
        (context as PresetActivity).styleTextMainLayout.visibility = GONE
        (context as PresetActivity).findViewById<FrameLayout>(com.lannevan.typoramatextart.R.id.typograpgh_containerNew)
            .visibility = GONE
        (context as PresetActivity).findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.backgrImgClick)
            .visibility = VISIBLE
        (context as PresetActivity).findViewById<LinearLayout>(com.lannevan.typoramatextart.R.id.addTextMain)
            .visibility = VISIBLE
        if (!isLocked) {
            stickerId = 0
            editorLayout.performClick()
            editorLayout.removeView(layGroup)
            delete()
        }
    }

    fun hideControls() {
        findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.controlsContainer).visibility = GONE
        findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.tooltipLayout).visibility = GONE
    }

    /**
     * A null argument throws at the !! before any visibility changes.
     */
    open fun applyControlItemsHidden(controlItemsHidden: Boolean?) {
        setControlItemsHidden(controlItemsHidden!!)
    }

    fun showControls() {
        findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.controlsContainer).visibility = VISIBLE
        findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.tooltipLayout).visibility = VISIBLE
    }

    /**
     * Hidden sets an invisible tooltip and a transparent background; shown and unlocked sets a
     * black border; shown and locked leaves everything as it was.
     */
    fun updateTooltipState(controlItemsHidden: Boolean) {
        Log.e("texttooltip", "$controlItemsHidden - $isLocked gogi")

        if (controlItemsHidden) {

            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.tooltipLayout)
                .visibility = View.INVISIBLE

            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.stickerContainer)
                .setBackgroundResource(R.drawable.bg_transparent)
        }

        if (!controlItemsHidden && !isLocked) {
            val typographyHolder = (context as PresetActivity)
                .findViewById<FrameLayout>(com.lannevan.typoramatextart.R.id.typograpgh_containerNew)
            // If the container is missing, the safe call yields null, which is not VISIBLE, so the
            // tooltip is shown.
            if (typographyHolder?.visibility != VISIBLE) {
                findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.tooltipLayout)
                    .visibility = View.VISIBLE
            }

            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.stickerContainer)
                .setBackgroundResource(R.drawable.shape_black_border)
        }
    }

    abstract fun createContentView(): View
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent must be a RelativeLayout, otherwise the cast throws; every later use of
        // editorLayout depends on this having run.
        editorLayout = parent as RelativeLayout
    }

    /**
     * Every event brings the sticker to the front, shows controls and notifies the activity before
     * the lock check, so locked stickers still get selected but never move.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        layGroup.bringToFront()
        layGroup.performClick()
        editorActivity?.disableall()

        Log.d("applyTempss", "touchhhh")
        showControls()
        if (!isLocked) {
            (context as PresetActivity).styleTextonTouch()
        } else {
            (context as PresetActivity).styleTextonTouchLock()
        }
        if (isLocked) return true //if locked then return immediately

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                layGroup.invalidate()

                // Stores the gap between the finger's screen position and the current margin so
                // the grab point stays under the finger; rawX 500 with leftMargin 120 gives basex
                // 380, and a later rawX 560 yields leftMargin 180.
                basex = (event.rawX - layoutParams.leftMargin).toInt()
                basey = (event.rawY - layoutParams.topMargin).toInt()
                (context as PresetActivity).tooltipmethod(false, true)
                if (!isLocked) {
                    (context as PresetActivity).styleTextonTouch()
                } else {
                    (context as PresetActivity).styleTextonTouchLock()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Each axis is accepted only if at least a third of the sticker stays inside the
                // editor; with width 300 and editor width 1000, the left margin must fall strictly
                // between -200 and 900, or it keeps its old value.
                if (x - basex > -(layGroup.width * 2 / 3) && x - basex < editorLayout.width - layGroup.width / 3)
                    layoutParams.leftMargin = x - basex
                if (y - basey > -(layGroup.height * 2 / 3) && y - basey < editorLayout.height - layGroup.height / 3)
                    layoutParams.topMargin = y - basey

                // Large negative right and bottom margins stop those edges from constraining the
                // sticker's measured size as it nears the far side.
                layoutParams.rightMargin = -9999999
                layoutParams.bottomMargin = -9999999
                layGroup.layoutParams = layoutParams
            }
        }
        // Returning true for ACTION_DOWN keeps the following ACTION_MOVE events coming to this
        // view.
        return true
    }

    /**
     * Resets rotation, marks deletion, runs the optional callback, then resets the activity's
     * sticker view; any exception on that last step, including a null activity or sticker view, is
     * caught and printed.
     */
    open fun delete() {
        layGroup.rotation = 0f
        isDeleted = true
        // The check is needed because setOnDelete may never have been called, and reading an unset
        // lateinit throws.
        if (::deleteCallback.isInitialized) {
            deleteCallback.invoke()
        }
        Log.e("error", "delete")

        try {
            (editorActivity!!.stickerView!!).resetSticker()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnDelete(onDeleteCallback: () -> Unit) {
        this.deleteCallback = onDeleteCallback
    }

    /**
     * When hidden, the tooltip is GONE and frees its space, while the controls are INVISIBLE and
     * keep theirs.
     */
    open fun setControlItemsHidden(hidden: Boolean) {
        if (hidden) {
            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.tooltipLayout).visibility = GONE
            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.controlsContainer).visibility = INVISIBLE
        } else {
            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.tooltipLayout).visibility = VISIBLE
            findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.controlsContainer).visibility = VISIBLE
        }
    }

    /**
     * Picks random margins from zero up to just under the editor size minus 400; a 1000 by 1400
     * editor gives left 0 to 599 and top 0 to 999.
     */
    fun setLocation() {
        val params = layGroup.layoutParams as LayoutParams
        params.topMargin = (Math.random() * (editorLayout.height - 400)).toInt()
        params.leftMargin = (Math.random() * (editorLayout.width - 400)).toInt()
        layGroup.layoutParams = params
    }

    fun setPosition(leftMargin: Int, topMargin: Int) {
        // While the activity's typo_x is 0, the given margins are used; any other typo_x makes
        // typo_x and typo_y override both arguments.
        if ((context as PresetActivity).typo_x == 0f) {

            if ((context as PresetActivity).typo_x == 0f) {
                Log.e("left", leftMargin.toString() + "")
                Log.e("left2", topMargin.toString() + "")
                layoutParams.leftMargin = leftMargin
                layoutParams.topMargin = topMargin
                layoutParams.rightMargin = -9999999
                layoutParams.bottomMargin = -9999999
                layGroup.layoutParams = layoutParams
                Log.e("marginL", layoutParams.leftMargin.toString() + "")
                Log.e("marginR", layoutParams.rightMargin.toString() + "")
                Log.e("marginT", layoutParams.topMargin.toString() + "")
                Log.e("marginB", layoutParams.bottomMargin.toString() + "")
            } else {
                layoutParams.leftMargin = (context as PresetActivity).typo_x.toInt()
                layoutParams.topMargin = (context as PresetActivity).typo_y.toInt()
                layoutParams.rightMargin = -9999999
                layoutParams.bottomMargin = -9999999
                layGroup.layoutParams = layoutParams
                Log.e("marginL", layoutParams.leftMargin.toString() + "")
                Log.e("marginR", layoutParams.rightMargin.toString() + "")
                Log.e("marginT", layoutParams.topMargin.toString() + "")
                Log.e("marginB", layoutParams.bottomMargin.toString() + "")
            }
        } else {
            layoutParams.leftMargin = (context as PresetActivity).typo_x.toInt()
            layoutParams.topMargin = (context as PresetActivity).typo_y.toInt()
            layoutParams.rightMargin = -9999999
            layoutParams.bottomMargin = -9999999
            layGroup.layoutParams = layoutParams
            Log.e("marginL", layoutParams.leftMargin.toString() + "")
            Log.e("marginR", layoutParams.rightMargin.toString() + "")
            Log.e("marginT", layoutParams.topMargin.toString() + "")
            Log.e("marginB", layoutParams.bottomMargin.toString() + "")
        }
    }

    /**
     * Uses integer division and adds 50 to the width, so the sticker sits 25 px right of centre; a
     * 1000 by 1200 parent with a 200 by 400 sticker gives top 500 and left 325.
     */
    fun setPositionInCentreOf(viewGroup: ViewGroup) {
        val top = viewGroup.height / 2 - stickerHeight / 2
        val left = (viewGroup.width + 50) / 2 - stickerWidth / 2
        setPosition(left, top)
        Log.d("applyTempss", "top" + top)
        Log.d("applyTempss", "left" + left)
        Log.d("applyTempss", "heightWidth" + viewGroup.height + "::" + viewGroup.width)
        Log.d("applyTempss", "stickerHW$stickerHeight::$stickerWidth")
    }

    /**
     * scale becomes px / py as a float, so py of 0 makes it infinite and applyHeight would then
     * reject the resulting width.
     */
    fun setSize(px: Int, py: Int) {
        stickerWidth = px
        stickerHeight = py
        scale = px.toFloat() / py
        layoutParams.width = px
        layoutParams.height = py
        layGroup.layoutParams = layoutParams
        requestLayout()
        // Recentres only after attachment, because editorLayout is first set in
        // onAttachedToWindow.
        if (::editorLayout.isInitialized) setPositionInCentreOf(
            editorLayout
        )
    }

    /**
     * Calls the subclass hooks in this order: style, then height, then font, then text; the height
     * step uses the scale from the last setSize.
     */
    fun setTextSize(size: Int) {
        updateStyle()
        applyHeight(size)
        updateFont()
        updateText()
        layGroup.invalidate()
    }

    /**
     * previousPercent is overwritten before it is read, and the height passed on is percent plus
     * defaultOffset; percent 50 gives 250, and with scale 2.0 a width of 500.
     */
    fun setWidthHeightofLogoByPercentage(percent: Int) {
        Log.e("logo", "in setWidthHeightofLogoByPercentage")
        Log.e("logo", "previous: $previousPercent, new:$percent")
        previousPercent = percent

        setTextSize(percent + defaultOffset)
    }

    abstract fun updateText()
    abstract fun updateFont()
    abstract fun updateStyle()

    /**
     * Computed once when the class loads, from the screen size minus fixed dp margins; maxWidth
     * seeds stickerWidth for every instance.
     */
    companion object {
        val maxWidth: Int = ScreenUtils.getScreenWidth() - (ColorUtils.dpToPx(90))
        val maxHeight: Int = ScreenUtils.getScreenHeight() - (ColorUtils.dpToPx(36))
    }

    /**
     * createContentView runs here, in the base class init, before a subclass's own property
     * initializers have run.
     */
    init {
        View.inflate(context, R.layout.layout_sticker, this)
        layoutParams = LayoutParams(stickerWidth, LayoutParams.WRAP_CONTENT)
        layGroup.layoutParams = layoutParams
        editorActivity = activity
        val contentView = createContentView()
        findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.stickerContainer).addView(contentView)
        // The label names the next action; only the locking direction notifies the activity, and
        // the flag flips after the label changes.
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnLock).setOnClickListener {
            if (isLocked) {
                findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnLock).text = "Lock"
            } else {
                (context as PresetActivity).styleTextonTouchLock()
                findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnLock).text = "Unlock"
            }
            isLocked = !isLocked
        }
        val prompt_edit: String = resources.getString(R.string.prompt_edit)
        // Ignored while locked; otherwise removes the sticker from the editor, deletes it, then
        // restores the activity's main panels and hides the layers UI.
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnDeleteTooltip).setOnClickListener {
            if (!isLocked) {

                stickerId = 0
                editorLayout.performClick()
                editorLayout.removeView(layGroup)
                delete()

                invalidate()
                (context as PresetActivity).styleTextMainLayout.setVisibility(View.GONE)
                (context as PresetActivity).findViewById<FrameLayout>(com.lannevan.typoramatextart.R.id.typograpgh_containerNew)
                    .setVisibility(
                        View.GONE
                    )
                (context as PresetActivity).findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.backgrImgClick)
                    .setVisibility(View.VISIBLE)

                (context as PresetActivity).findViewById<LinearLayout>(com.lannevan.typoramatextart.R.id.addTextMain)
                    .setVisibility(
                        View.VISIBLE
                    )
                (context as PresetActivity).findViewById<RecyclerView>(com.lannevan.typoramatextart.R.id.layersRecycler)
                    .setVisibility(View.GONE)
                (context as PresetActivity).findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.layersMainLayout)
                    .setVisibility(View.GONE)
                (context as PresetActivity).findViewById<Toolbar>(com.lannevan.typoramatextart.R.id.layerstoolbar)
                    .setVisibility(View.GONE)
                (context as PresetActivity).findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.editorToplayout)
                    .setVisibility(View.VISIBLE)
            }
        }

        // Runs even when the sticker is locked.
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnEdit).setOnClickListener {
            (context as PresetActivity).styleTextFun()
        }

        // Only when unlocked, shows the quotes layout and sets the activity's editing flags.
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnEditText).setOnClickListener {
            if (!isLocked) {


                (context as PresetActivity).quotesLayout.visibility = View.VISIBLE
                (context as PresetActivity).setStyleTextBoolen(true)
                (context as PresetActivity).setEditStyleTextTemp(true)
                (context as PresetActivity).setPlanTextEditBoolen(false)
            }
        }
    }

    /**
     * Width is height times scale rounded up at one decimal and then truncated; both values must
     * exceed their minimum of 200 or the size stays as it was, so 150 is ignored.
     */
    fun applyHeight(height: Int) {
        val width = NumberUtils.roundOff(height * scale, "#.#", RoundingMode.CEILING).toInt()
        if (height > miniHeight && width > miniWidth) {
            layoutParams.height = height
            layoutParams.width = width
        }
        // The params are reapplied and stickerWidth and stickerHeight are resynced even when the
        // size was rejected, so before any accepted size they can take the WRAP_CONTENT value set
        // in init.
        layGroup.layoutParams = layoutParams
        val params = layoutParams
        stickerHeight = params.height
        stickerWidth = params.width
    }
}
