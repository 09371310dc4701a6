package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.lannevan.typoramatextart.views.ShapeLayout
import com.text.on.photo.quotes.creator.R
import com.lannevan.typoramatextart.R as AppR
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.p.b_2

import it.sephiroth.android.library.imagezoom.ImageViewTouch

import java.util.ArrayList
import o.a.p

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a, NewImageStickerView.c_2, DoubleTapStickerView.c_2,
    SelectedColorCallBacks, b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener, NeonFontCallBack {
    private var blurImageQualitySize = 300
    private val BRIGHTNESS = ""
    private var selectedItemType: String? = null
    private var selectedOptionss: String? = null
    private var isFilter = false
    private var isOverlay = false
    private var isBlur = false
    private var bluredBitmap: Bitmap? = null
    private var progressChangedValue = 0
    private var custom_layout: RelativeLayout? = null
    private var currentView: View? = null
    private var bg_item: Bg_Item? = null

    //redo undo
    private val newOrder = ArrayList<Int>()
    private val oldOrderChosenInActivity: List<Int> = emptyList()
    private lateinit var newOrderChosenAdapter: List<Int>
    private lateinit var undoManager: UndoRedoManager


    /**
     * With isUndo true this only re-registers the same call and adds nothing. Otherwise the view
     * is added and the call is registered for replay.
     */
    fun addViewForUndoRedo(view: View?, isUndo: Boolean) {
        Log.e("UndoRedo", "addViewForUndoRedo")
        if (isUndo) {
            undoManager.registerEvent {
                addViewForUndoRedo(view, true)
            }
        } else {
            try {

                // Layers are closed and the chosen order reapplied first, so the new view is
                // appended after them and drawn on top.
                layersMethod(false)
                backFromLayers()

                // addView throws if the view already has a parent; the catch below only logs it
                // and registers no event.
                custom_layout!!.addView(view)


                custom_layout!!.invalidate()
                undoManager.registerEvent {
                    addViewForUndoRedo(view, false)

                }


            } catch (e: Exception) {
                Log.e("addViewForUndoRedo", e.toString())
            }


        }

    }

    /**
     * Like addViewForUndoRedo, but skips the layer reorder and makes the added view the current
     * one.
     */
    fun addViewForUndoRedoNeon(view: View, isUndo: Boolean) {

        Log.e("UndoRedo", "addViewForUndoRedo")
        try {
            if (isUndo) {
                undoManager.registerEvent {
                    addViewForUndoRedoNeon(view, true)
                }
            } else {
                custom_layout!!.addView(view)
                currentView = view
                custom_layout!!.invalidate()
                undoManager.registerEvent {
                    addViewForUndoRedoNeon(view, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun adjustmentClick(view: View?) {
        // Other panels are reset first; bringToFront then draws the adjustments panel above its
        // siblings.
        resetViews()
        onItemTouchForLayers()
        findViewById<RelativeLayout>(AppR.a.adjustmentsMainLayout).visibility = VISIBLE
        findViewById<RelativeLayout>(AppR.a.adjustmentsMainLayout).bringToFront()
        findViewById<ImageView>(AppR.a.backgroundBack).visibility = VISIBLE
        findViewById<RelativeLayout>(AppR.a.customBackgroundBottom).visibility = GONE
        findViewById<LinearLayout>(AppR.a.function_container_new).visibility = GONE
        adjustmentsFun()

        val adjustmentsimg = findViewById<ImageView>(AppR.a.adjustmntimg)
        selectOption(adjustmentsimg)
        val adjustmentsTxt = findViewById<TextView>(AppR.a.adjustmentText)
        enableColor(adjustmentsTxt)
    }

    fun adjustmentsFun() {
        initListeners()
        brightness()
    }

    fun applyBlur(blur: Int) {
        onItemTouchForLayers()
        try {
            // Only a positive radius renders a blurred copy of the current bitmap (overlay and
            // filter as they stand now) at quality size 300. Zero or less drops the cached blur
            // and hides its layer.
            if (blur > 0) {
                bg_item?.setBlur(blur)
                findViewById<ShapeLayout>(AppR.a.blured_layoutNew).visibility = VISIBLE
                val mbitmap = getCurrentBitmap(isOverlay, isFilter, false)
                isBlur = true
                applyBlur(blur, blurImageQualitySize, mbitmap)
            } else {
                bluredBitmap = null
                bg_item?.setBlur(blur)
                findViewById<ShapeLayout>(AppR.a.blured_layoutNew).visibility = GONE
            }
        } catch (e: Exception) {
            println("Blur Excep $e")
        }
    }


    fun applyBrightness(value: Int) {


        // Existing filters are cleared first, so one adjustment replaces the previous one instead
        // of stacking on it.
        clearColorFilterNull()
        onItemTouchForLayers()
        // Brightness is applied to the base, overlay and filter images; contrast, exposure and
        // saturation below touch only the base and filter images.
        findViewById<ImageViewTouch>(AppR.a.touchImageViewNew).colorFilter =
            d.k.a.f.a.a(value)
        findViewById<ImageView>(AppR.a.touchOverImageViewNew).colorFilter =
            d.k.a.f.a.a(value)
        findViewById<ImageView>(AppR.a.filterImageViewNew).colorFilter = d.k.a.f.a.a(value)
    }

    fun applyContrast(contrast: Float) {
        clearColorFilterNull()
        onItemTouchForLayers()
        findViewById<ImageViewTouch>(AppR.a.touchImageViewNew).colorFilter =
            d.k.a.f.a.c(contrast)
        findViewById<ImageView>(AppR.a.filterImageViewNew).colorFilter = d.k.a.f.a.c(contrast)
    }

    fun applyExposure(exposure: Float) {
        clearColorFilterNull()
        onItemTouchForLayers()
        findViewById<ImageViewTouch>(AppR.a.touchImageViewNew).colorFilter =
            d.k.a.f.a.d(exposure)
        findViewById<ImageView>(AppR.a.filterImageViewNew).colorFilter = d.k.a.f.a.d(exposure)
    }

    /**
     * Unlike the other adjustments, this does not clear existing color filters first.
     */
    fun applySaturation(saturation: Int) {

        onItemTouchForLayers()

        findViewById<ImageViewTouch>(AppR.a.touchImageViewNew).colorFilter =
            d.k.a.f.a.f(saturation)
        findViewById<ImageView>(AppR.a.filterImageViewNew).colorFilter = d.k.a.f.a.f(saturation)
    }

    /**
     * Only registers itself with the undo manager; it does not apply the filter.
     */
    fun applyUndoRedoFilter(filter: d.r.a.c.a?) {
        Log.d("onmres", "filters")
        undoManager.registerEvent {
            applyUndoRedoFilter(filter)
        }

    }

    // Re-adds the layout's children in the order chosen in the layers list
    fun backFromLayers() {

        // Children are snapshotted first, because removeAllViews below empties the layout the
        // indexes refer to.
        val one_viewOrder: ArrayList<View> = ArrayList()
        val onlyViews: ArrayList<View> = ArrayList()
        val view_Count: Int? = custom_layout?.childCount
        // Throws if custom_layout is null, since the count is force-unwrapped; with zero children
        // nothing changes.
        if (view_Count!! > 0) {
            onlyViews.clear()
            one_viewOrder.clear()

            for (i in 0 until view_Count) {
                one_viewOrder.add(custom_layout?.getChildAt(i)!!)
                onlyViews.add(custom_layout?.getChildAt(i)!!)
            }

            for (i in 0 until oldOrderChosenInActivity.size) {
            }
            for (y in 0 until newOrderChosenAdapter.size) {
            }
            custom_layout?.removeAllViews()
            custom_layout?.invalidate()

            // For position i, newOrder[i] becomes newOrderChosenAdapter[y] where
            // oldOrderChosenInActivity[y] == i. With old [0,1,2] and new [2,0,1], slots 0,1,2 get
            // snapshot views 2,0,1. newOrder must already hold view_Count entries.
            for (i in 0 until view_Count) {
                for (y in 0 until oldOrderChosenInActivity.size) {
                    if (oldOrderChosenInActivity[y] == i) {
                        try {
                            newOrder[oldOrderChosenInActivity[y]] = newOrderChosenAdapter[y]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // A failing index only skips that one view; it is then missing from the layout.
                try {
                    custom_layout?.addView(onlyViews[newOrder[i]], i)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun backgroundImagesClick(view: View?) {
        onItemTouchForLayers()
        findViewById<RelativeLayout>(AppR.a.adjustmentsMainLayout).visibility = GONE
        findViewById<LinearLayout>(AppR.a.function_container_new).visibility = GONE
        findViewById<RelativeLayout>(AppR.a.customBackgroundBottom).visibility = VISIBLE
        findViewById<ImageView>(AppR.a.backgroundBack).visibility = VISIBLE
        val imagesimg = findViewById<ImageView>(AppR.a.imagesimg)
        selectOption(imagesimg)
        val imagesTxt = findViewById<TextView>(AppR.a.imagesTxt)
        enableColor(imagesTxt)

    }

    fun backgroundsClick(view: View?) {
        onItemTouchForLayers()
        findViewById<ImageView>(AppR.a.addTxtimg).setImageDrawable(resources.getDrawable(R.drawable.ic_addtextunselect))
        findViewById<TextView>(AppR.a.addTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))

        findViewById<FrameLayout>(AppR.a.backgroundsMainLayout).visibility = VISIBLE
        findViewById<RelativeLayout>(AppR.a.backgrImgClick).visibility = GONE
        findViewById<RelativeLayout>(AppR.a.editorAddtxtLayout).visibility = INVISIBLE
        findViewById<ImageView>(AppR.a.backgroundBack).bringToFront()
        findViewById<ImageView>(AppR.a.backgroundBack).visibility = VISIBLE
        findViewById<LinearLayout>(AppR.a.function_container_new).visibility = GONE
        findViewById<RelativeLayout>(AppR.a.customBackgroundBottom).visibility = View.VISIBLE
        findViewById<ImageView>(AppR.a.backgroundBack).visibility = VISIBLE
        val imagesimg = findViewById<ImageView>(AppR.a.imagesimg)
        selectOption(imagesimg)
        val imagesTxt = findViewById<TextView>(AppR.a.imagesTxt)
        enableColor(imagesTxt)
    }


    fun bordersClick(view: View?) {
        onItemTouchForLayers()
        findViewById<LinearLayout>(AppR.a.framRecyclrL).visibility = GONE
        findViewById<LinearLayout>(AppR.a.borderRecylrL).visibility = VISIBLE

        // Marks borders, not frames, as the active item type; the two recyclers are toggled to
        // match.
        selectedItemType = "Border"
        findViewById<RecyclerView>(AppR.a.bordersRecycler).visibility = VISIBLE
        findViewById<RecyclerView>(AppR.a.framRecycler).visibility = GONE
        val bordersImg = findViewById<ImageView>(AppR.a.borderstxtImag)
        selectOption(bordersImg)
        val bordersTxt = findViewById<TextView>(AppR.a.bordersTxt)
        enableColor(bordersTxt)

    }


    fun brightness() {

        val brightness = findViewById<LinearLayout>(AppR.a.brightnessBtn)
        selectOption(brightness)

        selectedOptionss = BRIGHTNESS

        // Max must be set before progress, because SeekBar clamps progress to max (default 100).
        // At 510 the bar spans brightness offsets -255..255.
        findViewById<SeekBar>(AppR.a.brightnessSeekbarNew).max = 510

        // Needs bg_item to be set before this runs; the stored brightness is a raw 0..510 progress
        // value, not the offset.
        findViewById<SeekBar>(AppR.a.brightnessSeekbarNew).progress = bg_item?.brightness!!
        brightnessSeekbarFun()
    }


    fun brightnessChanged(value: Int, isUndo: Boolean = false) {
        // Undo path: the bar's current progress is captured before it is moved, so the registered
        // event can restore that value later.
        if (isUndo) {
            Log.e("brightnessChanged", "undoB $value")
            val brightness = findViewById<SeekBar>(AppR.a.brightnessSeekbarNew)?.progress
            try {
                undoManager.registerEvent {
                    brightnessChanged(brightness!!, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Moving the bar can fire onProgressChanged, which calls this method again in its
            // non-undo form; the lines below then apply the same value a second time.
            findViewById<SeekBar>(AppR.a.brightnessSeekbarNew)?.setProgress(value)
        }

        progressChangedValue = value
        // Maps 0..510 onto -255..255: progress 255 gives 0, 300 gives 45, 0 gives -255.
        val changeValueBrightness = value - 255
        bg_item?.setBrightness(value)
        Log.e("brightnessChanged", "notUndoB $changeValueBrightness")
        applyBrightness(changeValueBrightness)


    }

    fun brightnessSeekbarFun() {
        findViewById<SeekBar>(AppR.a.brightnessSeekbarNew).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<ImageView>(AppR.a.brightImg).setImageDrawable(resources.getDrawable(R.drawable.ic_brightnessselect))
                selectionViewsOnClick(
                    findViewById(AppR.a.brightTxt),
                    findViewById(AppR.a.saturationTxt),
                    findViewById(AppR.a.exposureTxt),
                    findViewById(AppR.a.contrastTxt),
                    findViewById(AppR.a.blurTxt)
                )

                // The tag stores the raw progress on the filter view under the bgImageBrightness
                // key.
                findViewById<ImageView>(AppR.a.filterImageViewNew).setTag(AppR.a.bgImageBrightness, progress)
                brightnessChanged(progress)
            }

            // The value before the drag is recorded here and the value after it in
            // onStopTrackingTouch, so one drag registers two events.
            override fun onStartTrackingTouch(seekBar: SeekBar) {

                val brightness = findViewById<SeekBar>(AppR.a.brightnessSeekbarNew)!!.progress
                try {
                    undoManager.registerEvent {
                        brightnessChanged(brightness, true)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val brightness = findViewById<SeekBar>(AppR.a.brightnessSeekbarNew)!!.progress
                try {
                    undoManager.registerEvent {
                        brightnessChanged(brightness, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
