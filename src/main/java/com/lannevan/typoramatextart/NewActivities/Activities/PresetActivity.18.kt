package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.PlanTextRulerView
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.ToolType
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.e0
import d.k.a.o.u
import d.k.a.p.b_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import o.a.f0
import o.a.p

/**
 * Editor screen that acts as the listener for many editing widgets and keeps the current selection
 * and background state in its own fields.
 */
class PresetActivity : CompactActivity(), j_2.b_2, n_2.a, NewImageStickerView.c_2,
    DoubleTapStickerView.c_2, SelectedColorCallBacks, b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, b_2.a, p,
    View.OnClickListener, PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener,
    NeonFontCallBack {

    private var adLayout: LinearLayout? = null
    private var bg_item: Bg_Item? = null
    private var utilis: e0? = null
    private var currentView: View?=null
    private var currentEditText: EditText? = null
    private var currentNeonView: CustomNeonView? = null
    private var currentPlainTextSticker: DoubleTapStickerView? = null
    private var newCustomSticker: NewImageStickerView? = null
    var mainViewModel: MainViewModel? =null
    private var viewType: f0?=null
    private var overlayFragment: d.k.a.h.d_2? = null
    private var styles_neon: RecyclerView? = null

    private var stickercount = 0
    private var mLastClickTime: Long = 0

    private var custom_layout: RelativeLayout? = null
    private var current_filter: d.r.a.c.a? = null
    private var isOverlay = false
    private var isFilter = false
    private var isBlur = false
    private var overlay_alpha = 100
    private var blur = 0
    private var bitmaps: Bitmap? = null
    private var blurImageQualitySize = 300
    private var myOldAlpha = 0
    private var myoldFontValues: String? = null
    private var neonOldColor: Int? = null
    private lateinit var undoManager: UndoRedoManager
    private var doubleTapSticker: DoubleTapStickerView? = null
    private var styleTextBoolen: Boolean = false
    private var mTemplatesAdapter: TemplateAdapter?=null


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change in the result of d.k.a.i.a.c while the screen was away
        // shows up when the user returns.
        if (d.k.a.i.a.c(getBillingProcessor(), this)) {
            // Any exception from the adapter refreshes, including from the `!!` on
            // mTemplatesAdapter, is only logged, and the visibility changes below still run.
            try {
                getAdapter().notifyDataSetChanged()
                getFramsadapter().notifyDataSetChanged()
                mTemplatesAdapter!!.notifyDataSetChanged()
                getBordersadapter().notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adLayout!!.visibility = View.GONE
            findViewById<ImageView>(R.id.editorPro).visibility = View.GONE
            findViewById<ImageView>(R.id.chooseSizePro).visibility = View.GONE
            findViewById<ImageView>(R.id.layersPro).visibility = View.GONE
            findViewById<ImageView>(R.id.savePro).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.editorPro).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.chooseSizePro).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.layersPro).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.savePro).visibility = View.VISIBLE
            adLayout!!.visibility = View.VISIBLE
        }

    }
    override fun onRotation(i: Int) {
        onItemTouchForLayers()
        changeRotation(i, currentEditText)
    }
    fun onSeekProgress(proress: Int, fromUser: Boolean) {
        onItemTouchForLayers()
        // Runs while myOldAlpha still holds the previous progress.
        undoRedoAlpha()
        myOldAlpha = proress
        try {
            // Copies the value to the overlay seekbar; if the fragment has no view yet, the
            // exception is logged and the rest still runs.
            if (fromUser) {
                (overlayFragment!!.view?.findViewById<SeekBar>(R.id.overlay_appearance_seekbar) as SeekBar).progress = myOldAlpha
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("myAlpha", "$overlay_alpha")
        if (isOverlay) {
            overlay_alpha = proress
            // Progress on a 0 to 100 scale becomes view alpha, for example 50 gives 0.5f.
            findViewById<ImageView>(R.id.touchOverImageViewNew).alpha = proress / 100f
        }
        // Filter alone re-applies the filter. Any blur rebuilds the image from a mutable ARGB_8888
        // copy, filters it, then blurs it. With neither, nothing is redrawn.
        if (isFilter && !isBlur) {
            setFiltertoImageView(current_filter!!)
        } else if (isFilter && isBlur) {
            val bitMap = getCurrentBitmap(isOverlay, isFilter, isBlur).copy(Bitmap.Config.ARGB_8888, true)
            val empty = getFilterBitmap(current_filter!!, bitMap)
            applyBlur(blur, blurImageQualitySize, empty)
        } else if (!isFilter && isBlur) {
            val bitMapNew = getCurrentBitmap(isOverlay, isFilter, isBlur).copy(Bitmap.Config.ARGB_8888, true)
            val empty = getFilterBitmap(current_filter!!, bitMapNew)
            applyBlur(blur, blurImageQualitySize, empty)
        }
        // bg_item must be set before this runs. When the background is not an overlay, the
        // progress is still stored and a warning toast is shown.
        if (!bg_item?.isOverlay!!) {
            overlay_alpha = proress
            Toast.makeText(this, resources.getString(R.string.warning), Toast.LENGTH_SHORT).show()
        }
    }
    override fun onShadowColor(color: Int) {}
    override fun onShapeSizeChanged(shapeSize: Int) {}
    override fun onStartViewChangeListener(viewType: f0?) {
        // A null viewType throws here.
        this.viewType = viewType!!
        getStyleTextMainLayout().visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility = View.GONE
        findViewById<ImageView>(R.id.styleTxtBack).bringToFront()
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
        tooltipmethod(true)
        styleTextonTouch()

    }
    override fun onStopViewChangeListener(viewType: f0?) {
        this.viewType = viewType!!
    }
    override fun onTemplateSelected(tempCollection: TempCollection?) {
        // Templates are loaded only while the view type is TEXT.
        if (viewType == f0.TEXT) {
            mainViewModel!!.getTemplate(tempCollection!!.name)
        }
    }
    override fun onTextColor(colorCode: Int) {
        onItemTouchForLayers()
        neonOldColor = colorCode
        textSolidColorsItemClick(colorCode, currentEditText!!)
    }
    override fun onTextFont(position: Int) {
        onItemTouchForLayers()
        if (currentView is EditText) {
            fontItemClick(position, currentView as EditText)
        }
    }
    override fun onTextFontImport() {}
    override fun onTextOpacity(opacityProgress: Float) {
        onItemTouchForLayers()
        changeTextOpacity(opacityProgress, currentView as EditText)
    }
    override fun onTextRotationHorizontal(rotationHorizontal: Float) {
        onItemTouchForLayers()
        if (currentView is EditText) {
            changeTextRotationHorizontal(rotationHorizontal, currentView as EditText)
        }
    }
    override fun onTextRotationVertical(rotationVertical: Float) {
        onItemTouchForLayers()
        if (currentView is EditText) {
            changeTextRotationVertical(rotationVertical, currentView as EditText)
        }
    }
    override fun onTextShadow(blurProgress: Float, shadowX: Float, shadowY: Float, shadowColor: Int) {
        changeTextShadow(shadowY, blurProgress, shadowX, shadowColor, currentEditText!!)
    }
    override fun onTextSize(textSize: Int) {
        onItemTouchForLayers()
        setTextSize(textSize)
    }
    override fun onTextSpacing(letterSpacing: Float) {
        onItemTouchForLayers()
        if (currentView is EditText) {
            changeTextSpacing(letterSpacing, currentView as EditText)
        }
    }
    override fun onTextStyleChange(textStyle: Int) {}
    override fun onToolSelected(toolType: ToolType?) {
        addTextTemplate("styleText")
    }
    override fun onTouchSourceImage(event: MotionEvent?) {}
    override fun onViewAdded(view: View) {}
    override fun onViewRemoved(view: View) {}

    /**
     * Font changes are undoable: the undo event captures the font name from before this call.
     */
    fun openCustomEditingArea(fontName: String?, position: Int, neonFragment: Boolean) {
        try {
            val oldFontName = myoldFontValues
            // Must come before myoldFontValues is overwritten, or undo would capture the new name
            // instead of the previous one.
            undoManager.registerEvent { openCustomEditingAreaLambda67(this, oldFontName, position,neonFragment) }
            myoldFontValues = fontName

            // Only the neon path calls k1 on styles_neon.
            if (neonFragment) {
                styles_neon!!.k1(position)
            } else {
                Log.e("error", "baz a jah")
            }

            // UpdateOld runs only when both a neon view and a font name are present.
            if (currentNeonView != null && fontName != null) {
                UpdateOld(fontName, currentNeonView!!, currentNeonView!!.colorChanging)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun overLaysClick(view: View?) {
        // ignore taps that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        // The time is stored only for taps that get through, so ignored taps do not extend the
        // wait. Taps at 0 ms and 500 ms are ignored or accepted as follows: 500 ms is dropped, and
        // a tap at 1000 ms is accepted.
        mLastClickTime = SystemClock.elapsedRealtime()
        onItemTouchForLayers()
        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).visibility = View.GONE
        findViewById<LinearLayout>(R.id.function_container_new).visibility = View.VISIBLE
        // overlayFragment must be non-null by the time overlays are opened.
        loadFragment(overlayFragment!!, R.id.function_container_new)
        findViewById<ImageView>(R.id.backgroundBack).visibility = View.VISIBLE
        selectOption(findViewById<ImageView>(R.id.overlayimg))
        enableColor(findViewById<TextView>(R.id.OverlayTxt))
    }
    /**
     * customView must be an EditText: any other view fails the cast, and null fails at the `!!`
     * below.
     */
    override fun planTextClickDown(customView: View?) {
        (customView as? EditText)?.let {
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<PlanTextRulerView>(R.id.textRulerView)
                .setProgress(it.textSize.toInt())
        }

        onItemTouchForLayers()
        // The old selection loses its border before the new one gets it, so only one text shows
        // the border.
        currentEditText?.setBackgroundResource(R.color.transparent)
        currentEditText = customView as EditText?
        currentEditText!!.setBackgroundResource(R.drawable.border_clipart)
        findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
        getPlanTextToolTip().visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.VISIBLE
        doneAll()
        hideStyleTextControls()
        if (newCustomSticker != null) {
            newCustomSticker!!.setControlItemsHidden(true)
        }
        findViewById<TextControlsView>(R.id.textControlsView).visibility = View.VISIBLE
        disableEyeDropper()
        findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE

    }
    fun planTextQuotesFunction(view: View?) {
        utilis!!.g(this, "plain_text")
        // Nothing shown here decrements stickercount, so this adds at most one double-tap sticker.
        if (stickercount < 1) {
            onItemTouchForLayers()
            doubleTapSticker = DoubleTapStickerView(this, this)
            val ims = assets.open("tapdouble.png")
            val icon = BitmapFactory.decodeStream(ims)
            // Integer arithmetic: with u.c() = 1080 and b = 200, x = 216 - 20 = 196.
            val x: Int = (u.c() / 5 - doubleTapSticker!!.b / 10)
            val y: Int = (u.b() / 5 - doubleTapSticker!!.c / 10)
            doubleTapSticker?.setImagePath(icon)
            doubleTapSticker?.x=x.toFloat()
            doubleTapSticker?.y=y.toFloat()

            currentPlainTextSticker = doubleTapSticker
            val newView = currentPlainTextSticker
            custom_layout?.addView(newView)
            stickercount++
            styleTextBoolen = false
        }
    }
    fun rationDoneClick(view: View?) {
        findViewById<ImageView>(R.id.imageForLayer).visibility = View.VISIBLE
        // Reinstalls the touch handler on the main image once the ratio choice is done.
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setOnTouchListener { v, event ->
            rationDoneClickLambda71(v, event)
        }

        findViewById<TextView>(R.id.ratioHWtxt).visibility = View.GONE
        findViewById<RecyclerView>(R.id.ratio_recycler).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.ratioToplayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorRatiosLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
    }
    fun removeViewForUndoRedo(view: View?) {
        // The undo event is registered before the view is removed and keeps a reference to that
        // view.
        undoManager.registerEvent { removeViewForUndoRedoLambda82(this, view!!) }
        custom_layout?.removeView(view)
        custom_layout?.invalidate()
        layersMethod(false)
        backFromLayers()
    }
    fun removeViewForUndoRedoNeon(view: View) {
        Log.e("UndoRedo", "removeViewForUndoRedo")
        undoManager.registerEvent { removeViewForUndoRedoNeonLambda66(this, view) }
        custom_layout!!.removeView(view)
        custom_layout!!.invalidate()
    }
    /**
     * Recycles the held bitmap, then clears bitmap, drawable and colour filter on both image views
     * before the adjustments are reset.
     */
    fun reset() {
        if (bitmaps != null) {
            bitmaps!!.recycle()
        }
        val touchImageViewNew = findViewById<ImageViewTouch>(R.id.touchImageViewNew)
        touchImageViewNew.setImageBitmap(null)
        touchImageViewNew.colorFilter = null
        touchImageViewNew.setImageDrawable(null)
        val filterImageViewNew = findViewById<ImageView>(R.id.filterImageViewNew)
        filterImageViewNew.setImageBitmap(null)
        filterImageViewNew.colorFilter = null
        filterImageViewNew.setImageDrawable(null)
        resetAdjustmentsonClick()
    }

}
