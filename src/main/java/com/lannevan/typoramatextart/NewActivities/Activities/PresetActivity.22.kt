package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.BgPagerAdapter
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.CustomPaletteView
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.e0
import d.k.a.p.b_2
import kotlin.math.roundToInt
import o.a.p

@Suppress("DEPRECATION")
class PresetActivity : CompactActivity(), j_2.b_2, n_2.a,
    NewImageStickerView.c_2, DoubleTapStickerView.c_2, SelectedColorCallBacks,
    b_2.b_3, MoveViewTouchListener.EditTextCallBacks, TextCallbacks,
    LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {
    private var utilis: e0? = null
    private var mLastClickTime: Long = 0
    private var newCustomSticker: NewImageStickerView? = null
    private var timerForUndoRedo: CountDownTimer? = null
    private var currentView: View? = null
    private var prevValueInt = 0
    private var custom_layout: RelativeLayout? = null
    private var selectedItemType: String? = null
    private var styleTextBoolen = false
    private var editingWindowY = 0
    private var currentEditText: EditText? = null
    private var undoManager: UndoRedoManager? = null
    private var currentNeonView: CustomNeonView? = null

    private var toolTipLayoutText: RelativeLayout? = null

    private var prevCounter = 0


    fun styleTextonTouch() {
        onItemTouchForLayers()
        styleTextMainLayout!!.visibility = View.VISIBLE
        findViewById<View>(R.id.typograpgh_containerNew).visibility = View.VISIBLE
        planTextToolTip!!.visibility = View.GONE
        // Sticker handles are hidden only when a sticker exists; the panels below are then
        // switched to the style-text layout.
        if (newCustomSticker != null) {
            newCustomSticker!!.setControlItemsHidden(true)
        }
        findViewById<View>(R.id.textControlsView).visibility = View.GONE
        findViewById<View>(R.id.PlanTextBottomLayout).visibility = View.GONE
        findViewById<View>(R.id.typographyMainLayout).visibility = View.GONE
        findViewById<View>(R.id.addTextMain).visibility = View.INVISIBLE
        findViewById<View>(R.id.backgroundsMainLayout).visibility = View.GONE
        findViewById<View>(R.id.decorationBottomLayout).visibility = View.GONE
        findViewById<View>(R.id.neonMainLayout).visibility = View.GONE
        findViewById<View>(R.id.editorStickerLayout).visibility = View.INVISIBLE
        findViewById<View>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        findViewById<View>(R.id.bordersColorControlsLayout).visibility = View.GONE
    }

    /**
     * Add Text template click listener [addTextTemplate].
     */
    fun textTemplateClick(view: View?) {
        // Ignore repeated clicks within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
            return
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the two-second
        // gap.
        mLastClickTime = SystemClock.elapsedRealtime()
        utilis!!.g(this, "text_templates")
        addTextTemplate("styleText")
        styleTextBoolen = true
        onItemTouchForLayers()
    }

    fun toolTipText() {
        toolTipLayoutText = findViewById(R.id.toolTipLayout)
        toolTipLayoutText!!.bringToFront()
        toolTipLayoutText!!.visibility = View.INVISIBLE
        // Only an EditText gets a position. For any other view, currentEditText becomes null, but
        // the click handlers below are still attached.
        currentEditText = if (currentView is EditText) {
            currentView as EditText?
        } else {
            null
        }

        if (currentEditText != null) {
            // Centres the tooltip over the text with integer halves. For example, x 100, width 201
            // and tooltip width 80 give 100 + 100 - 40 = 160.
            val x: Float =
                currentEditText!!.x + currentEditText!!.width / 2 - toolTipLayoutText!!.width / 2
            toolTipLayoutText!!.x = x.roundToInt().toFloat()
            // The tooltip sits above the text, offset by editingWindowY.
            toolTipLayoutText!!.y = currentEditText!!.y + editingWindowY - toolTipLayoutText!!.height
            // If that would put it above the top edge, it moves below the text, past both the
            // view's height and its own height.
            if (toolTipLayoutText!!.y < 1f) {
                toolTipLayoutText!!.y =
                    toolTipLayoutText!!.y + currentView!!.height + toolTipLayoutText!!.height
            }
            // Clamps x to the range 0 to (layout width - tooltip width), so the tooltip stays
            // inside custom_layout.
            if (toolTipLayoutText!!.x < 0) {
                toolTipLayoutText!!.x = 0f
            }
            if (toolTipLayoutText!!.x > custom_layout!!.width - toolTipLayoutText!!.width) {
                toolTipLayoutText!!.x =
                    (custom_layout!!.width - toolTipLayoutText!!.width).toFloat()
            }
        }
        val edit = findViewById<TextView>(R.id.editToolTip)
        val delete = findViewById<TextView>(R.id.deleteToolTip)
        val lock = findViewById<TextView>(R.id.lockText)

        delete.setOnClickListener { v -> toolTipTextOnDelete(this, v) }

        lock.setOnClickListener { v -> toolTipTextOnLock(this, lock, v) }

        edit.setOnClickListener { v -> toolTipTextOnEdit(this, v) }
    }

    fun tooltipmethod(from_colors: Boolean) {
        // Clears the selection background before finishing. The flag then chooses doneAll for the
        // colour flow and doneAll2 for any other flow.
        if (currentEditText != null) {
            currentEditText!!.setBackgroundResource(R.color.transparent)
        }
        if (from_colors) doneAll() else {
            doneAll2()
        }
    }

    fun turnAllListenersOff() {
        val count = custom_layout!!.childCount
        // The range includes childCount, where getChildAt returns null; the null check skips that
        // index.
        for (i in 0..count) {
            val v = custom_layout!!.getChildAt(i)
            if (v != null) {
                turnListenerOff(v)
            }
        }
    }

    fun turnAllListenersOn() {
        val count = custom_layout!!.childCount
        for (i in 0..count) {
            val v = custom_layout!!.getChildAt(i)
            if (v != null) {
                turnListenerOn(v)
            }
        }
    }

    /**
     * A view holds a single touch listener, so this replaces any earlier one with a listener that
     * cannot move the text. The background is cleared at the same time.
     */
    fun turnListenerOff(v: View?) {
        if (v is EditText) {
            val et = v
            et.setBackgroundResource(R.color.transparent)
            val touch = MoveViewTouchListener(this, et, this)
            touch.setMoveAble(false)
            et.setOnTouchListener(touch)
            touch.setCallBacks(this)
        }
    }

    /**
     * This listener keeps the default move setting, since setMoveAble is not called on it.
     */
    fun turnListenerOn(v: View?) {
        if (v is EditText) {
            val et = v
            val touch = MoveViewTouchListener(this, et, this)
            et.setOnTouchListener(touch)
            touch.setCallBacks(this)
        }
    }

    fun typoApplyImage(view: View, fromUndoRedo: Boolean) {
        if (fromUndoRedo) {
            Log.e("addview", "fromundoredo")
            // In undo/redo mode the view is not added here; only a replay event is registered, and
            // the view changes when that event runs.
            undoManager!!.registerEvent { typoApplyImageOnUndoRedo(this, view) }
        } else {
            Log.e("addview", "notundoredo")
            val count = custom_layout!!.childCount
            // The range runs through childCount inclusive, but that last index holds no child, so
            // the comparison simply fails there. A match means the view is already in the layout
            // and is detached first.
            for (i in 0..count) {
                if (custom_layout!!.getChildAt(i) == view) {
                    custom_layout!!.removeView(view)
                }
            }
            // Adding the view last puts it at the end of the child list, so it is drawn above the
            // others. Removing it first also avoids adding a view that already has a parent, which
            // Android rejects.
            custom_layout!!.addView(view)
            custom_layout!!.invalidate()
            undoManager!!.registerEvent { typoApplyImageOnEvent(this, view) }
        }
    }

    /**
     * Opens the sticker panel with its category tabs [stickerViewFunction].
     */

    fun stickerViewFunction(v: View?) {
        findViewById<View>(R.id.stickerBack).bringToFront()
        onItemTouchForLayers()
        findViewById<ImageView>(R.id.addTxtimg)
            .setImageDrawable(resources.getDrawable(R.drawable.ic_addtextunselect))
        findViewById<TextView>(R.id.addTxt)
            .setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<View>(R.id.stickerBack).bringToFront()
        findViewById<View>(R.id.StickersOPLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.sticker_main_container).visibility = View.VISIBLE
        findViewById<View>(R.id.editorToplayout).visibility = View.GONE
        // Tab titles come from string resources, and seven tabs are added from them. cats holds
        // fixed keys that are passed to the adapter with those titles.
        val planTextColorsPi = arrayOf(
            resources.getString(R.string.birthday), resources.getString(R.string.frames),
            resources.getString(R.string.halloween), resources.getString(R.string.mostpopular),
            resources.getString(R.string.nature), resources.getString(R.string.sea),
            resources.getString(R.string.travel)
        )
        val cats = arrayOf(
            "Birthday", "Frames", "Halloween",
            "MostPopular", "Nature", "Sea", "Animals", "Wedding", "Anniversary", "MothersDay", "FathersDay",
            "Sunrise", "Sunset", "NewYear", "TimeLaps", "Holi", "Motivational", "TimeLapse", "Seasons", "Friendship"
        )
        val tabLayout = findViewById<TabLayout>(R.id.bg_tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.bg_viewPager)
        viewPager.adapter = BgPagerAdapter(supportFragmentManager, this, planTextColorsPi, cats)
        for (i in planTextColorsPi.indices) tabLayout.addTab(tabLayout.newTab().setText(planTextColorsPi[i]))
        // setupWithViewPager rebuilds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager)
    }


    fun stickersOpacityFun(i: Int, newCustomStickerView: NewImageStickerView, fromSticker: Boolean, isForUndoRedo: Boolean, ttb: SeekBar) {
        // The alpha before the change is captured only on the first call, while prevCounter is
        // still 0. Later calls in the same drag keep that starting value.
        if (prevCounter == 0) {
            prevValueInt = newCustomStickerView.imageView.imageAlpha
        }

        Log.e("UndoRedodxvf", i.toString() + "")
        // Each call cancels the pending timer and starts a new one, so only one countdown is ever
        // pending. It restarts on every change.
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        timerForUndoRedo = null
        timerForUndoRedo = stickersOpacityTimer(i, this, fromSticker, newCustomStickerView, ttb)
        timerForUndoRedo!!.start()
        val stickersOPPercent = findViewById<TextView>(R.id.stickersOPPercent)
        stickersOPPercent.text = i.toString() + ""
        typoOrOrnamntOpacityFun(i, newCustomStickerView)
        if (fromSticker) {
            // i is used directly as imageAlpha, which ImageView reads on a 0–255 scale.
            if (i == 255) {
                newCustomStickerView.g!!.imageAlpha = 255
            } else {
                newCustomStickerView.g!!.imageAlpha = i
            }
        }
        // Counts calls so the starting alpha above is not overwritten.
        prevCounter++

    }

    fun styleTColorVisibility() {
        findViewById<View>(R.id.customPaletteViewSTxt).visibility = View.GONE
        findViewById<View>(R.id.styleTxtBack).visibility = View.VISIBLE
        findViewById<View>(R.id.rv_styleTextColor).visibility = View.VISIBLE
        findViewById<View>(R.id.styleTextBottom).visibility = View.VISIBLE
    }

    fun styleTextColorPick() {
        // Records that the colour being picked applies to a text template.
        selectedItemType = "TextTemplate"
        findViewById<View>(R.id.styleTextBottom).visibility = View.GONE
        findViewById<View>(R.id.rv_styleTextColor).visibility = View.GONE
        // The palette reads this flag, so it is set before the palette is shown. reset() clears
        // any earlier palette state each time it opens.
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(R.id.customPaletteViewSTxt).visibility = View.VISIBLE
        findViewById<CustomPaletteView>(R.id.customPaletteViewSTxt).setCallBacks(this)
        findViewById<CustomPaletteView>(R.id.customPaletteViewSTxt).reset()
        onItemTouchForLayers()
        disableEyeDropper()
        findViewById<View>(R.id.styleTxtBack).visibility = View.GONE
        findViewById<View>(R.id.rv_styleTextColor).visibility = View.GONE
    }

    ////Click Listeners for stickers
    fun stickerColor(colorCode: Int) {
        // Does nothing when no neon view is selected.
        if (currentNeonView != null) {
            textSolidColorsItemClick(colorCode, currentNeonView!!)
        }
    }

    fun stickerBack(v: View?) {
        onItemTouchForLayers()
        findViewById<View>(R.id.addTextMain).visibility = View.VISIBLE
        findViewById<View>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<View>(R.id.editorStickerLayout).visibility = View.GONE
        findViewById<View>(R.id.sticker_main_container).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE
        styleTextMainLayout!!.visibility = View.GONE
        findViewById<View>(R.id.typograpgh_containerNew).visibility = View.GONE
        findViewById<View>(R.id.typographyMainLayout).visibility = View.GONE
    }

    fun stickerItemClick(localPathStickerFile: String) {
        findViewById<View>(R.id.editorStickerLayout).bringToFront()
        findViewById<View>(R.id.sticker_main_container).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE
        typoClickListner(localPathStickerFile, "2")
    }

}
