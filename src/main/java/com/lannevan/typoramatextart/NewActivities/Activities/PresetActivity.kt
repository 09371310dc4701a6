package com.lannevan.typoramatextart.NewActivities.Activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.DIRECTION
import com.lannevan.typoramatextart.NeonTextView.JsonModel
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.Models.LayerModelNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditActivityUtils
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditTextPropertiesModel
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.e0
import d.k.a.o.t
import d.k.a.p.b_2
import d.k.a.q.k_2

import g.a.a.a.e_2

import java.io.File
import kotlin.math.roundToInt
import kotlin.random.Random
import o.a.f0
import o.a.p
import o.a.r

import text.maineditor.PhotoEditorView

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a,
    NewImageStickerView.c_2,
    DoubleTapStickerView.c_2,
    SelectedColorCallBacks,
    b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks,
    LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {
    private var stickercount = 0
    private var prevCounter = 0

    private var undoManager: UndoRedoManager = UndoRedoManager(this)


    private var fromUserNew = false
    lateinit var root: File
    lateinit var adapter: k_2
    lateinit var framsadapter: k_2

    private var selectedlayerPosition = 0
    lateinit var editActivityUtils: EditActivityUtils
    private var currentView: View? = null
    private var fromCamera = false
    private var typoCategory: String? = ""

    private var layersFirstRun = false
    private var mPhotoEditor: r? = null
    private var mPhotoEditorView: PhotoEditorView? = null
    private var prevValueInt = 0
    private var prevValueFloat = 0f
    private var styleTextBoolen = false

    private var editingWindowY = 0

    private val newOrder: ArrayList<Int> = ArrayList()

    private val oldOrderChosenInActivity: List<Int> = ArrayList()

    private var newOrderChosenAdapter: List<Int> = ArrayList()
    private val oldOrderChosen: List<Int> = ArrayList()
    private var layerModelArray = ArrayList<LayerModelNew>()
    private var fromCamGallery = "Gallery"


    /**
     * Widths held as strings, so they must be parsed before any arithmetic. The list has 31
     * entries, the same count as heightlist, and entries are matched by index: index 1 here is
     * 1080 and index 1 there is 1920. Adding or removing an entry in one list without the other
     * shifts every later pair.
     */
    private val widthList: Array<String> = arrayOf(
        "1080",
        "1080",
        "1080",
        "1080",
        "1200",
        "1200",
        "1640",
        "1080",
        "1200",
        "1920",
        "2048",
        "1536",
        "2040",
        "1080",
        "2048",
        "2048",
        "2048",
        "1200",
        "1200",
        "1500",
        "2560",
        "1280",
        "1080",
        "1400",
        "1200",
        "1344",
        "728",
        "900",
        "1280",
        "1350",
        "1920"
    )

    /**
     * Heights matching widthList by index, for example 1200 × 630 at index 5. Both lists must keep
     * the same length.
     */
    private val heightlist: Array<String> = arrayOf(
        "1080",
        "1920",
        "1350",
        "714",
        "1200",
        "630",
        "924",
        "1920",
        "628",
        "1080",
        "2048",
        "2048",
        "1365",
        "1920",
        "1152",
        "683",
        "1024",
        "1800",
        "675",
        "500",
        "1440",
        "720",
        "1920",
        "800",
        "1000",
        "1120",
        "90",
        "1800",
        "400",
        "650",
        "1080"
    )


    private val editTextProperties_list: ArrayList<EditTextPropertiesModel> = ArrayList()

    lateinit var decorColorOPL: ConstraintLayout
    private var toolTipLayoutText: RelativeLayout? = null
    lateinit var typographyMainLayOut: FrameLayout
    lateinit var decorationBottomLayOut: FrameLayout
    private var roundNeonColor: ConstraintLayout? = null
    lateinit var editorStickerLayOut: FrameLayout
    lateinit var addTeXtMain: LinearLayout
    lateinit var styleTextMainLayout: FrameLayout
    private var doubleTapSticker: DoubleTapStickerView? = null
    private var currentPlainTextSticker: DoubleTapStickerView? = null
    private var filterOld: d.r.a.c.a? = null
    private var myoldFontValues: String? = null
    @SuppressLint("CutPasteId")
    private var selectedOption: View? = null
    private var old_itemValue: String? = null
    private var overLayBitmap: Bitmap? = null

    private var backGroundType = 1
    lateinit var backgrImgCliCk: RelativeLayout

    private var isfromBlack = false
    private var bitmaps: Bitmap? = null
    private var bluredBitmap: Bitmap? = null
    private var brandsItem: t? = null
    private var selectedItemType = "Typo"
    private var isInEditMode = false

    private var overlay_alpha = 100
    private var myOldOverlay: String? = null
    private var myOldAlpha = 100
    private var overlayFragment: d.k.a.h.d_2? = null

    private var mTemplatesAdapter: TemplateAdapter? = null
    private var defaultTemplate: o.a.g0.b_2? = null

    private var timerForUndoRedo: CountDownTimer? = null

    private var mAdapter: LayersAdapterNew? = null
    private val BRIGHTNESS = "BRIGHTNESS"
    private val SATURATION = "SATURATION"
    private val EXPOSURE = "EXPOSURE"
    private val CONTRAST = "CONTRAST"
    private val RESET = "RESET"
    private val VIGNETE = "VIGNETE"
    private val BLUR = "BLUR"
    private var blurImageQualitySize = 300
    private var selectedOptionss = BRIGHTNESS
    lateinit var colorIntent: String
    private var myColorActivity: String? = null
    private var clrrrr: Int? = null
    private var isOverlay = false
    private var isBlur = false
    private var isFilter = false
    var mWonderFont: Typeface? = null
    lateinit var alert_dialog: Dialog
    private var planTextEditBoolen: Boolean = false
    private val editingViewsArrayList: ArrayList<View> = ArrayList()
    /**
     * Ends with "/" so a file name can be appended directly. It points at shared external storage,
     * not app-private storage.
     */
    private var rootPath: String =
        Environment.getExternalStorageDirectory().absolutePath + "/TextureArt/"


    private var bg_item: Bg_Item? = null
    private var neonTextView: CustomNeonView? = null
    private var currentNeonView: CustomNeonView? = null
    private var neonOldColor: Int? = null
    private var neon_size_area: RelativeLayout? = null
    private var opacity_area: RelativeLayout? = null
    private var opacity: RelativeLayout? = null
    private var NeonSize: RulerView? = null
    private var seekbar_text_opacity: SeekBar? = null
    private var shadow_area: RelativeLayout? = null
    private var rotation_area: RelativeLayout? = null
    private var rotation_circle: CircularRulerView? = null
    private var item_color_text: RelativeLayout? = null
    private var styles_neon: RecyclerView? = null
    lateinit var startGrad: String
    lateinit var endGrad: String
    lateinit var layerHide: ImageView
    private var custom_layout: RelativeLayout? = null
    private var roundView1: ImageView? = null
    private var roundView2: ImageView? = null
    private var roundView6Text: ImageView? = null
    private var roundView3: ImageView? = null
    private var roundView4: ImageView? = null
    lateinit var bordersadapter: k_2
    private var current_filter: d.r.a.c.a? = null

    private var ad_view_container: FrameLayout? = null
    private var adLayout: LinearLayout? = null
    /**
     * Points at this activity, which implements NeonFontCallBack itself.
     */
    private var callbackNeon: NeonFontCallBack? = this
    private var font_file_names: ArrayList<String> = ArrayList()
    private var testBitmap: Bitmap? = null
    private var newTestBitmap: Bitmap? = null
    /**
     * Canvas size kept as strings, defaulting to 1000 × 1000 until a size is chosen.
     */
    private var container_width = "1000"
    private var container_height = "1000"
    private var currentEditText: EditText? = null
    private var uri = ""
    private var colorGradBoolean = true
    lateinit var bordersColorControlsLayOut: ConstraintLayout
    private var adView: AdView? = null
    lateinit var billingProcessor: j_2
    private var viewType: f0? = null
    var mainViewModel: MainViewModel? = null
    private var specialText = ""
    lateinit var progess: Dialog
    private var blur = 0
    private var prevTypeFace: Typeface = Typeface.DEFAULT
    private var currentTypeFace: Typeface? = null
    private var typefaceName: String? = ""
    private var tagVal = ""

    private var allViewsArray: ArrayList<View> = ArrayList()
    private var newCustomSticker: NewImageStickerView? = null
    private var typoCountor = 0
    private var typoAdapterPosition = 0
    private var mLastClickTime: Long = 0
    lateinit var planTextToolTip: RelativeLayout
    lateinit var newPlainText: String
    private var tempTV: TextView? = null

    private var roundView0: ImageView? = null

    private var imageUriString: String? = null
    private var myGradientDrawable: GradientDrawable? = null
    private var myActivityUri: String? = null
    private var appPath: String? = null
    private var gradientAngle: Int? = 0
    private var progressChangedValue = 0

    private var viewCount = 0

    private var viewEyeDropper: View? = null

    private var utilis: e0? = null
    private var mainBitmap: Bitmap? = null
    private var someDraggableView: e_2<FrameLayout>? = null

    private var oldTag = ""
    private var videoAdIntentType = ""

    /**
     * Builds a neon text view from the fixed "meron" asset preset. Any missing field hits a !! or
     * a parseColor call and throws. The exception is caught and the method returns null, so
     * callers must handle null.
     */
    private fun NewFont(defaultText: String): CustomNeonView? {
        try {
            val jsonStringMylast: String? = loadJSONFromAsset("meron")

            val gson1: Gson = Gson()
            val model: JsonModel? = gson1.fromJson(jsonStringMylast, JsonModel::class.java)

            // The !! on model fails when the asset is empty or absent, because Gson returns null
            // for empty input. It also fails before any view is created if the preset has no font
            // name.
            Log.e("firstadd", model!!.attributes!!.font!!.name.toString())


            val customNeonView = CustomNeonView(this)

            // id taken from a fixed-seed random generator
            customNeonView.id = Random(5000).nextInt()

            customNeonView.itemValue = "meron"

            // A view with no text yet gets defaultText. Otherwise the existing text is left as is.
            if(customNeonView.text.isNullOrEmpty() || customNeonView.text == "")
            {
                customNeonView.text = defaultText
            }
            else
            {
                customNeonView.text = customNeonView.text
            }

            // The preset's font size is doubled, so a size of 40 in the JSON becomes 80.
            val fontSize: Float = (model.attributes!!.font!!.size!!.toFloat() * 2)

            //===============================Font Size Start===============================//

            if (NeonSize != null) {
                // The ruler only takes whole numbers, so 80.0 becomes 80. A size of 40.3 becomes
                // 81 after doubling and rounding.
                val i: Int = fontSize.roundToInt()
                NeonSize!!.progress = i
            }

            customNeonView.textSize = fontSize

            //===============================Font Size End===============================//


            //===============================Font Family Start===============================//

            val neongroodyFonts =
                Typeface.createFromAsset(assets, "neons_fonts/" + model.attributes!!.font!!.name)

            customNeonView.fontFamily(neongroodyFonts)
            typefaceName=model.attributes!!.font!!.name
            //===============================Font Family End===============================//


            //===============================Font Stroke Start===============================//

            val neonStroke = model.attributes!!.stroke
            val neonShadow = model.attributes!!.shadow

            if (neonStroke != null) {
                customNeonView.setStrokeCondition(true)
                customNeonView.setStroke(
                    android.graphics.Color.parseColor(neonStroke.color!!.color),
                    neonStroke.width!!.toFloat()
                )
            } else {
                // Without a stroke in the preset, the stroke is switched off and set to
                // transparent with width 0. This keeps a stroke from an earlier style from showing
                // through.
                customNeonView.setStrokeCondition(false)
                customNeonView.setStroke(android.graphics.Color.parseColor("#00FFFFFF"), 0f)
            }


            // Runs once after either branch, so it sees whichever stroke values were just set.
            customNeonView.updateStroke()

            //===============================Font Stroke End===============================//


            //===============================Font Shadow Start===============================//

            if (neonShadow != null) {
                customNeonView.setShadowLayer(
                    true,
                    neonShadow.opacity!!.toFloat(),
                    android.graphics.Color.parseColor(neonShadow.color!!.color),
                    neonShadow.blurRadius!!.toFloat(),
                    neonShadow.offsetX!!.toFloat(),
                    neonShadow.offsetY!!.toFloat()
                )


            }

            //===============================Font Shadow End===============================//

            //===============================Font Color Start===============================//

            val fontColor = model.attributes!!.foregroundColor
            // Without a foreground colour, neither gradient nor solid colour is touched.
            if (fontColor != null) {
                if (fontColor.gradient != null) {

                    customNeonView.setGradientCondition(true)

                    // Holds at most three gradient stops. A fourth colour would index past the
                    // array and throw, which the catch below turns into a null return. With fewer
                    // than three colours, the unused slots stay 0.
                    val numbers = IntArray(3)
                    for (i in 0..fontColor.gradient!!.colors!!.size - 1) {
                        numbers[i] = android.graphics.Color.parseColor(fontColor.gradient!!.colors!![i])
                    }


                    customNeonView.setGradientColor(numbers)

                    // Stores the raw direction from the JSON, even when the match below falls back
                    // to 0. An angle of 30 is kept here as 30 while the view draws at 0.
                    gradientAngle=model.attributes!!.foregroundColor!!.gradient!!.direction
                    val direction = model.attributes!!.foregroundColor!!.gradient!!.direction


                    // Only the eight multiples of 45 from 0 to 315 get their own direction. Any
                    // other angle, such as 30, is drawn left to right at 0.
                    when (direction) {
                        0 -> {
                            customNeonView.setGradientDirection(DIRECTION.RIGHT, 0)

                        }
                        45 -> {
                            customNeonView.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT, 45)

                        }
                        90 -> {
                            customNeonView.setGradientDirection(DIRECTION.TOP, 90)

                        }
                        135 -> {
                            customNeonView.setGradientDirection(DIRECTION.DIALOGNAL_LEFT, 135)

                        }
                        180 -> {
                            customNeonView.setGradientDirection(DIRECTION.LEFT, 180)

                        }
                        225 -> {
                            customNeonView.setGradientDirection(DIRECTION.DIALOGNAL_LEFT_REVERSE, 225)

                        }
                        270 -> {
                            customNeonView.setGradientDirection(DIRECTION.BOTTOM, 270)

                        }
                        315 -> {
                            customNeonView.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT_REVERSE, 315)

                        }

                        else -> {
                            customNeonView.setGradientDirection(DIRECTION.RIGHT, 0)

                        }
                    }

                    // Called after both the colours and the direction are set, so the gradient is
                    // built from the final values.
                    customNeonView.setGradient()

                } else {
                    customNeonView.setGradientCondition(false)

                    // parseColor expects "#RRGGBB" or "#AARRGGBB". Any other string throws
                    // IllegalArgumentException, which is caught below.
                    customNeonView.setSolidColorGradient(
                        android.graphics.Color.parseColor(fontColor.color!!),
                        false
                    )

                }
            }

            //===============================Font Color End===============================//

            return customNeonView


        } catch (e: Exception) {
            // The exception is only logged, so the method falls through to return null.
            e.printStackTrace()
        }

        return null

    }

    /**
     * Reapplies the preset named itemValue to an existing view. The JSON is read from assets under
     * that name. An empty asset makes Gson return null, and in that case applyFont is skipped. Any
     * exception is logged and swallowed, so a failed update leaves the view as it was.
     */
    private fun UpdateOld(itemValue: String, customNeonView: CustomNeonView, id: Int?) {
        try {

            Log.e("error","name "+id)

            val jsonString = loadJSONFromAsset(itemValue)


            val gson1: Gson = Gson()
            val model: JsonModel? = gson1.fromJson(jsonString, JsonModel::class.java)
            // Invalidates before the new attributes are applied. The redraw therefore reflects the
            // old state unless applyFont invalidates again.
            customNeonView.invalidate()

            if (model != null) {
                applyFont(customNeonView, model,itemValue,id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
