package com.lannevan.typoramatextart.NewActivities.Activities

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.text.on.photo.quotes.creator.R
import d.k.a.ColorPickerHost
import d.k.a.k.ExposureHost
import d.k.a.o.NetworkUtils
import d.k.a.o.ViewSettings
import d.k.a.p.TextFormatting
import f.a.a.ToastHelper
import g.a.a.a.Draggable
import o.a.ToolListener

class PresetActivity : CompactActivity(), ColorPickerHost.ColorPickerListener,  ExposureHost.ExposureListener,
    NewImageStickerView.StickerCallbacks,
    DoubleTapStickerView.StickerCallbacks, SelectedColorCallBacks, TextFormatting.ColorListener, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, TextFormatting.FontListener,
    ToolListener, View.OnClickListener, PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener,
    NeonFontCallBack {
    private var bg_item: Bg_Item? = null
    private var currentEditText: EditText? = null
    private var currentNeonView: CustomNeonView? = null
    private var currentView: View? = null
    private var custom_layout: RelativeLayout? = null
    var mainViewModel: MainViewModel? = null
    private var neonTextView: CustomNeonView? = null
    private var newCustomSticker: NewImageStickerView? = null
    private var progressChangedValue = 0
    private var someDraggableView: Draggable<FrameLayout>? = null
    private var stickercount = 0
    private var tempTV: TextView? = null
    private var toolTipLayoutText: RelativeLayout? = null
    private var typoCountor = 0
    private var viewEyeDropper: View? = null
    private lateinit var selectedItemType: String
    private lateinit var oldOrderChosenInActivity: MutableList<Int>
    private lateinit var undoManager: UndoRedoManager


    fun disableEyeDropper() {
        findViewById<ImageView>(R.id.imageForLayer).isClickable = true
        findViewById<ImageView>(R.id.imageForLayer).visibility = View.VISIBLE
        if (viewEyeDropper != null) {
            // A touch listener that returns false leaves touches unconsumed, so they reach the
            // view's normal handling again.
            viewEyeDropper!!.setOnTouchListener { view, motionEvent ->
                false
            }
        }
        if (viewEyeDropper != null) {
            viewEyeDropper!!.isDrawingCacheEnabled = false
        }
        findViewById<ImageView>(R.id.colorWheelDropper).visibility = View.GONE
    }

    fun decorationClick(view: View?) {
        (findViewById<View>(R.id.decorBack) as ImageView).visibility = View.VISIBLE
        onItemTouchForLayers()
        (findViewById<View>(R.id.addTxtimg) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_addtextunselect))
        (findViewById<View>(R.id.addTxt) as TextView).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.selectionColor
            )
        )
        // "Fram" marks the decoration panel as the active item type for the rest of the activity.
        selectedItemType = "Fram"
        (findViewById<View>(R.id.decorationBottomLayout) as FrameLayout).visibility = View.VISIBLE

        (findViewById<View>(R.id.framRecyclrL) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.decorOpenBotomL) as ConstraintLayout).visibility = View.VISIBLE
        // The color, outline and background controls are hidden so that only the frame and border
        // lists show inside the decoration panel.
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.bordersOPLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.GONE
        (findViewById<View>(R.id.decorColorOpL) as ConstraintLayout).visibility = View.GONE
        (findViewById<View>(R.id.decorBack) as ImageView).bringToFront()
        (findViewById<View>(R.id.borderRecylrL) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.framsTxtimg) as ImageView).let { selectOption(it) }
        (findViewById<View>(R.id.framstxtView) as TextView).let { enableColor(it) }
    }

    fun deleteChildFromLayout(i: Int) {
        // Neon children go through delete_view, which registers its own undo event. Every other
        // child type registers its undo event here instead.
        if (custom_layout?.getChildAt(i) is CustomNeonView) {
            delete_view(currentNeonView!!, true)
        } else {
            undoManager.registerEvent { deleteChildFromLayoutLambda99(this) }
        }
        // The child's type is checked again here because the branches below do the actual removal
        // and pick which panels to close for that type.
        if (custom_layout?.getChildAt(i) is CustomNeonView) {
            nullSetBehave()
            custom_layout!!.removeViewAt(i)
            findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
            doneAll()
        } else if (custom_layout?.getChildAt(i) is EditText) {
            // The EditText is removed from the layout before deleteView is called on
            // currentEditText.
            custom_layout!!.removeViewAt(i)
            deleteView(currentEditText!!)
            toolTipLayoutText!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        } else if (custom_layout?.getChildAt(i) is NewImageStickerView) {
            custom_layout!!.removeViewAt(i)

            // Top Bottom Layout Text And Typo
            findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.sticker_main_container).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE

            // Sticker and Decoration layout
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE

            // Tool tip For Text And Decoration
            findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility = View.GONE
        }
        custom_layout!!.invalidate()
        // On the main thread, runOnUiThread runs this immediately rather than queueing it.
        runOnUiThread(object : Runnable {
            override fun run() {
                deleteChildFromLayoutLambda100(this@PresetActivity)
            }
        })
        layersMethod(false)
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

        // Once the layer order list is empty, the layers panel is closed and the top editor bar is
        // shown again.
        if (oldOrderChosenInActivity.size == 0) {
            backFromLayers()
            findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.GONE
            findViewById<Toolbar>(R.id.layerstoolbar).visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        }
    }

    override fun deleteClick() {
        findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).visibility = View.GONE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.GONE

        findViewById<Toolbar>(R.id.layerstoolbar).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE

        // Typo
        if (newCustomSticker?.stickerImage?.getTag(R.id.typoSticker).toString() == "1") {
            typoCountor--
            findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
        }
        if (newCustomSticker?.stickerImage?.getTag(R.id.typoSticker).toString() == "2") {
            findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
        }
        if (newCustomSticker?.stickerImage?.getTag(R.id.typoSticker).toString() == "3") {
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
        }
        if (newCustomSticker?.stickerImage?.getTag(R.id.typoSticker).toString() == "4") {
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
        }
    }

    override fun deleteClickDoubleTap() {
        stickercount = 0
    }
    override fun deleteClickNeon(mView: CustomNeonView) {
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.neoncolorpicker).visibility = View.GONE
        delete_view(mView, false)
        doneAll()
    }

    fun deleteCurrentView() {
        // currentView is pointed at the sticker before deletion, and the !! throws if no sticker
        // is set.
        currentView = newCustomSticker
        deleteViewSticker(currentView!!)
    }

    fun delete_view(v: View, z: Boolean) {

        // The undo event is registered before the type check, so it is recorded even when v is not
        // a CustomNeonView and nothing is removed.
        undoManager.registerEvent { deleteViewLambda97(this, v)  }

        try {
            if (v is CustomNeonView) {
                custom_layout!!.removeView(v)
                custom_layout!!.invalidate()
                // z is true when the deletion comes from the layers list, so the layers view is
                // closed as well.
                if (z) {
                    layersMethod(z = false)
                    backFromLayers()
                }
                backFromEditingScreen()
            }
        }
        catch (e: IndexOutOfBoundsException) {
        }
        }

    fun disableEditText() {
        try {
            // If the current view is an EditText, it becomes the current edit text first. The
            // background reset below then applies to whichever edit text is current.
            if (this.currentView != null && getCurrentView() is EditText) {
                setCurrentEditText(getCurrentView() as EditText)
                getCurrentEditText()?.setBackgroundResource(R.color.transparent)
            }
            getCurrentEditText()?.setBackgroundResource(R.color.transparent)
        } catch (e: NullPointerException) {
        }
    }

    fun disableNeonView() {
        try {
            if (this.currentView != null && getCurrentView() is CustomNeonView) {
                setCurrentNeonView(getCurrentView() as CustomNeonView)
                doneAll()
            }
            doneAll()
        } catch (e: NullPointerException) {
        }
    }

    fun disableStickersView() {
        try {
            // This follows the same pattern as disableEditText: adopt the current view if it is a
            // sticker, then hide the controls of whichever sticker is current.
            if (this.currentView != null && getCurrentView() is NewImageStickerView) {
                setNewCustomSticker(getCurrentView() as NewImageStickerView)
                getNewCustomSticker()?.setControlItemsHidden(true)

            }
            getNewCustomSticker()?.setControlItemsHidden(true)

        } catch (e: NullPointerException) {
        }
    }

    /**
     * Hiding the neon view and clearing the neon-editing flag happen together, so the flag stays
     * in step with what is on screen. doneAll2 is the reverse.
     */
    fun doneAll() {
        if (neonTextView != null) {
            neonTextView!!.hide(this)
            ViewSettings.instance.setNeonEditing(false)
        }
    }

    fun doneAll2() {
        if (neonTextView != null) {
            neonTextView!!.show(this)
            ViewSettings.instance.setNeonEditing(true)
        }
    }

    fun doubleTapImageMove() {
        someDraggableView = Draggable.Builder<FrameLayout>(
            findViewById<View>(R.id.doubleTapTxtLayout) as FrameLayout?
        ).build()
    }

    override fun doubleTaptoOpenQuotes() {
        addTextTemplate("planText")
    }

    override fun downloadTemplate(collection: TempCollection?) {
        if (NetworkUtils.isConnected(this)) {
            mainViewModel!!.setLoading()
            // When online, a null collection throws at !!. When offline, only the error toast is
            // shown and collection is never read.
            mainViewModel!!.downloadTemplate(collection!!)
        } else {
            ToastHelper.error(this, getString(R.string.internet_error)).show()
        }
    }

    /**
     * toInt() truncates toward zero. For example, 10 dp at density 1.5 gives 15 px, and 1 dp at
     * density 2.75 gives 2 px.
     */
    fun dpToPx(f: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            f,
            context.resources.displayMetrics
        ).toInt()
    }

    override fun editClickedNeon() {
        ViewSettings.instance.setNeonEditing(true)
    }

    /**
     * Only one option label is highlighted at a time. The previous one goes back to textColor
     * before the new one gets the selector color.
     */
    fun enableColor(tv: TextView) {
        if (tempTV != null) tempTV?.setTextColor(ContextCompat.getColor(this, R.color.textColor))
        tempTV = tv
        if (tempTV != null) tempTV?.setTextColor(ContextCompat.getColor(this, R.color.selector))
    }

    fun exposureChanged(progress: Int, fromUser: Boolean) {
        // Only user changes register an undo event and move the seek bar. Calls with fromUser
        // false still apply the exposure, but they never add another undo entry.
        if (fromUser) {
            Log.e("brightnessChanged", "undoE $progress")
            // This reads exposureSeekbarNew before it is set to the new progress below, so the
            // undo event keeps the earlier position rather than the new one.
            val tempProgress = findViewById<SeekBar?>(R.id.exposureSeekbarNew)!!.progress
            try {
                undoManager.registerEvent { exposureChangedLambda7(this, tempProgress) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<SeekBar?>(R.id.exposureSeekbarNew)
                ?.setProgress(progress)
        }

        progressChangedValue = progress
        // Integer division with (progress + 10) / 10 turns the seek value into a coarse step: 0
        // gives 1, 9 gives 1, 25 gives 3, 90 gives 10. The leading plus has no effect.
        val ivalue = +(progress + 10) / 10
        bg_item?.exposure = progress
        Log.e("brightnessChanged", "notUndoE $ivalue")
        applyExposure(ivalue.toFloat())
    }


}
