package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.Models.LayerModelNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditActivityUtils
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditTextPropertiesModel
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
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.t
import d.k.a.p.b_2
import d.k.a.q.k_2
import d.r.a.c.a

import it.sephiroth.android.library.imagezoom.ImageViewTouch

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import o.a.p
import o.a.r

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a,
    NewImageStickerView.c_2,
    DoubleTapStickerView.c_2, SelectedColorCallBacks, b_2.b_3,
    MoveViewTouchListener.EditTextCallBacks, TextCallbacks, LayersAdapterNew.LayersCallbacks,
    b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener, NeonFontCallBack {

    /**
     * Heights are kept as strings, so they must be parsed before any size maths. Positions matter
     * more than values: 1920 appears four times and 1080 three times, so a height alone does not
     * identify its position.
     */
    val heightlist: Array<String> = arrayOf(
        "1080",    //0
        "1920",    //1
        "1350",    //2
        "714",    //3
        "1200",    //4
        "630",    //5
        "924",    //6
        "1920",    //7
        "628",    //8
        "1080",    //9
        "2048",    //10
        "2048",    //11
        "1365",    //12
        "1920",    //13
        "1152",    //14
        "683",    //15
        "1024",    //16
        "1800",    //17
        "675",    //18
        "500",    //19
        "1440",    //20
        "720",    //21
        "1920",    //22
        "800",    //23
        "1000",    //24
        "1120",    //25
        "90",    //26
        "1800",    //27
        "400",    //28
        "650",    //29
        "1080"    //30
    )


    lateinit var alert_dialog: Dialog

    lateinit var adapter: k_2
    lateinit var bordersadapter: k_2
    var backGroundType: Int = 0
    var clrrrr: Int? = null
    lateinit var framsadapter: k_2
    var custom_layout: RelativeLayout? = null
    var bg_item: Bg_Item? = null
    var currentView: View? = null
    var currentEditText: EditText? = null
    var currentPlainTextSticker: DoubleTapStickerView? = null
    var doubleTapSticker: DoubleTapStickerView? = null
    var callbackNeon: NeonFontCallBack = this
    internal var container_height = "1000"
    internal var container_width = "1000"
    var gradientAngle: Int? = null
    lateinit var endGrad: String

    var myColorActivity: String? = null
    var myOldAlpha = 0
    var currentNeonView: CustomNeonView? = null
    var currentTypeFace: Typeface? = null

    internal var blurImageQualitySize = 300
    var myoldFontValues: String? = null
    internal var bluredBitmap: Bitmap? = null
    var filterOld: a? = null
    var defaultTemplate: o.a.g0.b_2? = null
    var newTestBitmap: Bitmap? = null
    var mainBitmap: Bitmap? = null
    var colorGradBoolean = true
    lateinit var colorIntent: String

    var blur: Int = 0

    val BRIGHTNESS: String
    val EXPOSURE: String
    val CONTRAST: String
    val BLUR: String

    var selectedItemType: String? = null

    lateinit var addTeXtMain: LinearLayout
    var item_color_text: RelativeLayout? = null
    lateinit var backgrImgCliCk: RelativeLayout

    var current_filter: a? = null
    var bitmaps: Bitmap? = null
    var myGradientDrawable: GradientDrawable? = null

    var imageUriString: String? = null

    lateinit var bordersColorControlsLayOut: ConstraintLayout
    lateinit var decorColorOPL: ConstraintLayout

    lateinit var decorationBottomLayOut: FrameLayout
    lateinit var editorStickerLayOut: FrameLayout
    var isfromBlack = false


    lateinit var layerHide: ImageView
    var mAdapter: LayersAdapterNew? = null
    private var mLastClickTime: Long = 0
    var myOldOverlay: String? = null


    lateinit var billingProcessor: j_2
    var fromUserNew = false
    var mPhotoEditor: r? = null

    var fromCamera = false
    var fromCamGallery: String? = null


    lateinit var editActivityUtils: EditActivityUtils

    var editingWindowY: Int = 0

    var allViewsArray: ArrayList<View>? = null
    var layerModelArray: ArrayList<LayerModelNew>? = null
    var layersFirstRun = false

    var myActivityUri: String? = null
    var font_file_names: ArrayList<String>? = null

    val editTextProperties_list = ArrayList<EditTextPropertiesModel>()

    private lateinit var undoManager: UndoRedoManager
    var adView: AdView? = null
    var ad_view_container: FrameLayout? = null
    var adLayout: LinearLayout? = null
    var brandsItem: t? = null

    public fun exposureSeekbarFun() {
        val exposuresb: SeekBar = findViewById(R.id.exposureSeekbarNew)
        exposuresb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This runs on every progress change, user drags and programmatic updates alike,
                // because fromUser is not checked.
                exposureChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Read when the touch starts, this is the value before the drag, so the step
                // registered here brings back the pre-drag exposure.
                val progress: Int = findViewById<SeekBar>(R.id.exposureSeekbarNew)!!.getProgress()
                // Any exception during registration is printed and dropped, so the seek bar keeps
                // working without the undo step.
                try {
                    // register an undo/redo step that restores this exposure value
                    getUndoManager().registerEvent {
                        exposureChanged(progress, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Read when the touch ends, this is the value after the drag. Together with the
                // start handler, one drag registers two events.
                val progress: Int = findViewById<SeekBar>(R.id.exposureSeekbarNew)!!.getProgress()
                try {
                    // register an undo/redo step that restores this exposure value
                    getUndoManager().registerEvent {
                        exposureChanged(progress, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun filtersClick(view: View) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        // The timestamp moves only when a tap is accepted, so the one-second window counts from
        // the last accepted tap. elapsedRealtime is monotonic, so wall-clock changes cannot reopen
        // or extend the window.
        mLastClickTime = SystemClock.elapsedRealtime()
        onItemTouchForLayers()

        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.function_container_new).setVisibility(View.VISIBLE)
        loadFragment(d.k.a.h.b_2(), R.id.function_container_new)
        findViewById<ImageView>(R.id.backgroundBack).setVisibility(View.VISIBLE)
        selectOption(findViewById<ImageView>(R.id.filtersimg))
        enableColor(findViewById<TextView>(R.id.filterTxt))
        // The snapshot is taken only on the first visit and then reused, so it shows the image as
        // it looked at that moment. drawToBitmap throws IllegalStateException if the view has not
        // been laid out yet.
        if (newTestBitmap == null) {
            newTestBitmap = findViewById<ImageViewTouch>(R.id.touchImageViewNew)
                .drawToBitmap(Bitmap.Config.ARGB_8888)
        }
    }

    fun framsClick(view: View) {

        onItemTouchForLayers()

        findViewById<LinearLayout>(R.id.framRecyclrL).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.borderRecylrL).setVisibility(View.GONE)
        // This switches the shared panel to frames: the frame list is shown and the border list is
        // hidden.
        selectedItemType = "Fram"
        findViewById<RecyclerView>(R.id.framRecycler).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.bordersRecycler).setVisibility(View.GONE)

        selectOption(findViewById<ImageView>(R.id.framsTxtimg))
        enableColor(findViewById<TextView>(R.id.framstxtView))
    }

    fun freezStickerFun() {
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.editorStickerLayout).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.sticker_main_container).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.editorToplayout).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.colorsroundLayout).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.decorColorOpL).setVisibility(View.GONE)
    }

    /**
     * Returns null on any failure, such as a missing file, an unreadable stream or undecodable
     * data. ARGB_8888 costs 4 bytes per pixel, so a 1080x1920 image takes about 8.3 MB.
     */
    fun getBitmap(path: String): Bitmap? {
        var bm: Bitmap? = null
        try {
            val f = File(path)
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            bm = BitmapFactory.decodeStream(FileInputStream(f), null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bm
    }

    override fun getBitmapForTextColors(): Bitmap? {
        // always throws a NullPointerException when called
        return null!!
    }

    fun getCurrentBitmap(frame: Boolean, resize: Boolean, stickers: Boolean): Bitmap {
        // decodeFile returns null for a null path or an undecodable file. In that case a 2x2
        // bitmap is built from the current colour or gradient instead.
        var bitmap = BitmapFactory.decodeFile(imageUriString)
        if (bitmap == null) {
            try {
                if (colorGradBoolean) {
                    // colorIntent holds the hex digits without the '#', for example "FF0000"
                    // becomes "#FF0000". A malformed value, or an unset lateinit, throws inside
                    // the try and leaves bitmap null.
                    val colorFilter = ColorDrawable(Color.parseColor("#$colorIntent"))
                    // A 2x2 bitmap is enough to carry a single flat colour.
                    bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    colorFilter.setBounds(0, 0, canvas.width, canvas.height)
                    colorFilter.draw(canvas)
                } else {
                    val dd = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(Color.parseColor(getStartGrad()), Color.parseColor(endGrad))
                    )
                    // At 2x2 the gradient shrinks to roughly a top row near the start colour and a
                    // bottom row near the end colour.
                    bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    dd.setBounds(0, 0, canvas.width, canvas.height)
                    dd.draw(canvas)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // If neither the file nor the colour path produced a bitmap, this throws
        // NullPointerException.
        return bitmap!!
    }

    fun getFilterBitmap(filter: a, bitmp: Bitmap): Bitmap {
        var myBitmap = bitmp
        // The scale factor is 1 on both axes, so no pixel is resampled before filter c is applied.
        myBitmap = Bitmap.createScaledBitmap(myBitmap, bitmp.width, bitmp.height, false)
        myBitmap = filter.c(myBitmap)
        return myBitmap
    }



}
