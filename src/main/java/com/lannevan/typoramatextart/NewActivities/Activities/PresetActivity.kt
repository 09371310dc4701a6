/*
 * Runs the preset editor screen. A background image, color or gradient fills the two background
 * views, and texts, neon texts, stickers, typography, frames and borders are added as children of
 * custom_layout and edited through bottom panels that the click handlers show and hide. Almost
 * every edit registers an inverse lambda with undoManager before it changes a view. Slider edits
 * keep the starting value of a series and restart a countdown timer on each change. The layers
 * list mirrors custom_layout's children, and backFromLayers reorders them from the order the list
 * reports. Saving and sharing draw the canvas, with the watermark when it is visible, into a
 * bitmap.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.categories.TypoAdapter
import app.editor.CircularRulerCallback
import app.editor.FontsAdapter
import app.editor.HorizontalRulerCallback
import app.editor.NeonStyleAdapter
import app.editor.TextTouchHandler
import app.editor.ToolItem
import app.s3.AppConfig
import app.s3.RowTouchCallback
import app.s3.SpacingDecoration
import app.template.LinesItem
import app.template.Template
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextControls.SliderLayoutManager
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.DIRECTION
import com.lannevan.typoramatextart.NeonTextView.ForegroundColor
import com.lannevan.typoramatextart.NeonTextView.JsonModel
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NeonTextView.NeonSpecialModel
import com.lannevan.typoramatextart.NeonTextView.Shadow
import com.lannevan.typoramatextart.NeonTextView.Stroke
import com.lannevan.typoramatextart.NewActivities.Adapters.BgPagerAdapter
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.Adapters.PresetRatioAdapter
import com.lannevan.typoramatextart.NewActivities.CustomPaletteView
import com.lannevan.typoramatextart.NewActivities.Models.LayerModelNew
import com.lannevan.typoramatextart.NewActivities.Models.VisibilityModel
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditActivityUtils
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditTextPropertiesModel
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.PlanTextRulerView
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.StartPointSeekBar
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoCallBack
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.colorpicker.ColorPickerAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.StyleTextTemplatesAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.ToolType
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.utills.NetworkUtills
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MakeViewModelFactory
import com.lannevan.typoramatextart.PremiumActivity
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewCustomStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView2
import com.lannevan.typoramatextart.StickerView.StickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.lannevan.typoramatextart.model.MyApplication
import com.lannevan.typoramatextart.typography.EditTextActivity
import com.lannevan.typoramatextart.typography.TypographyFragment
import com.syrerix.thumbnilmaker.typography.DataHolder
import com.syrerix.thumbnilmaker.typography.view.TypographyStickerView
import d.k.a.o.ViewSettings
import com.lannevan.typoramatextart.views.ShapeLayout
import com.text.on.photo.quotes.creator.R
import com.zomato.photofilters.imageprocessors.Filter
import d.k.a.j_2
import d.k.a.o.BitmapUtils
import d.k.a.o.EditorConfig
import d.k.a.o.ShareHelper
import d.k.a.o.e0
import d.k.a.o.saveMediaToStorage
import d.k.a.o.t
import d.k.a.o.u
import d.k.a.p.b_2
import d.k.a.t.CanvasSize
import es.dmoral.toasty.Toasty
import filter.OverlayFragment
import filter.ThumbnailFragment
import g.a.a.a.e_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.roundToInt
import o.a.b0
import o.a.f0
import o.a.p
import o.a.r
import text.maineditor.PhotoEditorView

class PresetActivity : CompactActivity(), j_2.b_2, FontsAdapter.NeonItemListener,
    NewImageStickerView2.StickerCallback,
    DoubleTapStickerView.Callbacks,
    SelectedColorCallBacks,
    b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks,
    LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {
    /**
     * Counts the double-tap stickers placed by planTextQuotesFunction, which adds one only while
     * this is below 1. deleteClickDoubleTap sets it back to 0, so after a delete the next tap can
     * place another.
     */
    var stickercount = 0
    /**
     * Number of change calls in the current slider series. The change methods copy the starting
     * value into prevValueInt or prevValueFloat only while this is 0. The undo step of a series
     * therefore restores the value from before the first call of the drag, not the value from
     * before the last call.
     */
    var prevCounter = 0
    /**
     * Receives the inverse of each edit as a lambda through registerEvent. Undo and redo run those
     * lambdas, which call back into this activity's methods, and most of those methods register
     * their own inverse in turn, so undo and redo alternate through the same code.
     */
    var undoManager = UndoRedoManager(this)
    private var fromUserNew = false
    lateinit var root: File
    lateinit var adapter: TypoAdapter
    lateinit var framsadapter: TypoAdapter
    /**
     * The row picked in the layers list, set by selectButtonClick. It is a row number, not a child
     * index: the hide and delete buttons map it through newOrderChosenAdapter before they touch
     * custom_layout.
     */
    private var selectedlayerPosition = 0
    /**
     * Supplies GetFiles, which lists the font folder into font_file_names. It is created in
     * onCreate before the first listing and used again after the font copy ends.
     */
    lateinit var editActivityUtils: EditActivityUtils
    /**
     * The canvas child the open tool panel acts on. The text, sticker and neon handlers cast it to
     * their own type; the rotation, spacing and font handlers test it with "is" before the cast.
     */
    var currentView: View? = null
    /**
     * True after a gradient or a camera background has been set. While true, clearColorFilterNull
     * keeps the background bitmap in touchImageViewNew, and setFiltertoImageView leaves
     * filterImageViewNew as it is.
     */
    private var fromCamera = false
    private var typoCategory: String? = ""
    private var layersFirstRun = false
    /**
     * Built in onCreate from mPhotoEditorView. Style-text sizes, template colors, template
     * manifests and the hide-controls call all go to it.
     */
    var mPhotoEditor: r? = null
    private var mPhotoEditorView: PhotoEditorView? = null
    /**
     * Starting value of an integer slider series (font size, rotation, logo size, neon size,
     * sticker alpha), recorded while prevCounter is 0. Every timer is constructed with this
     * activity, so the field is public.
     */
    var prevValueInt = 0
    /**
     * Starting value of a float slider series (text alpha, neon alpha, 3D rotations, letter
     * spacing), recorded while prevCounter is 0.
     */
    var prevValueFloat = 0f
    /**
     * Set true by textTemplateClick and false by the plain-text paths (the tooltip edit and
     * planTextQuotesFunction).
     */
    private var styleTextBoolen = false
    /**
     * Vertical offset added to the text's y when toolTipText places the tooltip; nothing in this
     * class assigns it, so it stays 0.
     */
    private var editingWindowY = 0
    /**
     * Maps a position in custom_layout to the index of the child that should sit there.
     * layersMethod fills it with the identity 0..childCount, and backFromLayers overwrites the
     * entries of children that have a row in the layers list.
     */
    private val newOrder: ArrayList<Int> = ArrayList()
    /**
     * Child indices of the views that get a row in the layers list, in child order. Row y
     * describes child oldOrderChosenInActivity[y]; backFromLayers uses it to find which newOrder
     * entry a row's new place belongs to.
     */
    private val oldOrderChosenInActivity: MutableList<Int> = ArrayList()
    /**
     * Child indices in the order the layers list reports after drags, assigned through this
     * overridden interface property. When it is empty, the lookups in backFromLayers' try blocks
     * fail and are caught, so newOrder stays the identity and the order does not change.
     */
    override var newOrderChosenAdapter: List<Int> = ArrayList()
    /**
     * Same indices as oldOrderChosenInActivity; this list is the one passed to LayersAdapterNew.
     */
    val oldOrderChosen: MutableList<Int> = ArrayList()
    /**
     * One LayerModelNew per layer row, built by layersMethod; each holds a visibility flag, and
     * the list is passed to LayersAdapterNew.
     */
    private var layerModelArray = ArrayList<LayerModelNew>()
    /**
     * Origin read from the onActivityResultUri extra: "fromGallery" and "fromCamera" select
     * setImageToCanvas' picker or camera argument, any other value the background-path argument.
     */
    private var fromCamGallery = "Gallery"
    /**
     * Canvas widths offered by the ratio picker. Entries pair by index with heightlist, and both
     * lists hold 31 entries, so index 1 gives 1080 by 1920. PresetRatioAdapter receives both lists
     * as they are.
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
     * Heights matching widthList index for index. Adding or removing an entry in one list without
     * the other shifts every size after that point.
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
    /**
     * Per-text properties with an editText_id; showTextControls compares those ids with the
     * selected text's view id.
     */
    private val editTextProperties_list: ArrayList<EditTextPropertiesModel> = ArrayList()
    lateinit var decorColorOPL: ConstraintLayout
    private var toolTipLayoutText: RelativeLayout? = null
    lateinit var typographyMainLayOut: FrameLayout
    lateinit var decorationBottomLayOut: FrameLayout
    private var roundNeonColor: ConstraintLayout? = null
    lateinit var editorStickerLayOut: FrameLayout
    lateinit var addTeXtMain: LinearLayout
    lateinit var styleTextMainLayout: FrameLayout
    var doubleTapSticker: DoubleTapStickerView? = null
    private var currentPlainTextSticker: DoubleTapStickerView? = null
    private var filterOld: Filter? = null
    private var myoldFontValues: String? = null
    /**
     * The option view currently shown as selected; selectOption clears the old one before it marks
     * the new one, so one option is selected at a time.
     */
    @SuppressLint("CutPasteId")
    private var selectedOption: View? = null
    private var old_itemValue: String? = null
    private var overLayBitmap: Bitmap? = null
    /**
     * Kind of the current background, 0 until one is set through the undo-aware handlers or
     * setImageToCanvas, which assign 1 to 4. undoRedoBackground switches on it to register the
     * step that brings the previous background back; 0 registers nothing.
     */
    private var backGroundType: Int = 0
    lateinit var backgrImgCliCk: RelativeLayout
    private var isfromBlack = false
    private var bitmaps: Bitmap? = null
    private var bluredBitmap: Bitmap? = null
    /**
     * Item stored by watermarkclick_dialogue and passed to rewardSticker after a rewarded video.
     */
    private var brandsItem: t? = null
    /**
     * Which kind of item the color pickers and the palette Done button act on. The values set in
     * this class are "Typo", "PlainText", "Border", "Fram", "Decor", "Neon", "TextTemplate" and
     * "Sticker"; each panel opener sets it before its palette can be used.
     */
    private var selectedItemType = "Typo"
    private var isInEditMode = false
    /**
     * Overlay opacity in percent, 0 to 100. The overlay view gets overlay_alpha / 100 as alpha, so
     * 60 gives 0.6.
     */
    private var overlay_alpha = 100
    /**
     * Path of the overlay currently shown, or null. loadOverLayImage registers it as the undo
     * target before it replaces the overlay.
     */
    private var myOldOverlay: String? = null
    /**
     * Overlay alpha from the last onSeekProgress call; undoRedoAlpha captures it as the value an
     * undo returns to.
     */
    private var myOldAlpha = 100
    private var overlayFragment: OverlayFragment? = null
    private var mTemplatesAdapter: TemplateAdapter? = null
    var defaultTemplate: Template? = null
    private var timerForUndoRedo: CountDownTimer? = null
    private var mAdapter: LayersAdapterNew? = null
    /**
     * Names of the adjustments that the seekbars drive; selectedOptionss holds one of them.
     */
    private val BRIGHTNESS = "BRIGHTNESS"
    private val SATURATION = "SATURATION"
    private val EXPOSURE = "EXPOSURE"
    private val CONTRAST = "CONTRAST"
    private val RESET = "RESET"
    private val VIGNETE = "VIGNETE"
    private val BLUR = "BLUR"
    /**
     * Size argument passed to BlurBuilder with every blur.
     */
    private var blurImageQualitySize = 300
    /**
     * The adjustment currently selected. The brightness bar also shows the blur, so its listener
     * checks for BLUR to decide whether a move changes brightness or blur.
     */
    private var selectedOptionss = BRIGHTNESS
    /**
     * Background color as hex digits without "#", from the color extra; getCurrentBitmap prefixes
     * "#" when it paints the fallback bitmap.
     */
    lateinit var colorIntent: String
    private var myColorActivity: String? = null
    private var clrrrr: Int? = null
    /**
     * Which background effects are active. onSeekProgress reads isFilter and isBlur to rebuild the
     * image after the overlay alpha changes; setFiltertoImageView and applyBlur set them.
     */
    private var isOverlay = false
    private var isBlur = false
    private var isFilter = false
    var mWonderFont: Typeface? = null
    /**
     * The last confirmation dialog built by layerDelConfirmation or loadBackPressed; each call
     * replaces it.
     */
    lateinit var alert_dialog: Dialog
    var planTextEditBoolen = false
    /**
     * Preview views shown in the layers rows, rebuilt by layersMethod; index y matches
     * oldOrderChosen[y].
     */
    private val editingViewsArrayList: ArrayList<View> = ArrayList()
    /**
     * Folder the bundled fonts are copied into. copyFontAssetsToSDCard replaces this default with
     * the app's own external files folder from Android Q on.
     */
    private var rootPath: String =
        Environment.getExternalStorageDirectory().absolutePath + "/TextureArt/"
    /**
     * Holds the background's adjustment values: brightness, saturation, contrast, exposure, blur
     * and overlay state. The seekbars are loaded from it when an adjustment opens, so its values
     * use the seekbar scales, for example brightness 255 at the middle of 0..510.
     */
    var bg_item: Bg_Item? = null
    /**
     * The neon text created by openCustomEditingArea. While it is attached to a parent, further
     * neon style picks restyle it instead of adding another one.
     */
    private var neonTextView: CustomNeonView? = null
    /**
     * The neon view the size, rotation, opacity and color controls edit; set when a neon text is
     * created and by clickDownNeon.
     */
    private var currentNeonView: CustomNeonView? = null
    /**
     * Last solid color picked for neon text. applyFont prefers it over the preset's own colors, so
     * a picked color survives a change of style.
     */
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
    /**
     * Canvas container whose children are the layers. It is assigned in callingNeonAdapter, so it
     * is null until onCreate reaches callingAdapters.
     */
    override var custom_layout: RelativeLayout? = null
    private var roundView1: ImageView? = null
    private var roundView2: ImageView? = null
    private var roundView6Text: ImageView? = null
    private var roundView3: ImageView? = null
    private var roundView4: ImageView? = null
    lateinit var bordersadapter: TypoAdapter
    private var current_filter: Filter? = null
    private var ad_view_container: FrameLayout? = null
    private var adLayout: LinearLayout? = null
    /**
     * Callback handed to every neon view that openCustomEditingArea creates.
     */
    private var callbackNeon: NeonFontCallBack? = this
    /**
     * File names in the app's fonts folder; the position of a font row indexes this list in
     * fontItemClick.
     */
    private var font_file_names: ArrayList<String>? = null
    private var testBitmap: Bitmap? = null
    private var newTestBitmap: Bitmap? = null
    /**
     * Canvas size in the units of widthList, kept as strings; set_dimesions_of_layout updates
     * both.
     */
    private var container_width = "1000"
    private var container_height = "1000"
    var currentEditText: EditText? = null
    /**
     * imageUri extra from the launching intent; stays empty when the extra is missing, since the
     * exception is caught in onCreate.
     */
    private var uri = ""
    /**
     * True when the fallback background is the solid colorIntent, false when it is the startGrad
     * to endGrad gradient; onCreate sets it from the extras.
     */
    private var colorGradBoolean = true
    lateinit var bordersColorControlsLayOut: ConstraintLayout
    private var adView: AdView? = null
    /**
     * Created in onCreate with this activity as its listener; every isPremium check takes it.
     */
    lateinit var billingProcessor: j_2
    /**
     * Kind of style-text view last reported by the editor listeners; onTemplateSelected loads a
     * template only while it is f0.TEXT.
     */
    private var viewType: f0? = null
    var mainViewModel: MainViewModel? = null
    private var specialText = ""
    lateinit var progess: Dialog
    /**
     * Blur radius last applied, already capped at 25; onSeekProgress reuses it when it has to blur
     * again.
     */
    private var blur = 0
    /**
     * Font and font-file tag from before the first setTextTypeFace of a series, recorded for the
     * TypeFaceCountDownTimer, which is constructed with this activity.
     */
    var prevTypeFace: Typeface = Typeface.DEFAULT
    private var currentTypeFace: Typeface? = null
    private var typefaceName: String? = ""
    var tagVal: String? = null
    private var allViewsArray: ArrayList<View> = ArrayList()
    var newCustomSticker: NewImageStickerView2? = null
    /**
     * Typography stickers added (tag "1") minus those removed through deleteClick. typoColorClick
     * and typoOpacityClick refuse to open while it is 0.
     */
    private var typoCountor = 0
    /**
     * Position saved by watermarkclick_dialogue for the reward handler.
     */
    private var typoAdapterPosition = 0
    /**
     * Time of the last accepted tap for every debounced action. Being shared, a tap on one action
     * also blocks the others for the length of their own interval.
     */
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
    /**
     * Style-text view count from the add and remove listeners; at 0 the template list is shown
     * again.
     */
    private var viewCount = 0
    /**
     * View that took the eyedropper touch; disableEyeDropper gives it a touch listener that
     * consumes nothing.
     */
    private var viewEyeDropper: View? = null
    private var utilis: e0? = null
    private var mainBitmap: Bitmap? = null
    private var someDraggableView: e_2<FrameLayout>? = null
    /**
     * Font file name of the text last shown in the controls, always with an extension.
     */
    private var oldTag = ""
    /**
     * What a rewarded video unlocks: "fromTypo", "fromStickers", "fromStyleText" or
     * "fromWatermark", read by rewardedAdUserEarnedReward.
     */
    private var videoAdIntentType = ""
    /**
     * Milliseconds that must pass before fontItemClick accepts another font tap.
     */
    private val MIN_CLICK_INTERVAL: Long = 100
    /**
     * Last neon color picked through textSolidColorsItemClick.
     */
    private var selectedColor: Int? = null
    /**
     * Builds a neon text from the "meron" preset asset whatever defaultText is, using defaultText
     * as its words. The preset's font size is doubled, then its font file, stroke, shadow and
     * foreground color (gradient or solid) are applied in that order. Any exception, from a
     * missing asset to a null preset field hit by !!, is printed and null returned, so callers
     * must check the result.
     */
    private fun NewFont(defaultText: String): CustomNeonView? {
        try {
            // The preset name is fixed here; other styles are applied afterwards through UpdateOld
            // and applyFont.
            val jsonStringMylast: String? = loadJSONFromAsset("meron")

            val gson1: Gson = Gson()
            val model: JsonModel? = gson1.fromJson(jsonStringMylast, JsonModel::class.java)

            // The !! chain makes a preset without a font name throw into the catch below, which
            // returns null.
            Log.e("firstadd", model!!.attributes!!.font!!.name.toString())

            val customNeonView = CustomNeonView(this)

            // Each neon view gets its own generated id.
            customNeonView.id = View.generateViewId()

            customNeonView.itemValue = "meron"

            // openCustomEditingArea passes the style name as defaultText, so the first neon text
            // reads that name until the user changes it.
            if(customNeonView.text.isNullOrEmpty() || customNeonView.text == "")
            {
                customNeonView.text = defaultText
            }
            else
            {
                customNeonView.text = customNeonView.text
            }

            // Example: a preset size of 40 gives 80.
            val fontSize: Float = (model.attributes!!.font!!.size!!.toFloat() * 2)

            //===============================Font Size Start===============================//

            if (NeonSize != null) {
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

            // Without a stroke the view still gets a transparent zero-width one, so a stroke left
            // from an earlier state is cleared.
            if (neonStroke != null) {
                customNeonView.setStrokeCondition(true)
                customNeonView.setStroke(
                    android.graphics.Color.parseColor(neonStroke.color!!.color),
                    neonStroke.width!!.toFloat()
                )
            } else {
                customNeonView.setStrokeCondition(false)
                customNeonView.setStroke(android.graphics.Color.parseColor("#00FFFFFF"), 0f)
            }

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
            if (fontColor != null) {
                if (fontColor.gradient != null) {

                    customNeonView.setGradientCondition(true)

                    // Room for three gradient colors: fewer leave 0 in the unused slots, and more
                    // overflow the array, which ends in the catch and returns null.
                    val numbers = IntArray(3)
                    for (i in 0..fontColor.gradient!!.colors!!.size - 1) {
                        numbers[i] = android.graphics.Color.parseColor(fontColor.gradient!!.colors!![i])
                    }

                    customNeonView.setGradientColor(numbers)

                    gradientAngle=model.attributes!!.foregroundColor!!.gradient!!.direction
                    val direction = model.attributes!!.foregroundColor!!.gradient!!.direction

                    // Only the eight multiples of 45 have a direction; any other angle falls back
                    // to RIGHT while gradientAngle keeps the raw value.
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

                    customNeonView.setGradient()

                } else {
                    customNeonView.setGradientCondition(false)

                    customNeonView.setSolidColorGradient(
                        android.graphics.Color.parseColor(fontColor.color!!),
                        false
                    )

                }
            }

            //===============================Font Color End===============================//

            return customNeonView

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null

    }

    /**
     * Restyles an existing neon view with the named preset: the asset is parsed and applyFont
     * called, with id as the color to keep. A missing asset makes loadJSONFromAsset return null,
     * Gson then returns null, and the view stays as it was.
     */
    private fun UpdateOld(itemValue: String, customNeonView: CustomNeonView, id: Int?) {
        try {

            Log.e("error","name "+id)

            val jsonString = loadJSONFromAsset(itemValue)

            val gson1: Gson = Gson()
            val model: JsonModel? = gson1.fromJson(jsonString, JsonModel::class.java)
            customNeonView.invalidate()

            if (model != null) {
                applyFont(customNeonView, model,itemValue,id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a plain-text EditText at a third of the canvas width and 40% of its height, with
     * Avenir-Medium as its font, and opens the text controls for it. custom_layout must be laid
     * out, because its size sets the position. The text is added here, so
     * addViewForUndoRedo(text1, true) only registers its removal.
     */
    fun addNewText(s: String) {
        onItemTouchForLayers()
        selectedItemType = "PlainText"
        // If the asset cannot be opened, currentTypeFace keeps its previous value and the text
        // gets that font.
        try {
            currentTypeFace = Typeface.createFromAsset(
                assets,
                "fonts/Avenir-Medium.otf"
            )
        } catch (r: RuntimeException) {
        }
        // The previously edited text loses its selection border.
        if (currentEditText != null) {
            val currentEditText = currentEditText
            currentEditText?.setBackgroundResource(R.color.transparent)
        }
        val text1 = EditText(this)
        text1.id = View.generateViewId()
        text1.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        text1.background = null
        text1.visibility = View.VISIBLE
        text1.typeface = currentTypeFace
        // planText is the lock flag the tooltip toggles, 0 meaning unlocked; fontName is the file
        // name that showTextControls uses to select the font row.
        text1.setTag(R.id.planText, 0)
        text1.setTag(R.id.fontName, "Avenir-Medium.otf")
        findViewById<TextControlsView>(R.id.textControlsView)
            .getFontsPos("Avenir-Medium.otf")
        text1.setText(s)
        findViewById<TextControlsView>(R.id.textControlsView).visibility =
            View.VISIBLE
        findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility =
            View.VISIBLE
        text1.isCursorVisible = false
        text1.gravity = Gravity.CENTER
        text1.setHintTextColor(android.graphics.Color.BLACK)
        text1.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        text1.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION or EditorInfo.IME_ACTION_DONE
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        text1.layoutParams = params
        currentEditText = text1
        currentView = currentEditText
        text1.setOnTouchListener(
            MoveViewTouchListener(
                this@PresetActivity, text1, this@PresetActivity
            )
        )
        val inputMethodManager = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.showSoftInput(text1, 1)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        // A zero-radius shadow in the text color at full alpha; radius 0 draws nothing but gives
        // the shadow controls a starting color.
        text1.setShadowLayer(0f, 0f, 0f, androidx.core.graphics.ColorUtils.setAlphaComponent(text1.currentTextColor, 0xff))
        // 18dp in whole pixels, for example 36 px at density 2.
        val fontSize = dpToPx(18f, this).toFloat()
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        // Example: a 900 by 1200 canvas puts the text's top-left corner at 300, 480.
        text1.x =
            custom_layout!!.width / 3f
        text1.y =
            custom_layout!!.height / 2.5f
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        text1.gravity
        custom_layout!!.addView(text1, params)
        // AddNewTextLayoutListener receives the text and this activity when the view's layout
        // changes.
        text1.viewTreeObserver.addOnGlobalLayoutListener(
                AddNewTextLayoutListener(text1,this)
        )
        currentEditText = text1
        // Only the removal is registered, since the view is already a child.
        addViewForUndoRedo(text1,true)
    }

    /**
     * Blurs bitmap into blured_Image_new through BlurBuilder with size i and the radius capped at
     * 25, which is kept in blur for onSeekProgress. Example: 40 becomes 25.
     */
    private fun applyBlur(blur: Int, i: Int, bitmap: Bitmap) {
        onItemTouchForLayers()
        var blur = blur
        if (blur > 25) {
            blur = 25
        }
        this.blur = blur
        filter.BlurBuilder.with(this).size(i).radius(blur)
            .into(bitmap, findViewById<ImageView>(R.id.blured_Image_new))
    }

    /**
     * Applies a parsed neon preset to view: its text is kept, or the preset's text used when it is
     * empty; its size is kept; the font, stroke and shadow come from the preset. The fill is
     * chosen in this order: a color picked earlier (neonOldColor), then a non-zero integer color,
     * then the preset's gradient or solid color. Errors are printed and can leave the view partly
     * styled.
     */
    private fun applyFont(view: CustomNeonView, model: JsonModel, s: String, integer: Int?) {
        try {
            if (!TextUtils.isEmpty(view.getText()) && view.getText() != "") {
                view.setText(view.getText())
            } else {
                view.setText(model.getText()!!)
            }
            model.getAttributes()!!.font!!.size!!
            view.setItemValue(s)
            // The style name is tagged on currentNeonView rather than view; openCustomEditingArea
            // passes currentNeonView, so through that path both are the same view.
            currentNeonView!!.setTag(R.id.typoType, s)
            // The size is re-set from the view itself, so a style change never resizes the text;
            // the ruler follows the current size.
            view.setTextSize(view.getTextSize())
            NeonSize!!.setProgress(view.getTextSize().roundToInt())
            val typeface = Typeface.createFromAsset(
                assets,
                "neons_fonts/${model.getAttributes()!!.font!!.name}"
            )
            view.fontFamily(typeface)
            typefaceName = model.getAttributes()!!.font!!.name
            val stroke: Stroke? = model.getAttributes()!!.stroke
            val shadow: Shadow? = model.getAttributes()!!.shadow
            if (stroke != null) {
                view.setStrokeCondition(true)
                view.setStroke(
                    android.graphics.Color.parseColor(stroke.color!!.color),
                    stroke.width!!.toFloat()
                )
            } else {
                view.setStrokeCondition(false)
                view.setStroke(android.graphics.Color.parseColor("#00FFFFFF"), 0f)
            }
            view.updateStroke()
            if (shadow != null) {
                view.setShadowLayer(
                    true,
                    shadow.opacity!!,
                    android.graphics.Color.parseColor(shadow.color!!.color),
                    shadow.blurRadius!!,
                    shadow.offsetX!!,
                    shadow.offsetY!!
                )
            }
            val foregroundColor: ForegroundColor? = model.getAttributes()!!.foregroundColor
            val neonOldColor = this.neonOldColor
            // A picked color wins even over a gradient preset.
            if (neonOldColor != null) {
                view.setSolidColorGradient(neonOldColor, false)
            } else if (integer != null && integer != 0) {
                view.setGradientCondition(false)
                Log.e("colorChanging", "$integer  ----}")
                view.setSolidColorGradient(integer, false)
            } else if (foregroundColor != null) {
                if (foregroundColor.gradient != null) {
                    view.setGradientCondition(true)
                    // As in NewFont, three slots: more colors throw into the catch, fewer leave 0.
                    val gradientColors = IntArray(3)
                    val colors = foregroundColor.gradient!!.colors!!
                    for (index in 0 until colors.size) {
                        gradientColors[index] =
                            android.graphics.Color.parseColor(foregroundColor.gradient!!.colors!![index])
                    }
                    view.setGradientColor(gradientColors)
                    gradientAngle = model.getAttributes()!!.foregroundColor!!.gradient!!.direction
                    // Map the preset's gradient angle to a direction; unknown angles fall back to RIGHT
                    when (model.getAttributes()!!.foregroundColor!!.gradient!!.direction) {
                        0 -> view.setGradientDirection(DIRECTION.RIGHT, 0)
                        45 -> view.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT, 45)
                        90 -> view.setGradientDirection(DIRECTION.TOP, 90)
                        135 -> view.setGradientDirection(DIRECTION.DIALOGNAL_LEFT, 135)
                        180 -> view.setGradientDirection(DIRECTION.LEFT, 180)
                        225 -> view.setGradientDirection(DIRECTION.DIALOGNAL_LEFT_REVERSE, 225)
                        270 -> view.setGradientDirection(DIRECTION.BOTTOM, 270)
                        315 -> view.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT_REVERSE, 315)
                        else -> view.setGradientDirection(DIRECTION.RIGHT, 0)
                    }
                    view.setGradient()
                } else {
                    view.setGradientCondition(false)
                    view.setSolidColorGradient(
                        android.graphics.Color.parseColor(foregroundColor.color!!),
                        false
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the text controls, reattaches movable touch listeners to every EditText, and resets
     * the controls unless updateControls ran within the last 150 ms.
     */
    private fun backFromEditingScreen() {
        findViewById<TextControlsView>(R.id.textControlsView).onDoneClicked()
        turnAllListenersOn()
        updateControls()
    }

    /**
     * Initializes billing unless it already is, so repeated calls do nothing.
     */
    private fun bpInit() {
        if (!billingProcessor.isInitialized()) {
            billingProcessor.initialize()
        }
    }

    /**
     * Sets the text's size in pixels, moves it by half the change in width and height so its
     * centre stays put, and starts a FontSizeChangeTimer for the undo step. prevValueInt keeps the
     * size from before the first call of a series; each call cancels the previous timer.
     */
    internal fun changeFontSize(fontProgress: Int, editText: EditText) {

        val preWidth = editText.width
        val preHeight = editText.height

        Log.e("changeFontSize", "OLD= $preWidth, $preHeight, ${editText.x}, ${editText.y}");
        Log.e("UndoRedo", "changeFontSize")
        if (prevCounter == 0) {
            prevValueInt = editText.textSize.toInt()
        }

        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = FontSizeChangeTimer(fontProgress, this,editText)
        timerForUndoRedo?.start()

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontProgress.toFloat())

        val newHeight = editText.height.toFloat()
        val newWidth = editText.width.toFloat()

        // Camera distance scales with the width ratio: a text going from 100 to 150 wide has its
        // distance multiplied by 1.5. Only a positive result is applied, and the setter's
        // IllegalArgumentException is ignored.
        val mScalingFactor = editText.cameraDistance * (newWidth / preWidth)
        if (mScalingFactor > 0.0f) {
            try {
                editText.cameraDistance = mScalingFactor
            } catch (ignored: IllegalArgumentException) {
            }
        }

        // adjust pos
        if (newWidth > preWidth) {
            // Example: newWidth 140 against preWidth 100 moves x left by 20, so the text grows by
            // 20 on each side.
            editText.x -= ((newWidth - preWidth) / 2)
        } else if (newWidth < preWidth) {
            editText.x += ((preWidth - newWidth) / 2)
        }
        if (newHeight > preHeight) {
            editText.y -= ((newHeight - preHeight) / 2)
        } else if (newHeight < preHeight) {
            editText.y += ((preHeight - newHeight) / 2)
        }
        Log.e("changeFontSize", "NEW= $newWidth, $newHeight, ${editText.x}, ${editText.y}");
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Tints a sticker and tags it with the color under imageColorCode. The undo step reapplies the
     * previous tag, or black when the sticker has never been colored; because it runs through this
     * method, it registers the redo.
     */
    private fun applyLogoColor(i: Int, view: NewImageStickerView2) {
        Log.e("UndoRedo", "applyLogoColor" + i)
        // For undo/redo
        val color = view.getTag(R.id.imageColorCode) as? Int
        val color2 = android.graphics.Color.parseColor("#000000")
        if (color != null) // If user has already applied any color
        {
            Log.d("UndoRedoColor", "color is not null")
            undoManager.registerEvent { applyLogoColor(color, view) }
            Log.e("UndoRedoTest", "Old Color $color")
        } else {
            Log.d("UndoRedoColor", "color is null")
            undoManager.registerEvent { applyLogoColor(color2, view) }
        }
        view.setColor(i)
        view.setTag(R.id.imageColorCode, i)
    }

    /**
     * Rotates the view to rotationProgress degrees with a NeonRotationChangeTimer for the undo
     * step. view must be non-null; the first call of a series reads its rotation.
     */
    internal fun changeRotationNeon(rotationProgress: Int, view: View?) {
        Log.e("UndoRedo", "changeRotation")
        if (prevCounter == 0) {
            prevValueInt = view!!.rotation.toInt()
        }

        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = NeonRotationChangeTimer(rotationProgress,this,view)
        timerForUndoRedo?.start()
        view!!.rotation = rotationProgress.toFloat()
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Sets the text's alpha, 0 to 1, with the series pattern: the alpha from before the series
     * goes to prevValueFloat and a TextOpacityChangeTimer restarts on each call.
     */
    internal fun changeTextOpacity(opacityProgress: Float, editText: EditText) {
        Log.e("UndoRedo", "changeTextOpacity")
        if (prevCounter == 0) {
            prevValueFloat = editText.alpha
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextOpacityChangeTimer(opacityProgress,this,editText)
        timerForUndoRedo?.start()
        editText.alpha = opacityProgress
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Same pattern for neon text: the starting alpha is read from neonfont and the new one set
     * with setTextAlpha.
     */
    internal fun changeTextOpacityNeon(opacityProgress: Float, nelonView: CustomNeonView) {
        Log.e("UndoRedo", "changeTextOpacity")
        if (prevCounter == 0) {
            prevValueFloat = nelonView.neonfont!!.alpha
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = NeonOpacityChangeTimer(opacityProgress,this,nelonView)
        timerForUndoRedo?.start()
        nelonView.setTextAlpha(opacityProgress)
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Turns the text around the vertical axis through rotationY, with TextHorizontalRotationTimer
     * restarted on each call.
     */
    internal fun changeTextRotationHorizontal(rotation: Float, currentEditText: EditText) {
        Log.e("UndoRedo", "changeTextRotationHorizontal")
        // Remember the value from before the first change of a series
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.rotationY
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextHorizontalRotationTimer(rotation, this, currentEditText)
        timerForUndoRedo!!.start()

        currentEditText.rotationY = rotation
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Turns the text around the horizontal axis through rotationX, with TextVerticalRotationTimer
     * and the same series pattern.
     */
    internal fun changeTextRotationVertical(rotation: Float, currentEditText: EditText) {
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.rotationX
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextVerticalRotationTimer(rotation, this, currentEditText)
        timerForUndoRedo!!.start()
        prevCounter++
        currentEditText.rotationX = rotation
        finishTimerOnReplay()
    }

    /**
     * Sets the text's shadow. Whatever their names, the four values reach setShadowLayer in order
     * as radius, dx, dy and color. The undo step passes the old radius, dx, dy and color in the
     * same positions, and as it runs through this method it registers the redo.
     */
    private fun changeTextShadow(
        angle: Float,
        blurRadius: Float,
        distance: Float,
        selectedColor: Int,
        currentEditText: EditText
    ) {
        Log.e("UndoRedo", "changeTextShadow")
        val oldAngle = currentEditText.shadowColor
        val oldBlurRadius = currentEditText.shadowRadius
        val oldDistance = currentEditText.shadowDx
        val oldDy = currentEditText.shadowDy
        undoManager.registerEvent {
            changeTextShadow(
                oldBlurRadius,
                oldDistance,
                oldDy,
                oldAngle,
                currentEditText
            )
        }
        currentEditText.setShadowLayer(angle, blurRadius, distance, selectedColor)
    }

    /**
     * Sets letter spacing in ems, which the controls show times 100, with TextSpacingChangeTimer;
     * the cursor is hidden while it changes.
     */
    internal fun changeTextSpacing(spacing: Float, currentEditText: EditText) {
        Log.e("UndoRedo", "changeTextSpacing")
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.letterSpacing
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextSpacingChangeTimer(spacing, this, currentEditText)
        timerForUndoRedo!!.start()
        currentEditText.isCursorVisible = false
        currentEditText.letterSpacing = spacing
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Removes image, tint and color from both background views. setBackgroundColor replaces any
     * background drawable, a gradient included, with a transparent color.
     */
    private fun clearBackGround() {
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).backgroundTintMode = null
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).colorFilter = null
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setBackgroundColor(0)

        findViewById<ImageView>(R.id.filterImageViewNew).backgroundTintMode = null
        findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
        findViewById<ImageView>(R.id.filterImageViewNew).colorFilter = null
        findViewById<ImageView>(R.id.filterImageViewNew).setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    /**
     * Runs one undo when the stack is not empty, then closes the editing panels and the text
     * controls. The add-text bar and background button are shown in every case.
     */
    private fun onUndoClick(activity: PresetActivity, view: View) {
        if (activity.undoManager.undoStack.size != 0) {
            activity.undoManager.undo()
            Log.d("UndoRegisterr", "undoBtn")
            activity.imageForLayersClick()
            activity.backFromEditingScreen()
        }
        activity.findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        activity.findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.GONE
    }

    /**
     * Runs one redo when the stack is not empty; the panels are closed as in onUndoClick but the
     * text controls are left as they are.
     */
    private fun onRedoClick(activity: PresetActivity, view: View) {
        if (activity.undoManager.redoStack.size != 0) {
            activity.undoManager.redo()
            Log.d("UndoRegisterr", "redoBtn")
            activity.imageForLayersClick()
        }
        activity.findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        activity.findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.GONE
    }

    /**
     * Shows the template list of the style-text panel and hides its color list and size bar.
     */
    private fun onStyleTextClick(activity: PresetActivity, view: View) {
        activity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.GONE
        activity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.GONE

        val styleIv: ImageView = activity.findViewById(R.id.imageView7)
        activity.selectOption(styleIv)

        val styleTv: TextView = activity.findViewById(R.id.styltxt)
        activity.enableColor(styleTv)
    }

    /**
     * Shows the color list of the style-text panel and hides the other two.
     */
    private fun onTextColorClick(activity: PresetActivity, view: View) {
        activity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.VISIBLE
        val styleTv: ImageView = activity.findViewById(R.id.imageView11)
        activity.selectOption(styleTv)

        val selectBg: TextView = activity.findViewById(R.id.textTemplatscolor)
        activity.enableColor(selectBg)
    }

    /**
     * Shows the size bar of the style-text panel and hides both lists.
     */
    private fun onTextSizeClick(activity: PresetActivity, view: View) {
        activity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.GONE
        val styleTv: ImageView = activity.findViewById(R.id.imageView12)
        activity.selectOption(styleTv)
        val selectBg: TextView = activity.findViewById(R.id.textTemplatsSize)
        activity.enableColor(selectBg)
    }

    /**
     * Starts MainActivityNew and finishes this editor without saving.
     */
    private fun onHomeClick(activity: PresetActivity, view: View) {
        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).visibility = View.GONE
        val backToHomeIntent = Intent(activity, MainActivityNew::class.java)
        activity.startActivity(backToHomeIntent)
        activity.finish()
    }

    /**
     * Leaves the save screen: the editor bars return, and the save bars, overlay and watermark are
     * hidden.
     */
    private fun onBackToEditClick(activity: PresetActivity, view: View) {
        activity.findViewById<RelativeLayout>(R.id.editorBottomLayout).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.saveTopLayout).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.saveBottomLayout).visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.GONE
    }

    /**
     * Opens the save screen. Non-premium users get the watermark shown on top of the canvas, so it
     * is drawn into the saved bitmap; premium users get it hidden. The watermark step and the
     * analytics event run before the one-second debounce, so they happen even for a rejected tap.
     */
    private fun onSaveClick(activity: PresetActivity, view: View) {
        if (!d.k.a.i.a.isPremium(
                activity.billingProcessor, activity
            )
        ) {
            activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).bringToFront()
        } else {
            activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.GONE
        }
        activity.utilis!!.logEvent(activity, "editor_save")
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        activity.findViewById<RelativeLayout>(R.id.editorBottomLayout).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.saveTopLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.saveBottomLayout).visibility = View.VISIBLE
        activity.currentEditText?.setBackgroundResource(R.color.transparent)
        activity.planTextToolTip.visibility = View.GONE
        // These calls take the editing state off the neon text, the style text and the sticker
        // before anything is drawn.
        activity.doneAll()
        activity.hideStyleTextControls()
        activity.newCustomSticker?.setControlItemsHidden(true)
        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).bringToFront()
        activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).bringToFront()
    }

    // Consumes every touch so it does not reach the views underneath
    private fun onTouchConsume(view: View, e: MotionEvent): Boolean {
        return true
    }

    /**
     * Draws aspect_ratio_layoutNew into an ARGB_8888 bitmap, lays the watermark bitmap over it
     * when the watermark is visible, writes the result to the cache with shareMediaToStorage and
     * shares that file. The watermark image shows is_launcher while it is drawn and gets
     * watermark_gif back after sharing. Non-premium users see an interstitial first when one is
     * loaded.
     */
    private fun onShareClick(activity: PresetActivity, view: View) {
        Glide.with(activity)
            .load(R.drawable.is_launcher)
            .into(activity.findViewById<ImageView>(R.id.watermark_img))
        activity.utilis!!.logEvent(activity, "editor_share")
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        activity.hideStyleTextControls()
        if (d.k.a.i.a.isPremium(
                activity.billingProcessor, activity
            )
        ) {
        } else {
            if (b_2.isInterstitialLoaded()) {
                b_2.showInterstitial(activity, activity)
            }
        }
        activity.planTextToolTip.visibility = View.GONE
        activity.doneAll()
        activity.hideStyleTextControls()
        activity.newCustomSticker?.setControlItemsHidden(true)

        // drawToBitmap throws IllegalStateException for a view that has not been laid out.
        val aspectRatioLayout: View = activity.findViewById(R.id.aspect_ratio_layoutNew)
        val drawingBitmapAspectRatio: Bitmap =
            aspectRatioLayout.drawToBitmap(Bitmap.Config.ARGB_8888)

        var watermarkBitmap: Bitmap? = null
        if (activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility == View.VISIBLE) {
            val drawingBoardLayout: View = activity.findViewById(R.id.watermark_main_layout)
            watermarkBitmap = drawingBoardLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
        }

        activity.newCustomSticker?.setControlItemsHidden(true)
        if (watermarkBitmap != null) {
            // The watermark layout was sized with the canvas by set_dimesions_of_layout, so both
            // bitmaps have the same size.
            val viewBitmap: Bitmap = BitmapUtils.overlay(drawingBitmapAspectRatio, watermarkBitmap)
            var newPath = activity.shareMediaToStorage(viewBitmap)
            try {
                ShareHelper.share(activity, File(newPath))
                Glide.with(activity)
                    .load(R.drawable.watermark_gif)
                    .into(activity.findViewById<ImageView>(R.id.watermark_img))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            var newPath1 = activity.shareMediaToStorage(drawingBitmapAspectRatio)
            try {
                ShareHelper.share(activity, File(newPath1))
                Glide.with(activity)
                    .load(R.drawable.watermark_gif)
                    .into(activity.findViewById<ImageView>(R.id.watermark_img))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same drawing as onShareClick, but the bitmap goes to saveMediaToStorage and a toast confirms
     * the save.
     */
    private fun onSaveImageClick(activity: PresetActivity, view: View) {

        Glide.with(activity)
            .load(R.drawable.is_launcher)
            .into(activity.findViewById<ImageView>(R.id.watermark_img))

        activity.utilis!!.logEvent(activity, "editor_save")
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        if (d.k.a.i.a.isPremium(
                activity.billingProcessor, activity
            )
        ) {
        } else {
            if (b_2.isInterstitialLoaded()) {
                b_2.showInterstitial(activity, activity)
            }
        }
        activity.planTextToolTip.visibility = View.GONE
        activity.doneAll()
        activity.hideStyleTextControls()
        activity.newCustomSticker?.setControlItemsHidden(true)
        val aspectRatioLayout: View = activity.findViewById(R.id.aspect_ratio_layoutNew)
        val drawingBitmapAspectRatio: Bitmap =
            aspectRatioLayout.drawToBitmap(Bitmap.Config.ARGB_8888)

        var watermarkBitmap: Bitmap? = null
        if (activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility == View.VISIBLE) {
            val drawingBoardLayout: View = activity.findViewById(R.id.watermark_main_layout)
            watermarkBitmap = drawingBoardLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
        }
        if (watermarkBitmap != null) {
            val viewBitmap: Bitmap = BitmapUtils.overlay(drawingBitmapAspectRatio, watermarkBitmap)
            activity.saveMediaToStorage(viewBitmap)
        } else {
            activity.saveMediaToStorage(drawingBitmapAspectRatio)
        }
        Log.d("bitmapppp", "$watermarkBitmap")
        Toast.makeText(activity, R.string.imageSaved, Toast.LENGTH_LONG).show()
        Glide.with(activity)
            .load(R.drawable.watermark_gif)
            .into(activity.findViewById<ImageView>(R.id.watermark_img))
    }

    /**
     * Closes the style-text panel together with the neon and plain-text panels and returns to the
     * add-text bar.
     */
    private fun onClick_lambda_23(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.neonMainLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.PlanTextBottomLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)

        disableEyeDropper()
        styleTextMainLayout.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
    }

    /**
     * The back buttons ask before leaving, through loadBackPressed.
     */
    private fun onClick_lambda_24(v: View) {
        loadBackPressed()
    }

    private fun onClick_lambda_25(v: View) {
        loadBackPressed()
    }

    /**
     * The layer delete button asks for confirmation first.
     */
    private fun onClick_lambda_26(v: View) {
        layerDelConfirmation()
    }

    private fun onClick_lambda_27(v: View) {
        // The adapter's order follows drags, so the selected row names its layer's child index.
        changeVisibilityChildFromLayout(newOrderChosenAdapter[selectedlayerPosition], layerHide)
    }

    /**
     * Leaves the sticker opacity panel for the sticker picker and hides the top bar.
     */
    private fun onClick_lambda_28(v: View) {
        findViewById<ConstraintLayout>(R.id.StickersOPLayout).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.sticker_main_container).setVisibility(View.VISIBLE)

        findViewById<RelativeLayout>(R.id.editorToplayout).setVisibility(View.GONE)
    }

    /**
     * Closes the decoration panel and the typography views and returns to the add-text bar.
     */
    private fun onClick_lambda_29(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)

        disableEyeDropper()
        styleTextMainLayout.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
    }

    /**
     * Opens the decoration panel with its frame and border lists and hides its color options.
     */
    private fun onClick_lambda_30(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.decorBack).bringToFront()
        findViewById<ConstraintLayout>(R.id.decorColorOpL).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.framRecyclrL).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.borderRecylrL).setVisibility(View.VISIBLE)

        findViewById<ConstraintLayout>(R.id.decorOpenBotomL).setVisibility(View.VISIBLE)
    }

    /**
     * Closes the neon panel.
     */
    private fun onClick_lambda_31(v: View) {
        onItemTouchForLayers()
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.neonMainLayout).setVisibility(View.GONE)
        disableEyeDropper()
    }

    /**
     * Closes the background panel.
     */
    private fun onClick_lambda_32(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.backgroundsMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
    }

    /**
     * Closes the typography panel.
     */
    private fun onClick_lambda_33(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        disableEyeDropper()
    }

    /**
     * Closes the typography panel and the typography templates with it.
     */
    private fun onClick_lambda_34(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        styleTextMainLayout.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
    }

    /**
     * Prepares a sticker tap: a text in currentView stops showing its cursor, and a sticker in
     * currentView shows its control items.
     */
    private fun clipArtClick() {
        val editTxt = currentView as? EditText
        editTxt?.isCursorVisible = false

        // i() is called only when the current view is a NewImageStickerView2. currentView then
        // becomes newCustomSticker, which may be null.
        val customS = currentView as? NewImageStickerView2
        customS?.setControlItemsHidden(false)
        currentView = newCustomSticker
    }

    /**
     * Places the eyedropper wheel before the first touch: x at half of the image's x plus its
     * width, y 128 px above the image's bottom edge. Example: an image at x 0 that is 1000 wide
     * puts the wheel's left edge at 500.
     */
    private fun colorWheelXY() {
        findViewById<ImageView>(R.id.colorWheelDropper).x =
            (findViewById<ImageViewTouch>(R.id.touchImageViewNew).x +
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).width) / 2

        findViewById<ImageView>(R.id.colorWheelDropper).y =
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).y +
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).height - 128f
    }

    /**
     * Undo step of a contrast change; true makes contrastChanged move the seekbar too.
     */
    private fun onProgressChanged_lambda_5(progressChangedValue: Int) {
        contrastChanged(progressChangedValue, true)
    }

    @Throws(IOException::class)
    private fun copyFile(source: InputStream, destination: OutputStream) {
        val buffer = ByteArray(1024)
        var len: Int

        while (source.read(buffer).also { len = it } != -1) {
            destination.write(buffer, 0, len)
        }
    }

    // Copies every bundled font asset into the app's fonts folder on a background thread.
    private fun copyFontAssetsToSDCard() {
        // Android Q and later use the app's own external files folder; earlier versions use the
        // shared storage root.
        rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir("TextureArt")?.absolutePath + "/"
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/TextureArt/"
        }

        // rootPath already ends with "/", and File collapses the doubled separator.
        val path = File("$rootPath/fonts")
        val activity = this
        AsyncTask.execute {
            if (!path.exists()) {
                path.mkdirs()
            }

            val mgr = activity.assets

            // An unreadable asset list leaves nothing to copy, but the names are still read again
            // at the end.
            val list: Array<String>? = try {
                mgr.list("fonts")
            } catch (e: IOException) {
                null
            }

            if (list != null) {
                for (filename in list) {
                    try {
                        mgr.open("fonts/$filename").use { inStream ->
                            val outFile = File(path, filename)
                            // Existing copies are deleted first, so each run replaces every font
                            // with the bundled version.
                            if (outFile.exists()) {
                                outFile.delete()
                            }
                            FileOutputStream(outFile).use { out ->
                                copyFile(inStream, out)
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // ignore
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
            // The names are read again now that the folder is full: on a first run it was empty
            // when onCreate read it.
            runOnUiThread { font_file_names = editActivityUtils.GetFiles(path.path) }
        }
    }

    /**
     * Permission errors show a denial toast.
     */
    private fun onError_lambda_38(error: DexterError) {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show()
    }

    /**
     * Refreshes the layers list after a deletion.
     */
    private fun notifyDataSetChanged_lambda_100() {
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Undo step for a deleted child: puts the view back through addViewForUndoRedo, which
     * registers its removal again.
     */
    private fun removeOldView_lambda_99(view: View) {
        addViewForUndoRedo(view, false)
    }

    /**
     * Removes a text from the canvas with an undo step that adds it back, and returns the bottom
     * bar to its idle state. Both callers pass an EditText.
     */
    private fun deleteView(view: View) {
        // showTextControls runs first, while view is still on the canvas.
        showTextControls()
        val activity = this
        undoManager.registerEvent {
            activity.addViewForUndoRedo(view, false)
        }
        try {
            if (view is EditText) {
                custom_layout!!.removeView(view)
                custom_layout!!.invalidate()
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
                findViewById<RecyclerView>(R.id.layersRecycler).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.layersMainLayout).setVisibility(View.GONE)
                findViewById<Toolbar>(R.id.layerstoolbar).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.editorToplayout).setVisibility(View.VISIBLE)
                findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
                styleTextMainLayout.setVisibility(View.GONE)
                findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
            }
        } catch (index: IndexOutOfBoundsException) {
            // ignore
        }
    }

    /**
     * Removes a view with an undo step that adds it back through addViewForUndoRedo, then shows
     * the add-text bar and closes the sticker, typography and decoration panels.
     */
    private fun deleteViewSticker(view: View) {
        val activity = this
        undoManager.registerEvent {
            activity.addViewForUndoRedo(view, false)
        }

        custom_layout!!.removeView(view)
        custom_layout!!.invalidate()
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.editorStickerLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).setVisibility(View.INVISIBLE)
    }

    /**
     * Returns false, so touches on the background image are not consumed.
     */
    private fun setOnTouch_lambda_41(v: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Undo step of an exposure change; true makes exposureChanged move the seekbar too.
     */
    private fun onProgressChanged_lambda_7(progressChangedValue: Int) {
        exposureChanged(progressChangedValue, true)
    }

    /**
     * Loads the font at position from the app's fonts folder and applies it with setTextTypeFace.
     * A missing or unreadable file shows a toast and only sets currentTypeFace to Avenir-Book; the
     * text keeps its font. Taps within 100 ms of the last debounced tap are ignored.
     */
    private fun fontItemClick(position: Int, editTxt: EditText) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        // appPath must end with a separator, as in onCreate. A null font_file_names yields the
        // name "null", which matches no file.
        var font = appPath + "fonts/" + font_file_names?.get(position)
        val file = File(font)
        if (file.exists()) {
            try {
                val typeface = Typeface.createFromFile(file)
                val oldTag = font_file_names?.get(position)
                Log.e("loadDraft", oldTag.toString())
                setTextTypeFace(editTxt, typeface, oldTag)
            } catch (e: RuntimeException) {
                currentTypeFace = Typeface.createFromAsset(assets, "fonts/Avenir-Book.ttf")
                Toast.makeText(this, getString(R.string.font_no_found), Toast.LENGTH_SHORT).show()
            }
        } else {
            currentTypeFace = Typeface.createFromAsset(assets, "fonts/Avenir-Book.ttf")
            Toast.makeText(this, getString(R.string.font_no_found), Toast.LENGTH_SHORT).show()
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Sets a solid neon color and keeps it in neonOldColor, so later style changes keep it. The
     * previous color is read from the imageColorCodeNeon tag; the first color on a view has no tag
     * and therefore registers no undo step.
     */
    private fun textSolidColorsItemClick(selectedIconsColor: Int, newPlainText: CustomNeonView) {
        Log.e("UndoRedo", "textSolidColorsItemClick")
        neonOldColor = selectedIconsColor
        selectedColor = selectedIconsColor

        Log.e("UndoRedo", "applyLogoColor$selectedIconsColor")
        val mOldColor = newPlainText.getTag(R.id.imageColorCodeNeon) as? Int
        if (mOldColor != null) {
            undoManager.registerEvent { textSolidColorsItemClick(mOldColor, newPlainText) }
            Log.e("UndoRedoTest", "Old Color $mOldColor")
        }

        newPlainText.setSolidColorGradient(selectedIconsColor, false)
        newPlainText.setTag(R.id.imageColorCodeNeon, selectedIconsColor)
    }

    /**
     * Color tap for a plain text; it goes to the EditText overload, which registers the undo step.
     */
    private fun textSolidColorsItemClickLambda50(i: Int, editText: EditText) {
        textSolidColorsItemClick(i, editText)
        Log.d("UndoRegisterr", "txtColor")
    }

    /**
     * Tooltip delete: removes the current text with an undo step and resets the text controls.
     */
    private fun toolTipTextLambda111(view: View?) {
        if (currentEditText != null) {
            deleteView(currentEditText!!)
            toolTipLayoutText!!.setVisibility(View.GONE)
            findViewById<TextControlsView>(R.id.textControlsView).resetTextControls()
        }
    }

    /**
     * Tooltip lock: toggles the planText tag between 0 and 1 and relabels the button; any other
     * tag value is left alone.
     */
    private fun toolTipTextLambda112(lock: TextView, view: View?) {
        if (currentEditText != null) {
            if (currentEditText?.getTag(R.id.planText).toString() == "0") {
                currentEditText!!.setTag(R.id.planText, 1)
                lock.setText("Unlock")
            } else if (currentEditText?.getTag(R.id.planText).toString() == "1") {
                currentEditText!!.setTag(R.id.planText, 0)
                lock.setText("Lock")
            }
        }
    }

    /**
     * Tooltip edit: marks plain-text editing and opens TextEditorDialogFragment, with
     * ToolTipTextListener handling the result.
     */
    private fun toolTipTextLambda113(view: View?) {
        planTextEditBoolen = true
        styleTextBoolen = false
        val textEditorDialogFragment = TextEditorDialogFragment.show(
            this,
            newPlainText,
            resources.getColor(R.color.black),
            "planText"
        )
        textEditorDialogFragment.setOnTextEditorListener(ToolTipTextListener(this))
    }

    /**
     * Undo step of an added sticker: removes it and registers adding it back.
     */
    private fun typoApplyImageLambda80(view: View) {
        removeViewForUndoRedo(view)
    }

    /**
     * Same undo step for a sticker moved to the top by typoApplyImage.
     */
    private fun typoApplyImageLambda81(view: View) {
        removeViewForUndoRedo(view)
    }

    /**
     * Sticker tap: makes the current sticker the edited view and shows its controls through
     * clipArtClick.
     */
    private fun typoClickListnerLambda79(view: View?) {
        newCustomSticker = newCustomSticker
        currentView = newCustomSticker
        clipArtClick()
    }

    /**
     * Undo step of an overlay alpha change; true also moves the overlay seekbar.
     */
    private fun undoRedoAlphaLambda73(i: Int) {
        onSeekProgress(i, true)
    }

    /**
     * Sets a solid background color, given as hex without "#", as tint and background on both
     * views, after undoRedoBackground has registered the step back to the previous background.
     * Example: "FF0000" is parsed as #FF0000.
     */
    private fun undoRedoForOnActivityColorPicker(myColorActivity: String) {

        undoRedoBackground()
        this.backGroundType = 2
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setColorFilter(Color.parseColor("#$myColorActivity"))
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivity"))
        findViewById<ImageView>(R.id.filterImageViewNew).setColorFilter(Color.parseColor("#$myColorActivity"))
        findViewById<ImageView>(R.id.filterImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivity"))
        this.myColorActivity = myColorActivity
    }

    /**
     * Sets a gradient as the background of both views, after the step back to the previous
     * background is registered.
     */
    private fun undoRedoForOnActivityGraPicker(myGradientDrawable: GradientDrawable) {
        undoRedoBackground()
        this.backGroundType = 3
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).background = myGradientDrawable
        val mbg: ImageView = findViewById(R.id.filterImageViewNew)
        mbg.background = myGradientDrawable
        this.myGradientDrawable = myGradientDrawable
    }

    /**
     * Loads an image file into both background views after registering the step back. A file that
     * fails to decode leaves both views cleared and testBitmap null.
     */
    private fun undoRedoForOnActivityPicker(myActivityUri: String) {
        Log.d("onmres", "onBG")

        undoRedoBackground()
        this.backGroundType = 1
        try {
            testBitmap = getBitmap(myActivityUri)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (testBitmap != null) {
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(testBitmap)
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).invalidate()

            findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(testBitmap)
            findViewById<ImageView>(R.id.filterImageViewNew).invalidate()
        }
        this.myActivityUri = myActivityUri

    }

    /**
     * Decodes a camera photo, turns it upright by its EXIF orientation and shows it in
     * touchImageViewNew; filterImageViewNew is only invalidated. Orientations other than 90, 180
     * and 270, flips included, leave the bitmap as decoded.
     */
    private fun undoRedoForOnActivityCameraPicker(myActivityUri: String) {
        undoRedoBackground()
        this.backGroundType = 4
        var bitmap: Bitmap? = null
        try {
            val ei: ExifInterface = ExifInterface(myActivityUri)
            val orientation: Int =
                ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

            bitmap = getBitmap(myActivityUri)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateImage(
                    bitmap!!,
                    90f
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateImage(
                    bitmap!!,
                    180f
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateImage(
                    bitmap!!,
                    270f
                )
            }
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(bitmap)
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).invalidate()
            findViewById<ImageView>(R.id.filterImageViewNew).invalidate()
            testBitmap = bitmap
        } catch (e: IOException) {
            e.printStackTrace()
        }
        this.myActivityUri = myActivityUri
    }

    /**
     * Clears both background views and registers the undo step that restores the background in
     * place before this change. The kind comes from backGroundType, and 0 registers nothing. Each
     * restore runs through one of the undoRedoFor methods, which call this again and so register
     * the redo.
     */
    private fun undoRedoBackground() {
        clearBackGround()

        val mOldColor = myColorActivity
        val mOldPath = myActivityUri
        val mOldGradient = myGradientDrawable
        Log.d("myBGType",backGroundType.toString())
        when (backGroundType) {
            1 -> {
                undoManager.registerEvent { if (mOldPath != null) undoRedoForOnActivityPicker(mOldPath) }
            }
            2 -> {
                undoManager.registerEvent { if (mOldColor != null) undoRedoForOnActivityColorPicker(mOldColor) }
            }
            3 -> {
                undoManager.registerEvent { if (mOldGradient != null) undoRedoForOnActivityGraPicker(mOldGradient) }
            }
            4 -> {
                undoManager.registerEvent { if (mOldPath != null) undoRedoForOnActivityCameraPicker(mOldPath) }
            }
        }
    }

    /**
     * Replaces the text of text1, registering the old text, so undo and redo alternate through
     * this method.
     */
    fun undoRedoChangeText(text1: EditText, s: String) {
        Log.e("UndoRedo", "undoRedoChangeText")
        val mOldText = text1.text.toString()
        undoManager.registerEvent { undoRedoChangeText(text1, mOldText) }
        text1.setText(s)
    }

    // Ignores calls that come within 150 ms of the previous one
    private fun updateControls() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 150L) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        findViewById<TextControlsView>(R.id.textControlsView).resetTextControls()
    }

    /**
     * View Model Operations
     */
    private fun viewModelOperationsLambda124(list: List<TempCollection?>) {
        Log.d(b0.a(), "viewModelOperations: " + list.size)
        // The first template list creates TemplateAdapter on rv_styleText; later lists update it.
        // The list must be an ArrayList at run time, or the cast throws.
        if (mTemplatesAdapter == null) {

            mTemplatesAdapter = TemplateAdapter(
                list as ArrayList<TempCollection?>,
                this@PresetActivity,
                this@PresetActivity,
                billingProcessor
            )
            findViewById<RecyclerView>(R.id.rv_styleText).adapter = mTemplatesAdapter
        } else {
            mTemplatesAdapter!!.updateTemplateList(list as ArrayList<TempCollection?>)
        }

    }

    /**
     * extractTemplates runs only when collectionLoad is true and template is false; once the outer
     * test holds, the inner one reduces to !setting.template.
     */
    private fun viewModelOperationsLambda125(setting: Setting?) {
        if (setting != null) {
            Log.d(b0.a(), "viewModelOperations:  setting changed")
            if (setting.collectionLoad) {
                if (!setting.collectionLoad || !setting.template) {
                    mainViewModel!!.extractTemplates()
                }
            }
        }
    }

    /**
     * Turns a downloaded TemplateModel into a Template manifest: one LinesItem per line, with
     * checkfileExist for each non-empty line background and font and for the template's
     * background, top and bottom images. setDone is called and the manifest goes to
     * mPhotoEditor.j. Any exception is logged with an analytics event, and nothing is applied.
     */
    private fun viewModelOperationsLambda126(templateModel: TemplateModel?) {

        if (templateModel != null) {
            try {

                val  manifestModels: ArrayList<LinesItem> =
                    ArrayList<LinesItem>()

                for (list: Lines in templateModel.lines) {
                    manifestModels.add(
                        LinesItem(
                            list.numberOfWords,
                            list.fontFamily,
                            list.background,
                            list.fontSize,
                            list.padding,
                            list.margin,
                            list.tilt,
                            list.textColor
                        )
                    )
                    // An empty string means the line has no file of that kind.
                    if (list.background != "") {
                        mainViewModel!!.checkfileExist(
                            list.background,
                            templateModel.template.templateID!!,
                            templateModel.template.templateName
                        )
                    }
                    if (list.fontFamily != "") {
                        mainViewModel!!.checkfileExist(
                            list.fontFamily,
                            templateModel.template.templateID!!,
                            templateModel.template.templateName,
                            true
                        )
                    }
                }
                val templateManifest =
                    Template(
                        templateModel.template.bottomImage,
                        templateModel.template.topImage,
                        templateModel.template.backgroundImage,
                        templateModel.template.margin,
                        templateModel.template.padding,
                        templateModel.template.gravity,
                        manifestModels
                    )

                if (templateModel.template.backgroundImage != "") {
                    mainViewModel!!.checkfileExist(
                        templateModel.template.backgroundImage,
                        templateModel.template.templateID!!,
                        templateModel.template.templateName
                    )
                }
                if (templateModel.template.topImage != "") {
                    mainViewModel!!.checkfileExist(
                        templateModel.template.topImage,
                        templateModel.template.templateID!!,
                        templateModel.template.templateName
                    )
                }
                if (templateModel.template.bottomImage != "") {
                    mainViewModel!!.checkfileExist(
                        templateModel.template.bottomImage,
                        templateModel.template.templateID!!,
                        templateModel.template.templateName
                    )
                }
                mainViewModel!!.setDone()
                mPhotoEditor!!.j(templateManifest)
            } catch (e: Exception) {
                Log.d(b0.a(), "viewModelOperations: $e")
                utilis!!.logEvent(this,"add_Templates_Error")
            }
        }
    }

    /**
     * Loading shows the progress dialog, Success and Failure dismiss it, and SECOUNDTIME and WORK
     * show the template list.
     */
    private fun viewModelOperationsLambda127(eventStatus: MainViewModel.EventStatus) {
        when (eventStatus) {
            is MainViewModel.EventStatus.Failure -> {
                progess.dismiss()
            }
            is MainViewModel.EventStatus.SECOUNDTIME -> {
                findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.VISIBLE
            }
            is MainViewModel.EventStatus.Success -> {
                progess.dismiss()
            }
            is MainViewModel.EventStatus.Loading -> {
                progess.show()
            }
            is MainViewModel.EventStatus.WORK -> {
                findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up the neon panel for custom_layout.
     */
    fun MainFunctionalityNeons() {
        val topNeons = findViewById<RelativeLayout>(R.id.top_neons_layout)
        NeonsWorking(topNeons, custom_layout)
    }

    /**
     * Shows the neon sub-panel named by str and hides the others. "fonts" always opens; every
     * other name needs neonTextView and otherwise shows a toast. "border" hides all six areas.
     * Case is ignored, and a null str throws at !!.
     */
    fun NeonsCalling(str: String?) {
        if (str!!.equals("fonts", ignoreCase = true)) {
            styles_neon!!.visibility = View.VISIBLE
            neon_size_area!!.visibility = View.GONE
            item_color_text!!.visibility = View.GONE
            opacity_area!!.visibility = View.GONE
            rotation_area!!.visibility = View.GONE
            shadow_area!!.visibility = View.GONE
        } else if (str.equals("size", ignoreCase = true)) {
            if (neonTextView != null) {
                neon_size_area!!.visibility = View.VISIBLE
                styles_neon!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("background", ignoreCase = true)) {
            if (neonTextView != null) {
                item_color_text!!.visibility = View.VISIBLE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
                onItemTouchForLayers()
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("opacity", ignoreCase = true)) {
            if (neonTextView != null) {
                item_color_text!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.VISIBLE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("rotation", ignoreCase = true)) {
            if (neonTextView != null) {
                rotation_area!!.visibility = View.VISIBLE
                item_color_text!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("shadow", ignoreCase = true)) {
            if (neonTextView != null) {
                styles_neon!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.VISIBLE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("border", ignoreCase = true)) {
            if (neonTextView != null) {
                styles_neon!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Neon Click Listener
    override fun NeonsItemView(str: String?) {
        NeonsCalling(str)
    }

    /**
     * Binds the neon panel views and their callbacks: the size ruler drives setSize, the rotation
     * ruler changeRotationNeon, and the style list of 26 presets goes through
     * PresetActivityNeonsWorkingCallback. It ends by setting up the color swatches and the opacity
     * bar.
     */
    fun NeonsWorking(relativeLayout: View?, relativeLayout2: RelativeLayout?) {
        styles_neon = findViewById(R.id.styles_neon)
        neon_size_area = findViewById(R.id.neon_size_area)
        NeonSize = findViewById(R.id.NeonSize)
        NeonSize!!.setCallBacks(object : HorizontalRulerCallback {
            override fun getHorizontalRulerValue(i: Int) {
                // The size goes to currentNeonView, not to neonTextView.
                setSize(i, currentNeonView!!)
            }
        })
        opacity_area = findViewById(R.id.opacity_area)
        seekbar_text_opacity = findViewById(R.id.seekbar_text_opacity)
        shadow_area = findViewById(R.id.shadow_area)
        item_color_text = findViewById(R.id.item_color_text)
        rotation_area = findViewById(R.id.rotation_area)
        rotation_circle = findViewById(R.id.rotation_circle)
        // The rotation ruler starts from the current neon view's rotation, or 0 without one.
        rotation_circle!!.setProgress(
            if (currentNeonView != null) currentNeonView!!.rotation.toInt() else 0
        )
        rotation_circle!!.setCallBacks(object : CircularRulerCallback {
            override fun getCircularRulerValue(i: Int) {
                // The rotation applies only once a neon view is current.
                if (currentNeonView != null && currentNeonView != null) {
                    changeRotationNeon(i, currentNeonView!!)
                }
            }
        })
        // Each style pairs a preview drawable with the preset name that loadJSONFromAsset opens as
        // Neons/<name>.json.
        val arrayList = ArrayList<NeonSpecialModel>()
        arrayList.add(NeonSpecialModel(R.drawable.meron, "meron"))
        arrayList.add(NeonSpecialModel(R.drawable.lowewt, "lowest"))
        arrayList.add(NeonSpecialModel(R.drawable.china, "china"))
        arrayList.add(NeonSpecialModel(R.drawable.silver, "silver"))
        arrayList.add(NeonSpecialModel(R.drawable.fairy, "fairy"))
        arrayList.add(NeonSpecialModel(R.drawable.joker, "joker"))
        arrayList.add(NeonSpecialModel(R.drawable.clouds, "clouds"))
        arrayList.add(NeonSpecialModel(R.drawable.never, "never"))
        arrayList.add(NeonSpecialModel(R.drawable.bella, "bella"))
        arrayList.add(NeonSpecialModel(R.drawable.sweet, "sweet"))
        arrayList.add(NeonSpecialModel(R.drawable.young, "young"))
        arrayList.add(NeonSpecialModel(R.drawable.disco, "disco"))
        arrayList.add(NeonSpecialModel(R.drawable.zibra, "zibra"))
        arrayList.add(NeonSpecialModel(R.drawable.flock, "flock"))
        arrayList.add(NeonSpecialModel(R.drawable.champ, "champ"))
        arrayList.add(NeonSpecialModel(R.drawable.juice, "juice"))
        arrayList.add(NeonSpecialModel(R.drawable.speed, "speed"))
        arrayList.add(NeonSpecialModel(R.drawable.beauty, "beauty"))
        arrayList.add(NeonSpecialModel(R.drawable.blound, "blound"))
        arrayList.add(NeonSpecialModel(R.drawable.vintage, "vintage"))
        arrayList.add(NeonSpecialModel(R.drawable.lazy, "lazy"))
        arrayList.add(NeonSpecialModel(R.drawable.yourself, "yourself"))
        arrayList.add(NeonSpecialModel(R.drawable.freak, "freak"))
        arrayList.add(NeonSpecialModel(R.drawable.lolly, "lolly"))
        arrayList.add(NeonSpecialModel(R.drawable.future, "future"))
        arrayList.add(NeonSpecialModel(R.drawable.unicorn, "unicorn"))
        this.styles_neon!!.setHasFixedSize(true)
        val sliderLayoutManager = SliderLayoutManager(this)
        val neonNewCallbacks = PresetActivityNeonsWorkingCallback(arrayList, this)
        sliderLayoutManager.setCallbacks(neonNewCallbacks)
        val neonStylesAdapter = NeonStyleAdapter(this, neonNewCallbacks)
        // Side padding that lets the first and last style reach the centre of the screen
        val screenWidth: Int = u.screenWidth() / 2
        // Example: a 1080 wide screen and 200 wide items give 540 - 100 = 440 px of padding on
        // each side.
        val width2: Int = screenWidth - neonStylesAdapter.getWidth() / 2
        styles_neon!!.setPadding(width2, 0, width2, 0)
        styles_neon!!.setLayoutManager(sliderLayoutManager)
        styles_neon!!.setAdapter(neonStylesAdapter)
        neonStylesAdapter.setItems(arrayList)
        neonNewColorChecking()
        neonOpacityArea()
    }

    /**
     * fromUndoRedo true means the call comes from undo or redo: it only records an event that adds
     * the view back on replay and does not touch the layout. false adds the view now and records
     * its removal as the inverse step.
     */
    fun addMyViewForUndoRedo(view: View, fromUndoRedo: Boolean) {
        if (fromUndoRedo) {
            Log.e("addview", "fromundoredo")
            undoManager.registerEvent { addMyViewForUndoRedo(view, false) }
            return
        }
        Log.e("addview", "notundoredo")
        // A view already in the layout is taken out first, so adding it puts it on top without the
        // error addView raises for a view that already has a parent.
        for (i in 0 until custom_layout!!.childCount) {
            if (custom_layout?.getChildAt(i) === view) {
                custom_layout?.removeView(view)
            }
        }
        custom_layout?.addView(view)
        custom_layout?.invalidate()
        undoManager.registerEvent { removeViewForUndoRedo(view) }
    }

    /**
     * Style-text add button.
     */
    override fun addNewText() {
        addTextTemplate("styleText")
    }

    fun addTextMainClick(view: View?) {
        onItemTouchForLayers()
        findViewById<ImageView>(R.id.addTxtimg).setImageDrawable(
            resources.getDrawable(R.drawable.ic_addtextselect)
        )
        findViewById<TextView>(R.id.addTxt).setTextColor(
            ContextCompat.getColor(this, R.color.selectionColoronSelect)
        )
        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
    }

    /**
     * Needs a network connection; without one an error toast shows and nothing opens. The view
     * model and its observers are created on the first call only, then the text editor dialog
     * opens with TextTemplateEditorListener handling textType.
     */
    fun addTextTemplate(textType: String) {
        if (NetworkUtills.isNetworkAvailable(this)) {
            if (mainViewModel == null) {
                Log.d(b0.a(), "addTextTemplate: ***************************  Viewmodel is null")
                mainViewModel = ViewModelProvider(
                    this,
                    MakeViewModelFactory(
                        (application as MyApplication).container.mainRepository,
                        applicationContext
                    )
                ).get(MainViewModel::class.java)
                viewModelOperations()
            }
            TextEditorDialogFragment.show(this, textType)
                .setOnTextEditorListener(TextTemplateEditorListener(textType, this))
            return
        }
        Toasty.error(this, getString(R.string.internet_error)).show()
    }

    companion object {

        /**
         * Runs setupFiles whenever the settings report collectionLoad.
         */
        private fun viewModelOperationsSetupFiles(presetActivity: PresetActivity, setting: Setting) {
            if (setting.collectionLoad) {
                presetActivity.mainViewModel!!.setupFiles()
            }
        }

        /**
         * Closes the dialog and opens PremiumActivity for result 99.
         */
        private fun watermarkclickSubscribe(create: AlertDialog, presetActivity: PresetActivity, view: View?) {
            create.dismiss()
            presetActivity.startActivityForResult(
                Intent(
                    presetActivity,
                    PremiumActivity::class.java
                ), 99
            )
        }

        /**
         * Plays a rewarded video when online; rewardedAdUserEarnedReward then reads
         * videoAdIntentType, stored by watermarkclick_dialogue.
         */
        private fun watermarkclickVideoAd(create: AlertDialog, presetActivity: PresetActivity, view: View?) {
            if (create.isShowing) {
                create.dismiss()
            }
            if (NetworkUtills.isNetworkAvailable(presetActivity)) {
                presetActivity.showvideo_ad()
            } else {
                Toast.makeText(presetActivity, "" + presetActivity.resources.getString(R.string.interntnot), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        /**
         * Closes the dialog if it is still showing.
         */
        private fun watermarkclickDismiss(create: AlertDialog, view: View?) {
            if (create.isShowing) {
                create.dismiss()
            }
        }
    }

    /**
     * With isUndo true the view is already in the layout and only its removal is registered.
     * Otherwise the view is added first. Either way, undo removes it again.
     */
    fun addViewForUndoRedo(view: View?, isUndo: Boolean) {
        // Used both for new views and as the undo step of deletions, which pass false so the view
        // is added back.
        Log.e("UndoRedo", "addViewForUndoRedo")
        if (isUndo) {
            undoManager.registerEvent {
                removeViewForUndoRedo(view)
            }
        } else {
            try {

                // The order chosen in the layers list is applied before the view is added, so the
                // new view lands on top of that order.
                layersMethod(false)
                backFromLayers()

                custom_layout!!.addView(view)

                custom_layout!!.invalidate()
                undoManager.registerEvent {
                    removeViewForUndoRedo(view)

                }

            } catch (e: Exception) {
                Log.e("addViewForUndoRedo", e.toString())
            }

        }

    }

    /**
     * Neon version: with isUndo true the view is already in custom_layout; otherwise it is added
     * and made currentView. Either way undo removes it through removeViewForUndoRedoNeon, which
     * registers adding it back.
     */
    fun addViewForUndoRedoNeon(view: View, isUndo: Boolean) {

        Log.e("UndoRedo", "addViewForUndoRedo")
        try {
            if (isUndo) {
                undoManager.registerEvent {
                    removeViewForUndoRedoNeon(view)
                }
            } else {
                custom_layout!!.addView(view)
                currentView = view
                custom_layout!!.invalidate()
                undoManager.registerEvent {
                    removeViewForUndoRedoNeon(view)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the adjustments panel with brightness selected; resetViews also reselects brightness
     * and binds its bar.
     */
    fun adjustmentClick(view: View?) {
        resetViews()
        onItemTouchForLayers()
        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).visibility = VISIBLE
        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).bringToFront()
        findViewById<ImageView>(R.id.backgroundBack).visibility = VISIBLE
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).visibility = GONE
        findViewById<LinearLayout>(R.id.function_container_new).visibility = GONE
        adjustmentsFun()

        val adjustmentsimg = findViewById<ImageView>(R.id.adjustmntimg)
        selectOption(adjustmentsimg)
        val adjustmentsTxt = findViewById<TextView>(R.id.adjustmentText)
        enableColor(adjustmentsTxt)
    }

    /**
     * Binds the adjustment buttons to onClick and opens brightness.
     */
    fun adjustmentsFun() {
        initListeners()
        brightness()
    }

    /**
     * A positive value shows the blur layer, stores the value in bg_item and blurs the current
     * background bitmap; 0 or less hides the layer. Exceptions, including getCurrentBitmap finding
     * no background, are printed.
     */
    fun applyBlur(blur: Int) {
        onItemTouchForLayers()
        try {
            if (blur > 0) {
                bg_item?.blur = blur
                findViewById<ShapeLayout>(R.id.blured_layoutNew).visibility = VISIBLE
                val mbitmap = getCurrentBitmap(isOverlay, isFilter, false)
                isBlur = true
                applyBlur(blur, blurImageQualitySize, mbitmap)
            } else {
                bluredBitmap = null
                bg_item?.blur = blur
                findViewById<ShapeLayout>(R.id.blured_layoutNew).visibility = GONE
            }
        } catch (e: Exception) {
            println("Blur Excep $e")
        }
    }

    /**
     * Brightness offset from -255 to 255 on the background, overlay and filter views.
     * clearColorFilterNull runs first and removes earlier filters; it also drops
     * touchImageViewNew's bitmap unless fromCamera is set, while filterImageViewNew keeps its
     * image.
     */
    fun applyBrightness(value: Int) {

        clearColorFilterNull()
        onItemTouchForLayers()
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).colorFilter =
            filter.ColorFilters.brightness(value)
        findViewById<ImageView>(R.id.touchOverImageViewNew).colorFilter =
            filter.ColorFilters.brightness(value)
        findViewById<ImageView>(R.id.filterImageViewNew).colorFilter = filter.ColorFilters.brightness(value)
    }

    /**
     * Contrast from -10 to 10 on the background and filter views; the overlay's filter, cleared by
     * clearColorFilterNull, is not set again.
     */
    fun applyContrast(contrast: Float) {
        clearColorFilterNull()
        onItemTouchForLayers()
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).colorFilter =
            filter.ColorFilters.contrast(contrast)
        findViewById<ImageView>(R.id.filterImageViewNew).colorFilter = filter.ColorFilters.contrast(contrast)
    }

    /**
     * Exposure on the background and filter views, after the earlier filters are cleared.
     */
    fun applyExposure(exposure: Float) {
        clearColorFilterNull()
        onItemTouchForLayers()
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).colorFilter =
            filter.ColorFilters.exposure(exposure)
        findViewById<ImageView>(R.id.filterImageViewNew).colorFilter = filter.ColorFilters.exposure(exposure)
    }

    /**
     * Saturation offset from -100 to 100; unlike the other three it does not clear the earlier
     * filters first.
     */
    fun applySaturation(saturation: Int) {

        onItemTouchForLayers()

        findViewById<ImageViewTouch>(R.id.touchImageViewNew).colorFilter =
            filter.ColorFilters.saturation(saturation)
        findViewById<ImageView>(R.id.filterImageViewNew).colorFilter = filter.ColorFilters.saturation(saturation)
    }

    /** Registers an undo step that applies the given (previous) filter again. */
    fun applyUndoRedoFilter(filter: Filter?) {
        Log.d("onmres", "filters")
        undoManager.registerEvent {
            setFiltertoImageView(filter)
        }

    }

    // Re-adds the layout's children in the order chosen in the layers list
    fun backFromLayers() {

        // Children with no row keep their place, because their newOrder entry stays their own
        // index.
        val one_viewOrder: ArrayList<View> = ArrayList()
        val onlyViews: ArrayList<View> = ArrayList()
        val view_Count: Int? = custom_layout?.childCount
        // custom_layout must be set; an empty layout is left alone.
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
            // All children are removed and added back by index; onlyViews holds the references
            // meanwhile.
            custom_layout?.removeAllViews()
            custom_layout?.invalidate()

            // Example: children A, B and C all listed (oldOrderChosenInActivity [0, 1, 2]) and the
            // list reporting [2, 0, 1] give newOrder [2, 0, 1], so the layout becomes C, A, B.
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
                try {
                    custom_layout?.addView(onlyViews[newOrder[i]], i)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Switches the background panel to its image tab.
     */
    fun backgroundImagesClick(view: View?) {
        onItemTouchForLayers()
        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).visibility = GONE
        findViewById<LinearLayout>(R.id.function_container_new).visibility = GONE
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).visibility = VISIBLE
        findViewById<ImageView>(R.id.backgroundBack).visibility = VISIBLE
        val imagesimg = findViewById<ImageView>(R.id.imagesimg)
        selectOption(imagesimg)
        val imagesTxt = findViewById<TextView>(R.id.imagesTxt)
        enableColor(imagesTxt)

    }

    /**
     * Opens the backgrounds panel on its image tab and shows the add-text button as unselected.
     */
    fun backgroundsClick(view: View?) {
        onItemTouchForLayers()
        findViewById<ImageView>(R.id.addTxtimg).setImageDrawable(resources.getDrawable(R.drawable.ic_addtextunselect))
        findViewById<TextView>(R.id.addTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))

        findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = VISIBLE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = GONE
        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = INVISIBLE
        findViewById<ImageView>(R.id.backgroundBack).bringToFront()
        findViewById<ImageView>(R.id.backgroundBack).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.function_container_new).visibility = GONE
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.backgroundBack).visibility = VISIBLE
        val imagesimg = findViewById<ImageView>(R.id.imagesimg)
        selectOption(imagesimg)
        val imagesTxt = findViewById<TextView>(R.id.imagesTxt)
        enableColor(imagesTxt)
    }

    /**
     * Switches the decoration panel to the border list; selectedItemType becomes "Border" for the
     * color pickers.
     */
    fun bordersClick(view: View?) {
        onItemTouchForLayers()
        findViewById<LinearLayout>(R.id.framRecyclrL).visibility = GONE
        findViewById<LinearLayout>(R.id.borderRecylrL).visibility = VISIBLE

        selectedItemType = "Border"
        findViewById<RecyclerView>(R.id.bordersRecycler).visibility = VISIBLE
        findViewById<RecyclerView>(R.id.framRecycler).visibility = GONE
        val bordersImg = findViewById<ImageView>(R.id.borderstxtImag)
        selectOption(bordersImg)
        val bordersTxt = findViewById<TextView>(R.id.bordersTxt)
        enableColor(bordersTxt)

    }

    /**
     * Selects brightness and shows its stored value on the shared bar.
     */
    fun brightness() {

        val brightness = findViewById<LinearLayout>(R.id.brightnessBtn)
        selectOption(brightness)

        selectedOptionss = BRIGHTNESS

        // Read first: a new max reports the bar's old progress (the blur's, when the bar showed
        // it) to the listener, which stores it as the brightness.
        val stored = bg_item?.brightness!!
        findViewById<SeekBar>(R.id.brightnessSeekbarNew).max = 510

        findViewById<SeekBar>(R.id.brightnessSeekbarNew).progress = stored
        brightnessSeekbarFun()
    }

    /**
     * Applies brightness from the 0..510 bar: 255 is neutral, so 300 gives +45 and 0 gives -255.
     * bg_item keeps the raw value.
     */
    fun brightnessChanged(value: Int, isUndo: Boolean = false) {
        // Undo path: the current brightness is captured before the bar is moved (the bar may show
        // the blur), so the registered event can restore that value later.
        if (isUndo) {
            Log.e("brightnessChanged", "undoB $value")
            val brightness = bg_item?.brightness
            try {
                undoManager.registerEvent {
                    brightnessChanged(brightness!!, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Moving the bar here also fires onProgressChanged, which calls this again without the
            // undo flag unless blur owns the bar.
            findViewById<SeekBar>(R.id.brightnessSeekbarNew)?.setProgress(value)
        }

        progressChangedValue = value
        val changeValueBrightness = value - 255
        bg_item?.brightness = value
        Log.e("brightnessChanged", "notUndoB $changeValueBrightness")
        applyBrightness(changeValueBrightness)

    }

    /**
     * Binds the shared brightness bar. onClick calls this on every adjustment tap, so the listener
     * is replaced each time.
     */
    fun brightnessSeekbarFun() {
        findViewById<SeekBar>(R.id.brightnessSeekbarNew).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // While blur is selected this bar sets the blur, applied on release.
                if (selectedOptionss == BLUR) return
                findViewById<ImageView>(R.id.brightImg).setImageDrawable(resources.getDrawable(R.drawable.ic_brightnessselect))
                selectionViewsOnClick(
                    findViewById(R.id.brightTxt),
                    findViewById(R.id.saturationTxt),
                    findViewById(R.id.exposureTxt),
                    findViewById(R.id.contrastTxt),
                    findViewById(R.id.blurTxt)
                )

                // The raw progress is also tagged on the filter view.
                findViewById<ImageView>(R.id.filterImageViewNew).setTag(R.id.bgImageBrightness, progress)
                brightnessChanged(progress)
            }

            // The value before the drag is recorded here, so one drag is one undo step.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (selectedOptionss == BLUR) return
                val brightness = findViewById<SeekBar>(R.id.brightnessSeekbarNew)!!.progress
                try {
                    undoManager.registerEvent {
                        brightnessChanged(brightness, true)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (selectedOptionss == BLUR) blurChanged(seekBar.progress)
            }
        })
    }

    /** Applies a blur with one undo step that restores the blur before it. */
    fun blurChanged(value: Int) {
        val old = bg_item!!.blur
        undoManager.registerEvent { blurChanged(old) }
        if (selectedOptionss == BLUR) findViewById<SeekBar>(R.id.brightnessSeekbarNew).progress = value
        applyBlur(value)
    }

    /**
     * Sets up the style-text color row, the neon tools (which assign custom_layout), the ratio
     * list, and the typography, frame and border lists. The three TypoAdapters differ in their
     * folder and kind strings.
     */
    fun callingAdapters() {
        callingStyleTColor()
        //calling neonAdapter Recycler
        callingNeonAdapter()
        val adapter_ratrecycler = PresetRatioAdapter(
            this, widthList.asList(),
            heightlist.asList()
        )
        val ratio_recycler = findViewById<RecyclerView>(R.id.ratio_recycler)
        ratio_recycler.setHasFixedSize(true)
        ratio_recycler.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        ratio_recycler.setAdapter(adapter_ratrecycler)

        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The spacing between items is the _4sdp dimension in whole pixels.
        val itemPaddingInDp = getResources().getDimension(R.dimen._4sdp).toInt()

        val typoRecycler = findViewById<RecyclerView>(R.id.typoRecycler)
        typoRecycler.addItemDecoration(SpacingDecoration(itemPaddingInDp))
        typoRecycler.setLayoutManager(linearLayoutManager)
        typoRecycler.setHasFixedSize(true)
        typoRecycler.setItemViewCacheSize(20)
        typoRecycler.setWillNotDraw(false)
        typoRecycler.setNestedScrollingEnabled(false)
        adapter = (
            TypoAdapter(
                this,
                "",
                20,
                false,
                "/TextArt/.Typos/",
                false,
                R.layout.overlay_item,
                "typo",
            )
        )
        typoRecycler.setAdapter(adapter)

        val linearLayoutManagerfram = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val itemPaddingInDpfram = getResources().getDimension(R.dimen._4sdp).toInt()

        val framRecycler = findViewById<RecyclerView>(R.id.framRecycler)
        framRecycler.addItemDecoration(SpacingDecoration(itemPaddingInDpfram))
        framRecycler.setLayoutManager(linearLayoutManagerfram)
        framRecycler.setHasFixedSize(true)
        framRecycler.setItemViewCacheSize(20)
        framRecycler.setWillNotDraw(false)
        framRecycler.setNestedScrollingEnabled(false)
        framsadapter = (
            TypoAdapter(
                this,
                "",
                20,
                false,
                "/TextArt/.Frams/",
                false,
                R.layout.overlay_item,
                "frams",
            )
        )
        framRecycler.setAdapter(framsadapter)

        val linearLayoutManagerBorders = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val itemPaddingInDpBorders = getResources().getDimension(R.dimen._4sdp).toInt()

        val bordersRecycler = findViewById<RecyclerView>(R.id.bordersRecycler)
        bordersRecycler.addItemDecoration(SpacingDecoration(itemPaddingInDpBorders))
        bordersRecycler.setLayoutManager(linearLayoutManagerBorders)
        bordersRecycler.setHasFixedSize(true)
        bordersRecycler.setItemViewCacheSize(20)
        bordersRecycler.setWillNotDraw(false)
        bordersRecycler.setNestedScrollingEnabled(false)
        bordersadapter = (
            TypoAdapter(
                this,
                "",
                20,
                false,
                "/TextArt/.Borders/",
                false,
                R.layout.overlay_item,
                "borders",
            )
        )
        bordersRecycler.setAdapter(bordersadapter)

    }

    //*********        Neon Functionality        ***********
    @SuppressLint("ClickableViewAccessibility")
    fun callingNeonAdapter() {
        // Fills the neon tool bar with five tools whose keys "fonts", "size", "background",
        // "opacity" and "rotation" come back through NeonsItemView to NeonsCalling; only "fonts"
        // starts selected.
        val list = ArrayList<ToolItem>()
        val neonAdapter =
            FontsAdapter(this, this)
        list.add(
            ToolItem(
                resources.getString(R.string.font), resources
                    .getDrawable(R.drawable.neonfont_icon_states), "fonts", true
            )
        ) //fonts
        list.add(
            ToolItem(
                resources.getString(R.string.size), resources
                    .getDrawable(R.drawable.neonsize_icon_states), "size", false
            )
        ) //size
        list.add(
            ToolItem(
                resources.getString(R.string.color), resources
                    .getDrawable(R.drawable.neoncolor_icon_states), "background", false
            )
        ) //background
        list.add(
            ToolItem(
                resources.getString(R.string.opacity), resources
                    .getDrawable(R.drawable.neonopacity_icon_states), "opacity", false
            )
        ) //opacity
        list.add(
            ToolItem(
                resources.getString(R.string.rotation), resources
                    .getDrawable(R.drawable.neonrotation_icon_states), "rotation", false
            )
        ) //rotate

        neonAdapter.setItems(list)
        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // custom_layout is assigned here; the neon setup just below and every later canvas
        // operation need it.
        custom_layout = findViewById(R.id.custom_layout_editor)
        val neons_recyclerEditor = findViewById<RecyclerView>(R.id.neons_recyclerEditor)
        neons_recyclerEditor.setLayoutManager(linearLayoutManager)
        neons_recyclerEditor.setAdapter(neonAdapter)

        MainFunctionalityNeons() // calling neon s main func

    }

    // text coloring adapter
    fun callingStyleTColor() {
        // Color taps go to mPhotoEditor.a; the palette entry opens the custom palette through
        // styleTextColorPick.
        val rv_styleTextColor = findViewById<RecyclerView>(R.id.rv_styleTextColor)
        rv_styleTextColor.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        val colorPickerAdapter = ColorPickerAdapter(this)

        colorPickerAdapter.setOnColorPickerClickListener(object : ColorPickerAdapter.OnColorPickerClickListener{
            override fun onColorPickerClickListener(colorCode: Int) {
                mPhotoEditor!!.a(colorCode)
            }

            override fun onPaletteClickListener() = styleTextColorPick()
        })
        rv_styleTextColor.adapter = colorPickerAdapter
    }

    /**
     * Has no effect here.
     */
    override fun changeFontsFolder(path: String) {
    }

    /**
     * Resizes a sticker by percentage with LogoSizeChangeTimer; the percentage from before the
     * series is kept in prevValueInt.
     */
    fun changeLogoSize(progressValueRemap: Int, clipArtTemplate: NewImageStickerView2) {
        Log.e("UndoRedo", "changeLogoSize")
        if (prevCounter == 0) prevValueInt = clipArtTemplate.sizePercentage  // updating initial value

        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
            timerForUndoRedo = null
        }
        timerForUndoRedo = LogoSizeChangeTimer(progressValueRemap, this, clipArtTemplate) // delayed action started

        timerForUndoRedo!!.start()
        clipArtTemplate.setWidthHeightLogoByPercentage(progressValueRemap)
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Rotates a text or sticker to progressValueRemap degrees with RotationChangeTimer; imgLayer
     * must be non-null.
     */
    fun changeRotation(progressValueRemap: Int, imgLayer: View?) {
        Log.e("UndoRedo", "changeRotation")
        if (prevCounter == 0) prevValueInt =
            imgLayer!!.getRotation().toInt() // updating initial value

        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
            timerForUndoRedo = null
        }
        timerForUndoRedo = RotationChangeTimer(progressValueRemap, this, imgLayer) // delayed action started
        timerForUndoRedo!!.start()
        prevCounter++
        imgLayer!!.setRotation(progressValueRemap.toFloat())
        finishTimerOnReplay()
    }

    /**
     * Opens EditTextActivity for result 2060 with neonTextView's text; onActivityResult passes the
     * returned text to getNewText.
     */
    override fun changeTextClickedNeon(mView: CustomNeonView) {
        try {
            startActivityForResult(
                Intent(
                    this,
                    EditTextActivity::class.java
                )
                    .putExtra(
                        "TEXT",
                        neonTextView!!.getText()
                    ), 2060
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Layer Changes
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun changeVisibilityChildFromLayout(layerChildIndex: Int, eye: ImageView) {
        // Registering Undo-Redo Event
        val activity = this@PresetActivity
        // The undo step calls this method with the same index, which flips the visibility back and
        // registers the redo. layerChildIndex is a child index of custom_layout, not a row.
        undoManager.registerEvent(UndoRedoCallBack {
            activity.changeVisibilityChildFromLayout(
                layerChildIndex,
                eye
            )
        })

        val containerLayout = custom_layout as ViewGroup?
        val placeChangedLayer = containerLayout?.getChildAt(layerChildIndex)

        // A hidden layer becomes INVISIBLE, so it keeps its place and child index among the
        // children.
        if (placeChangedLayer != null && placeChangedLayer.getVisibility() == View.VISIBLE) // from visible to hidden
        {
            //*********         Hide bottom option layers and main layers       **********
            hideBottomOnLayerHide(layerChildIndex)

            if (placeChangedLayer is EditText) {
                toolTipLayoutText!!.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility =
                    View.VISIBLE
            }

            //TODO : To hide 2nd tab
            if (placeChangedLayer is NewImageStickerView2) {
                findViewById<LinearLayout>(R.id.addTextMain).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.backgrImgClick).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility =
                    View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =
                    View.INVISIBLE
            }

            //////////     Collapse Neon layout in hide case    ////////////
            if (containerLayout?.getChildAt(layerChildIndex) is CustomNeonView) {
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.addTextMain).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =
                    View.VISIBLE
            }

            placeChangedLayer!!.visibility = View.INVISIBLE
            eye.setImageResource(R.drawable.ic_layer_unhide)
        } else   // from hidden to visible
        {
            //*********         Show bottom option layers and main layers       **********
            visibleBottomOnLayerVisible(layerChildIndex)

            if (placeChangedLayer is EditText) {
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility =
                    View.VISIBLE
                findViewById<TextControlsView>(R.id.textControlsView).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility =
                    View.GONE
            }
            //TODO : To display 2nd tab
            else if (placeChangedLayer is NewImageStickerView2) {
                findViewById<LinearLayout>(R.id.addTextMain).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.backgrImgClick).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility =
                    View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =
                    View.INVISIBLE
            }

            else if (containerLayout?.getChildAt(layerChildIndex) is CustomNeonView) {
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility =
                    View.GONE
                findViewById<TextControlsView>(R.id.textControlsView).visibility =
                    View.GONE
            }

            placeChangedLayer?.setVisibility(View.VISIBLE)
            eye.setImageResource(R.drawable.ic_layer_hide)
        }
        mAdapter!!.setSelection(layerChildIndex)
    }

    /**
     * Marks the background as chosen from the editor, so the result goes through the undo-aware
     * handlers, and opens ChoosePhotoActivity for result 100.
     */
    fun chooseBackgrounbdImageClick(v: View?) {
        u.backgroundFromEditor = true
        val intent = Intent(this, ChoosePhotoActivity::class.java)
        intent.putExtra("choosePhotoExtras", "PresetsActivity")
        startActivityForResult(intent, 100)
        onItemTouchForLayers()
    }

    /**
     * Clears the filters of the background and overlay views; the background bitmap is dropped too
     * unless fromCamera is set.
     */
    fun clearColorFilterNull() {
        val touchImageViewNew = findViewById<ImageViewTouch>(R.id.touchImageViewNew)
        val touchOverImageViewNew = findViewById<ImageView>(R.id.touchOverImageViewNew)
        if (!fromCamera) touchImageViewNew.setImageBitmap(null)
        touchImageViewNew.colorFilter = null
        touchOverImageViewNew.colorFilter = null
    }

    /**
     * Runs on every tap of a sticker-type view. Common panels are hidden first so that the branch
     * below only has to show its own panel. The view must be a NewImageStickerView2 or null,
     * because any other type throws ClassCastException at the cast below and is not caught.
     */
    override fun clickDown(currentView: View?) {
        findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
        findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =View.INVISIBLE
        onItemTouchForLayers()
        currentEditText?.setBackgroundResource(com.text.on.photo.quotes.creator.R.color.transparent)
        hideStyleTextControls()
        doneAll()
        planTextToolTip.visibility = View.GONE
        disableEyeDropper()
        hideStyleTextControls()
        if (newCustomSticker != null) {
            if (newCustomSticker != null) {
                newCustomSticker?.setControlItemsHidden(true)
            }
        }
        this.currentView = currentView
        newCustomSticker = currentView as NewImageStickerView2?
        // The typoSticker tag tells the item kind: 1 typography, 2 sticker, 3 frame, 4 border
        val s: String = newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString()
        if (s == "1") {
            selectedItemType = "Typo"
            if (newCustomSticker!!.frozen) {
                freezStickerFun()
            } else {
                val typoTxtimg = findViewById<ImageView>(R.id.typoTxtimg)
                selectOption(typoTxtimg)
                val typoTxtView = findViewById<TextView>(R.id.typoTxtView)
                enableColor(typoTxtView)
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.VISIBLE
                styleTextMainLayout.visibility = View.GONE
                findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
                findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
                // An opaque sticker sets the bar to 255 and leaves the percent label as it was;
                // other alphas update both.
                if (newCustomSticker?.imageView!!.imageAlpha.toString()
                        == "255"
                ) {
                    findViewById<SeekBar>(R.id.typoOpSeekbar).progress = 255
                } else {
                    findViewById<SeekBar>(R.id.typoOpSeekbar).progress = newCustomSticker?.imageView!!.imageAlpha
                        .toString().toInt()
                    findViewById<TextView>(R.id.typoOPPercent).text = newCustomSticker?.imageView!!.imageAlpha
                        .toString()
                }
            }
        }
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "2") {
            selectedItemType = "Sticker"
            if (newCustomSticker!!.frozen) {
                freezStickerFun()
            } else {
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility =View.GONE
                findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
                findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
                if (newCustomSticker?.imageView!!.imageAlpha
                        .toString() == "255"
                ) {
                    findViewById<SeekBar>(R.id.stickerOpacitySeekbar).progress = 255
                } else {
                    try {
                        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).progress = newCustomSticker?.imageView!!.imageAlpha
                            .toString().toInt()
                        findViewById<TextView>(R.id.stickersOPPercent).setText(
                            newCustomSticker?.imageView!!.imageAlpha.toString()
                                .toInt().toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "3") {
            selectedItemType = "Fram"
            if (newCustomSticker!!.frozen) {
                freezStickerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.framRecyclrL).visibility = View.GONE
                findViewById<LinearLayout>(R.id.borderRecylrL).visibility = View.GONE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
                if (findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility == View.VISIBLE) {
                    findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
                }
                findViewById<ConstraintLayout>(R.id.decorOpenBotomL).visibility = View.GONE
                findViewById<TextView>(R.id.decorColorTxt).setTextColor(
                    ContextCompat.getColor(
                        this, com.text.on.photo.quotes.creator.R.color.selectionframColor
                    )
                )
                val decorColorimg = findViewById<ImageView>(R.id.decorColorimg)
                selectOption(decorColorimg)
                val decorColorTxt = findViewById<TextView>(R.id.decorColorTxt)
                enableColor(decorColorTxt)
                if (newCustomSticker?.imageView!!.imageAlpha.toString()
                        == "255"
                ) {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = 255
                } else {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = newCustomSticker?.imageView!!.imageAlpha
                        .toString().toInt()
                    findViewById<TextView>(R.id.bordersOPPercent).text = newCustomSticker?.imageView!!.imageAlpha
                        .toString()
                }
            }
        }
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "4") {
            selectedItemType = "Border"
            if (newCustomSticker!!.frozen) {
                freezStickerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.framRecyclrL).visibility = View.GONE
                findViewById<LinearLayout>(R.id.borderRecylrL).visibility = View.GONE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.decorOpenBotomL).visibility = View.GONE
                val borderstxtImag = findViewById<ImageView>(R.id.borderstxtImag)
                selectOption(borderstxtImag)
                val bordersTxt = findViewById<TextView>(R.id.bordersTxt)
                enableColor(bordersTxt)
                if (newCustomSticker?.imageView!!.imageAlpha.toString()
                        == "255"
                ) {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = 255
                } else {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = newCustomSticker?.imageView!!.imageAlpha
                        .toString().toInt()
                    findViewById<TextView>(R.id.bordersOPPercent).text = newCustomSticker?.imageView!!.imageAlpha
                        .toString()
                }
            }
        }
    }

    override fun clickDown(mView: CustomNeonView) {

    }

    /**
     * Makes the tapped view the current neon view; a view of another type throws
     * ClassCastException, which is caught and printed. Both branches show neonTextView's control
     * items.
     */
    fun clickDownNeon(view: View?) {
        try {
            Log.e("error","value a gyi")
            currentNeonView = view as CustomNeonView
            if (u.isPremium) {
                neonTextView?.isControlItemsHidden = false
            } else {
                neonTextView?.isControlItemsHidden = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun clickDownDoubleTap(view: View?) {
    }

     /*
     * This method  handle main layout
     * click listners of the image editor
     * */
    fun clickListners() {

        findViewById<ImageView>(R.id.undoBtn).setOnClickListener {
            onUndoClick(this, it)
        }

        findViewById<ImageView>(R.id.redoBtn).setOnClickListener {
            onRedoClick(this, it)
        }

        findViewById<View>(R.id.editorSave).setOnClickListener { onSaveClick(this, it) }
        findViewById<ImageView>(R.id.imageView7).setOnClickListener { onStyleTextClick(this, it) }
        findViewById<ImageView>(R.id.imageView11).setOnClickListener { onTextColorClick(this, it) }
        findViewById<ImageView>(R.id.imageView12).setOnClickListener { onTextSizeClick(this, it) }
        findViewById<View>(R.id.styleTextClose).setOnClickListener { onClick_lambda_23(it) }

        // The bar's progress goes to mPhotoEditor.l; the local progressChangedValue hides the
        // activity field of that name.
        findViewById<SeekBar>(R.id.styleTextsizeRuler).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            var progressChangedValue = 0
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                progressChangedValue = progress
                mPhotoEditor?.l(progressChangedValue)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Each of the three style-text tabs shows its own tab item and content and hides the other
        // two.
        findViewById<LinearLayout>(R.id.styleTextTempl).setOnClickListener {
            val adapter = StyleTextTemplatesAdapter(this)
            val linearLayoutManagerStyles = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.style_templRecycler).layoutManager = linearLayoutManagerStyles
            findViewById<RecyclerView>(R.id.style_templRecycler).adapter = adapter

            findViewById<LinearLayout>(R.id.styleTextTempl).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.styleTextSize).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextColor).visibility=View.GONE

            findViewById<LinearLayout>(R.id.style_templLayout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.style_textLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_colorLayout).visibility=View.GONE
        }

        findViewById<LinearLayout>(R.id.styleTextColor).setOnClickListener {
            val mEditingToolsAdapter =
                EditingToolsAdapter(mOnItemSelected = this)
            findViewById<RecyclerView>(R.id.stylecolorTools).adapter = mEditingToolsAdapter

            findViewById<LinearLayout>(R.id.styleTextTempl).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextSize).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextColor).visibility=View.VISIBLE

            findViewById<LinearLayout>(R.id.style_templLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_textLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_colorLayout).visibility=View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.styleTextSize).setOnClickListener {
            findViewById<LinearLayout>(R.id.styleTextTempl).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextSize).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.styleTextColor).visibility=View.GONE

            findViewById<LinearLayout>(R.id.style_templLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_textLayout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.style_colorLayout).visibility=View.GONE
        }

        findViewById<ImageView>(R.id.save_home).setOnClickListener {
            onHomeClick(this, it)
        }

        findViewById<ImageView>(R.id.save_back).setOnClickListener {
            onBackToEditClick(this, it)
            findViewById<RelativeLayout>(R.id.saving_layout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        // runOnUiThread runs the save at once when called on the UI thread.
        findViewById<ImageView>(R.id.saveImage).setOnClickListener {
            runOnUiThread {
                saveImage()
            }
        }

        // Consumes all touches on the overlay
        findViewById<RelativeLayout>(R.id.topLayoutForSave).setOnTouchListener { _, _ ->
            true
        }

        findViewById<TextView>(R.id.shareFinal).setOnClickListener {
            onShareClick(this, it)
            onBackToEditClick(this, it)
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        findViewById<TextView>(R.id.saveFinal).setOnClickListener {
            onBackToEditClick(this, it)
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        findViewById<ImageView>(R.id.planTextBack).setOnClickListener {
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        // When u.skipRatio holds, the ratio picker is hidden and the editor shown directly.
        if(u.skipRatio){
            findViewById<TextView>(R.id.ratioHWtxt).visibility=View.GONE
            findViewById<RecyclerView>(R.id.ratio_recycler).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.ratioToplayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorRatiosLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorToplayout).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgrImgClick).visibility=View.VISIBLE
            u.skipRatio = false
        }

        findViewById<ImageView>(R.id.ratio_back).setOnClickListener {
            findViewById<RelativeLayout>(R.id.editorRatiosLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        findViewById<ImageView>(R.id.editor_back).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.openCloseOuterLayout).visibility=View.GONE
            findViewById<ConstraintLayout>(R.id.cropEditLayout).visibility=View.GONE
            // With a filter applied, back drops every undo step and returns the preview to
            // filterOriginalUri.
            if (isFilterApply) {
                undoManager.resetEvents()
                isFilterApply = false
                findViewById<ImageView>(R.id.save_all_diag).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.save_all_diag).setImageURI(filterOriginalUri)
                filteredImageUri = filterOriginalUri
                isImageEdited = false

            } else if (isImageEdited) {
                // After other edits, back drops every undo step and restores originalImageUri.
                isImageEdited = false
                undoManager.resetEvents()
                image_preview.setImageURI(originalImageUri)
                findViewById<ImageView>(R.id.save_all_diag)?.setImageURI(originalImageUri)
                findViewById<ImageView>(R.id.save_all_diag).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.reset_filter_llayout).visibility = View.GONE
            }
            else{
                findViewById<ConstraintLayout>(R.id.backgrLayout).visibility=View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.backgrImgClick).setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.typoLayout).setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.editorToplayout).setOnTouchListener(null)
        }

        findViewById<ImageView>(R.id.layerDel).setOnClickListener {
            onClick_lambda_26(it)
        }

        layerHide.setOnClickListener {
            onClick_lambda_27(it)
        }
        findViewById<View>(R.id.decorListImg).setOnClickListener { onClick_lambda_30(it) }

        // Applies stickerOpacityPercentage to the selected sticker's image as percent times 255 /
        // 100 in integer arithmetic, so 50 gives 127 and 100 gives 255.
        findViewById<ImageView>(R.id.stickerOpacityDone).setOnClickListener {
            onClick_lambda_28(it)
            findViewById<ConstraintLayout>(R.id.stickerOPLayout).visibility = View.GONE
            if (selectedView != null) {
                if (selectedView is StickerView) {
                    val stickerView = selectedView as StickerView
                    if (stickerView.isCurrentSelected) {
                        val _100int = (stickerOpacityPercentage * 255 / 100)
                        val imageView = stickerView.findViewById(R.id.imageViewSticker) as ImageView
                        imageView.drawable.mutate().alpha = _100int
                    }
                }
                if (selectedView is DoubleTapStickerView) {
                    val stickerView = selectedView as DoubleTapStickerView
                    if (stickerView.isCurrentSelected) {
                        val _100int = (stickerOpacityPercentage * 255 / 100)
                        val imageView = stickerView.findViewById(R.id.imageViewSticker) as ImageView
                        imageView.drawable.mutate().alpha = _100int

                    }
                }
            }
        }

        // Closes the decoration panel and, for a selected sticker, brings back the layer controls.
        findViewById<ImageView>(R.id.decorBack).setOnClickListener {
            onClick_lambda_29(it)
            findViewById<ConstraintLayout>(R.id.borderLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.colorControlsLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerBorder).visibility = View.VISIBLE
            if (selectedView != null) {
                if (selectedView is NewCustomStickerView) {
                    val stickerView = selectedView as NewCustomStickerView
                    if (stickerView.isCurrentSelected) {
                        findViewById<LinearLayout>(R.id.borderLayrLimit).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.closeBorderlayout).visibility =   View.GONE
                        findViewById<ConstraintLayout>(R.id.layersLayout).visibility =  View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.stickerTgLayers).visibility =   View.VISIBLE

                    }
                }
            }
        }

        // Returns from the color-opacity view to the typography controls; a selected double-tap
        // sticker gets a white background, full alpha and its layer buttons back.
        findViewById<ImageView>(R.id.COLOROPback).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.bottomTypo).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.opacityTypoLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.COLOROPback).visibility=View.GONE
            findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
            if (selectedView != null) {
                if (selectedView is  DoubleTapStickerView) {
                    val stickerView = selectedView as  DoubleTapStickerView
                    if (stickerView.isCurrentSelected) {
                        stickerView.setBackgroundColor(Color.parseColor("#ffffff"))
                        val imageView =
                            stickerView.findViewById(R.id.imageViewSticker) as ImageView
                        imageView.getDrawable().mutate().alpha = 255

                        layerHide.visibility=View.VISIBLE
                        layerHide.setImageResource(R.drawable.show_eye)
                        findViewById<ImageView>(R.id.layerDel).visibility=View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.layersLayout).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.stickerTgLayers).visibility = View.VISIBLE
                    }
                }
            }

        }

        // Closes the neon opacity view and the neon panel.
        findViewById<ImageView>(R.id.neonBack).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.neonOuterlayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.neonOpacityLayout).visibility = View.GONE
            onClick_lambda_31(it)
        }

        // Closes the background option view and the background panel.
        findViewById<ImageView>(R.id.backgroundBack).setOnClickListener {
            findViewById<RecyclerView>(R.id.customColorsRecycler).visibility = View.VISIBLE
            findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.backgroundOp).visibility = View.GONE
            onClick_lambda_32(it)
        }

        // Closes the typography panel and resets the editor bars; a selected view gets its layer
        // row selected.
        findViewById<ImageView>(R.id.typoBack).setOnClickListener {
            onClick_lambda_33(it)
            findViewById<ImageView>(R.id.editor_back)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.save_back)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.backgrLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.toolsLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerTools).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.textEditorLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.customLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.customTabsRecycler).visibility = View.GONE
            findViewById<LinearLayout>(R.id.backLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.customSubTabsRecycler).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.opacityTypoLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.customfontsRecycler).visibility = View.GONE
            findViewById<CustomPaletteView>(R.id.customPaletteView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.styleTxtLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.styleTxtBack).visibility = View.GONE
            if (selectedView == null) {
                findViewById<ConstraintLayout>(R.id.layersLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.stickerTgLayers).visibility = View.VISIBLE
            } else {
                setLayerSelectionOfItem((selectedView as StickerView?)!!)
            }

            if (subselectedView != null) {
                subselectedView!!.isCurrentSelected = false
            }
            (findViewById<View>(R.id.crop_rotate_recycler) as RecyclerView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cropEditLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.openCloseOuterLayout).visibility = View.GONE
        }

        findViewById<View>(R.id.typograpghBack).setOnClickListener { onClick_lambda_34(it) }

        findViewById<ImageView>(R.id.styleTxtBack).setOnClickListener {
            findViewById<RecyclerView>(R.id.customfontsRecycler).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.styleTxtLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.styleTxtBack).visibility = View.GONE
        }
    }

    /**
     * Colors the current sticker black through applyLogoColor, which records the undo step.
     */
    fun colorBlackClick(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#000000"))
        }
        disableEyeDropper()
    }

    /**
     * Same as colorBlackClick with #69FFBF.
     */
    fun colorGreenClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#69FFBF"))
        }
        disableEyeDropper()
    }

    /**
     * Opens the typography palette; with selectedItemType "Typo", its picks go to
     * setStickersColorsFromColorPicker.
     */
    fun colorPickerClickFun(view: View?) {
        onItemTouchForLayers()
        selectedItemType  = "Typo"
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(R.id.customPaletteViewText).setCallBacks(this)
        findViewById<CustomPaletteView>(R.id.customPaletteViewText).reset()
        findViewById<ImageView>(R.id.typoBack).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).bringToFront()
        findViewById<ConstraintLayout>(R.id.bottomTypo).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.GONE
    }

    fun colorPickerTypo(newCustomStickerView: NewImageStickerView2, selectedColor: Int) {
        onItemTouchForLayers()
        applyLogoColor(selectedColor, newCustomStickerView)
    }

    /**
     * Same as colorBlackClick with #E61CA0.
     */
    fun colorPinkClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#E61CA0"))
        }
        disableEyeDropper()
    }

    /**
     * Same as colorBlackClick with #E3E3E3.
     */
    fun colorWhiteClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#E3E3E3"))
        }
        disableEyeDropper()
    }

    /**
     * Same as colorBlackClick with #FFCC22.
     */
    fun colorYellowClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#FFCC22"))
        }
        disableEyeDropper()
    }

    fun color_picker_dialog(color: String) {
    }

    /**
     * Applies contrast from the 0..20 bar: 10 is neutral, so progress 15 gives 5. With isUndoC
     * true the bar's current progress is registered first and then the bar moved, which calls this
     * again through the listener.
     */
    fun contrastChanged(progress: Int, isUndoC: Boolean = false) {
        var progress = progress
        if (isUndoC) {
            Log.e("brightnessChanged","undoC $progress")
            val contrastSeekbar=findViewById<SeekBar?>(R.id.contrastSeekbarNew);
            val blurStrengthnew: kotlin.Int = contrastSeekbar!!.progress
            try {
                undoManager.registerEvent {
                    contrastChanged(blurStrengthnew, true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            findViewById<SeekBar?>(R.id.contrastSeekbarNew)?.progress = progress
        }
        progressChangedValue = progress
        progress -= 10

            // An offset of -1 is applied as -2, so applyContrast never receives -1.
            if(progress==-1){
                progress = -2;
            }

        // bg_item keeps the unshifted progress, e.g. 9 rather than -2.
        bg_item?.contrast = progressChangedValue
        Log.e("brightnessChanged","notUndoC $progress")
        applyContrast(progress.toFloat())
    }

    /**
     * Each drag registers the bar's starting progress once, in onStartTrackingTouch.
     */
    fun contrastSeekbarFun() {
        findViewById<SeekBar>(R.id.contrastSeekbarNew).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val contrastSeekbar=findViewById<SeekBar?>(R.id.contrastSeekbarNew)
                val contrastStrengthnew: kotlin.Int = contrastSeekbar!!.progress
                try {
                    undoManager.registerEvent {
                        contrastChanged(contrastStrengthnew,true)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                contrastChanged(progress)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

    }

    /**
     * Asks for storage access with Dexter and copies the fonts once it is granted. From Android Q,
     * READ_EXTERNAL_STORAGE and ACCESS_MEDIA_LOCATION must both be granted; earlier versions need
     * WRITE_EXTERNAL_STORAGE. Rationale prompts continue the request.
     */
    fun copyFonts() {
        //ADD PERMISSiON
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        // check if all permissions are granted
                        if (report != null && report.areAllPermissionsGranted()) copyFontAssetsToSDCard()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest?>?,
                        token: PermissionToken?,
                    ) {
                        token?.continuePermissionRequest()
                    }
                }).withErrorListener { error ->
                    Log.e("dexter", "There was an error: $error")
                }.check()
        }else{
            Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        copyFontAssetsToSDCard()
                    }
                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        Toast.makeText(this@PresetActivity, com.text.on.photo.quotes.creator.R.string.permission_denied, Toast.LENGTH_LONG)
                            .show()
                    }
                    override fun onPermissionRationaleShouldBeShown(
                        request: PermissionRequest?, token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }
                }).check()
        }

    }

    /**
     * Shows the decoration color swatches and hides the decoration opacity controls.
     */
    fun decorColorClick(view: View?) {
        onItemTouchForLayers()
        findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.decorBack).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.colorsDecorroundLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bordersOPLayout).visibility = View.GONE
        selectOption(findViewById<ImageView>(R.id.decorColorimg))
        enableColor(findViewById<TextView>(R.id.decorColorTxt))
    }

    /**
     * Opens the decoration palette; with selectedItemType "Decor", picks go to
     * setStickersColorsFromColorPicker and Done takes onDoneClicked's last branch.
     */
    fun decorColorPickerClickFun(view: View?) {
        onItemTouchForLayers()
        disableEyeDropper()
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(R.id.customPaletteViewTextDecor).setCallBacks(this)
        findViewById<CustomPaletteView>(R.id.customPaletteViewTextDecor).reset()
        selectedItemType = "Decor"

        findViewById<ImageView>(R.id.decorBack).visibility = View.GONE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).bringToFront()
        findViewById<ConstraintLayout>(R.id.colorsDecorroundLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.GONE
    }

    /**
     * Shows the decoration opacity controls instead of the colors.
     */
    fun decorOPclick(view: View?) {
        onItemTouchForLayers()
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.bordersOPLayout).visibility = View.VISIBLE
        selectOption(findViewById<ImageView>(R.id.decorOpImg))
        enableColor(findViewById<TextView>(R.id.decorOptxt))
    }

    /**
     * Ends eyedropper mode: the layer image is clickable and visible again, the touched view gets
     * a listener that consumes nothing, and the wheel hides.
     */
    fun disableEyeDropper() {
        findViewById<ImageView>(R.id.imageForLayer).isClickable = true
        findViewById<ImageView>(R.id.imageForLayer).visibility = View.VISIBLE
        if (viewEyeDropper != null) {
            viewEyeDropper!!.setOnTouchListener { view, motionEvent ->
                false
            }
        }
        if (viewEyeDropper != null) {
            viewEyeDropper!!.isDrawingCacheEnabled = false
        }
        findViewById<ImageView>(R.id.colorWheelDropper).visibility = View.GONE
    }

    /**
     * Opens the decoration panel on the frame list; selectedItemType becomes "Fram".
     */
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
        selectedItemType = "Fram"
        (findViewById<View>(R.id.decorationBottomLayout) as FrameLayout).visibility = View.VISIBLE

        (findViewById<View>(R.id.framRecyclrL) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.decorOpenBotomL) as ConstraintLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.bordersOPLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.GONE
        (findViewById<View>(R.id.decorColorOpL) as ConstraintLayout).visibility = View.GONE
        (findViewById<View>(R.id.decorBack) as ImageView).bringToFront()
        (findViewById<View>(R.id.borderRecylrL) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.framsTxtimg) as ImageView).let { selectOption(it) }
        (findViewById<View>(R.id.framstxtView) as TextView).let { enableColor(it) }
    }

    /**
     * Deletes the custom_layout child at index i, closes its panels and rebuilds the layer lists.
     * i must be a child index; layerDelConfirmation maps the selected row to one first.
     */
    fun deleteChildFromLayout(i: Int) {
        val child = custom_layout?.getChildAt(i)
        // Neon children go through delete_view and texts through deleteView, which register their
        // own undo events. Every other child type registers its undo event here instead.
        if (child is CustomNeonView) {
            delete_view(child, true)
        } else if (child !is EditText) {
            undoManager.registerEvent { removeOldView_lambda_99(child!!) }
        }
        if (child is CustomNeonView) {
            nullSetBehave()
            findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
            doneAll()
        } else if (child is EditText) {
            // The EditText is removed from the layout before deleteView closes its panels.
            custom_layout!!.removeViewAt(i)
            deleteView(child)
            toolTipLayoutText!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        } else if (child is NewImageStickerView2) {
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
        // runOnUiThread refreshes the adapter at once when already on the UI thread.
        runOnUiThread(object : Runnable {
            override fun run() {
                notifyDataSetChanged_lambda_100()
            }
        })
        // layersMethod(false) rebuilds the lists without showing the panel; when no row remains,
        // the panel closes.
        layersMethod(false)
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

        if (oldOrderChosenInActivity.size == 0) {
            backFromLayers()
            findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.GONE
            findViewById<Toolbar>(R.id.layerstoolbar).visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        }
    }

    /**
     * Called when a sticker is deleted: closes the tooltips and the panel that matches the
     * sticker's tag; a typography sticker also lowers typoCountor. The view itself is removed
     * elsewhere.
     */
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
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "1") {
            typoCountor--
            findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
        }
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "2") {
            findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
        }
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "3") {
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
        }
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "4") {
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
        }
    }

    /**
     * Allows another double-tap sticker.
     */
    override fun deleteClickDoubleTap() {
        stickercount = 0
    }

    /**
     * Removes the neon view with an undo step and closes the neon panels and color picker.
     */
    override fun deleteClickNeon(mView: CustomNeonView) {
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.neoncolorpicker).visibility = View.GONE
        delete_view(mView, false)
        doneAll()
    }

    /**
     * Deletes the current sticker through deleteViewSticker; newCustomSticker must be set.
     */
    fun deleteCurrentView() {
        currentView = newCustomSticker
        deleteViewSticker(currentView!!)
    }

    /**
     * Registers adding v back, then removes it when it is a neon view and leaves editing mode.
     * Both callers pass neon views. fromLayers also rebuilds and reapplies the layer order.
     */
    fun delete_view(v: View, fromLayers: Boolean) {

        undoManager.registerEvent { addViewForUndoRedoNeon(v, false)  }

        try {
            if (v is CustomNeonView) {
                custom_layout!!.removeView(v)
                custom_layout!!.invalidate()
                // The deletion comes from the layers list, so the layers view is closed as well.
                if (fromLayers) {
                    layersMethod(false)
                    backFromLayers()
                }
                backFromEditingScreen()
            }
        }
        catch (e: IndexOutOfBoundsException) {
        }
        }

    /**
     * Takes the selection border off the current text; a text in currentView becomes
     * currentEditText first.
     */
    fun disableEditText() {
        try {
            if (this.currentView != null && currentView is EditText) {
                currentEditText = currentView as EditText
                currentEditText?.setBackgroundResource(R.color.transparent)
            }
            currentEditText?.setBackgroundResource(R.color.transparent)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Stops neon editing through doneAll; a neon view in currentView becomes currentNeonView
     * first.
     */
    fun disableNeonView() {
        try {
            if (this.currentView != null && currentView is CustomNeonView) {
                currentNeonView = currentView as CustomNeonView
                doneAll()
            }
            doneAll()
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Hides the control items of the current sticker; a sticker in currentView becomes
     * newCustomSticker first.
     */
    fun disableStickersView() {
        try {
            if (this.currentView != null && currentView is NewImageStickerView2) {
                newCustomSticker = currentView as NewImageStickerView2
                newCustomSticker?.setControlItemsHidden(true)

            }
            newCustomSticker?.setControlItemsHidden(true)

        } catch (e: NullPointerException) {
        }
    }

    /**
     * Hides neon editing and clears the neon editing flag in ViewSettings; doneAll2 does the
     * reverse.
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

    /**
     * Makes the double-tap text layout draggable.
     */
    fun doubleTapImageMove() {
        someDraggableView = e_2.Builder<FrameLayout>(
            findViewById<View>(R.id.doubleTapTxtLayout) as FrameLayout?
        ).build()
    }

    override fun doubleTaptoOpenQuotes() {
        addTextTemplate("planText")
    }

    /**
     * Starts a template download when online; setLoading is called before the download starts.
     */
    override fun downloadTemplate(collection: TempCollection?) {
        if (NetworkUtills.isNetworkAvailable(this)) {
            mainViewModel!!.setLoading()
            mainViewModel!!.downloadTemplate(collection!!)
        } else {
            Toasty.error(this, getString(R.string.internet_error)).show()
        }
    }

    /**
     * Converts dp to pixels and truncates: 18dp at density 2.625 gives 47.25, returned as 47.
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
     * Highlights one label at a time; the previous label goes back to textColor.
     */
    fun enableColor(tv: TextView) {
        if (tempTV != null) tempTV?.setTextColor(ContextCompat.getColor(this, R.color.textColor))
        tempTV = tv
        if (tempTV != null) tempTV?.setTextColor(ContextCompat.getColor(this, R.color.selector))
    }

    /**
     * Applies exposure from the 0..10 bar as (progress + 10) / 10 in integer arithmetic, so
     * progress 0 to 9 gives 1 and 10 gives 2. With fromUser true, as from the undo steps, the
     * bar's current progress is registered and the bar moved, which calls this again through the
     * listener.
     */
    fun exposureChanged(progress: Int, fromUser: Boolean = false) {
        if (fromUser) {
            Log.e("brightnessChanged", "undoE $progress")
            val tempProgress = findViewById<SeekBar?>(R.id.exposureSeekbarNew)!!.progress
            try {
                undoManager.registerEvent { onProgressChanged_lambda_7(tempProgress) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<SeekBar?>(R.id.exposureSeekbarNew)
                ?.setProgress(progress)
        }

        progressChangedValue = progress
        val ivalue = +(progress + 10) / 10
        bg_item?.exposure = progress
        Log.e("brightnessChanged", "notUndoE $ivalue")
        applyExposure(ivalue.toFloat())
    }

    /**
     * Each drag registers the bar's starting progress in onStartTrackingTouch.
     */
    public fun exposureSeekbarFun() {
        val exposuresb: SeekBar = findViewById(R.id.exposureSeekbarNew)
        exposuresb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                exposureChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val progress: Int = findViewById<SeekBar>(R.id.exposureSeekbarNew)!!.getProgress()
                try {
                    // register an undo/redo step that restores this exposure value
                    undoManager.registerEvent {
                        exposureChanged(progress, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * Opens the filter list in function_container_new. newTestBitmap is drawn from the background
     * view the first time, while it is still null, and kept afterwards.
     */
    fun filtersClick(view: View) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        onItemTouchForLayers()

        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.function_container_new).setVisibility(View.VISIBLE)
        loadFragment(ThumbnailFragment(), R.id.function_container_new)
        findViewById<ImageView>(R.id.backgroundBack).setVisibility(View.VISIBLE)
        selectOption(findViewById<ImageView>(R.id.filtersimg))
        enableColor(findViewById<TextView>(R.id.filterTxt))
        if (newTestBitmap == null) {
            newTestBitmap = findViewById<ImageViewTouch>(R.id.touchImageViewNew)
                .drawToBitmap(Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Switches the decoration panel to the frame list; selectedItemType becomes "Fram".
     */
    fun framsClick(view: View) {

        onItemTouchForLayers()

        findViewById<LinearLayout>(R.id.framRecyclrL).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.borderRecylrL).setVisibility(View.GONE)
        selectedItemType = "Fram"
        findViewById<RecyclerView>(R.id.framRecycler).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.bordersRecycler).setVisibility(View.GONE)

        selectOption(findViewById<ImageView>(R.id.framsTxtimg))
        enableColor(findViewById<TextView>(R.id.framstxtView))
    }

    /**
     * A frozen sticker opens no panel: the bars return to their idle state.
     */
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
     * Decodes a file as ARGB_8888; any failure is printed and null returned, so callers must
     * check.
     */
    fun getBitmap(path: String): Bitmap? {
        var bm: Bitmap? = null
        try {
            val f = File(path)
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            bm = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bm
    }

    override fun getBitmapForTextColors(): Bitmap? {
        return null
    }

    /**
     * Returns the background as a bitmap: the imageUriString file when it decodes, otherwise a 2
     * by 2 bitmap filled with colorIntent or the startGrad to endGrad gradient. If both fail, the
     * !! throws NullPointerException to the caller.
     */
    fun getCurrentBitmap(frame: Boolean, resize: Boolean, stickers: Boolean): Bitmap {
        var bitmap = BitmapFactory.decodeFile(imageUriString)
        if (bitmap == null) {
            try {
                if (colorGradBoolean) {
                    val colorFilter = ColorDrawable(Color.parseColor("#$colorIntent"))
                    bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    colorFilter.setBounds(0, 0, canvas.width, canvas.height)
                    colorFilter.draw(canvas)
                } else {
                    val dd = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(Color.parseColor(startGrad), Color.parseColor(endGrad))
                    )
                    bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    dd.setBounds(0, 0, canvas.width, canvas.height)
                    dd.draw(canvas)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return bitmap!!
    }

    /**
     * Runs the filter on a same-size bitmap made by createScaledBitmap and returns the result.
     */
    fun getFilterBitmap(filter: Filter, bitmp: Bitmap): Bitmap {
        var myBitmap = bitmp
        myBitmap = Bitmap.createScaledBitmap(myBitmap, bitmp.width, bitmp.height, false)
        myBitmap = filter.processFilter(myBitmap)
        return myBitmap
    }

    /**
     * Sets the text returned from EditTextActivity on the neon text; null or empty text changes
     * nothing.
     */
    fun getNewText(s: String?) {
        if (s != null && !TextUtils.isEmpty(s)) {
            if (neonTextView != null) {
                setTxt(neonTextView!!, s)
            }
        }
    }

    /**
     * Syncs the size bar to the selected template's style.
     */
    override fun getSelectedTemplateTextStyle(style: o.a.c0) {
        findViewById<SeekBar>(R.id.styleTextsizeRuler)!!.progress = style.b().toInt()
    }

    fun getSelectedView(view: View) {
        // Forwards to mPhotoEditor.h; the view argument is not passed on.
        mPhotoEditor!!.h()
    }

    fun goProIntentFun(view: View) {
        utilis!!.logEvent(this, "editor_probtn")
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    /**
     * Shows the canvas size as width x height, for example 1080x1920.
     */
    fun heightWidthText(width: String, height: String) {
        findViewById<TextView>(R.id.ratioHWtxt).text = width + "x" + height
    }

    /**
     * Closes the panel of a child that is being hidden and shows the add-text bar.
     */
    fun hideBottomOnLayerHide(position: Int) {
        if (custom_layout?.getChildAt(position) is CustomNeonView) {
            findViewById<View>(R.id.neonMainLayout).visibility = View.GONE
            findViewById<View>(R.id.addTextMain).visibility = View.VISIBLE
        } else if (custom_layout?.getChildAt(position) is EditText) {
            toolTipLayoutText!!.visibility = View.GONE
            findViewById<View>(R.id.PlanTextBottomLayout).visibility = View.GONE
            findViewById<View>(R.id.addTextMain).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.backgrImgClick).visibility = View.VISIBLE
        findViewById<View>(R.id.addTextMain).visibility = View.VISIBLE
    }

    /**
     * Passes the save settings and HideStyleTextControlsCallback to mPhotoEditor.p.
     */
    fun hideStyleTextControls() {
        val saveSettings = o.a.x.a()
            .f(false)
            .g(true)
            .a()
        ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
        if (mPhotoEditor != null) {
            mPhotoEditor!!.p("filePath", saveSettings, HideStyleTextControlsCallback())
        }
    }

    /**
     * Deselects the text, the neon text, the style text and the sticker and hides the tooltip and
     * eyedropper.
     */
    fun hideToolTips() {
        if (currentEditText != null) {
            currentEditText!!.setBackgroundResource(R.color.transparent)
        }
        doneAll()
        hideStyleTextControls()
        if (newCustomSticker != null) {
            newCustomSticker!!.setControlItemsHidden(true)
        }
        findViewById<View>(R.id.toolTipLayout).visibility = View.GONE
        disableEyeDropper()
    }

    /**
     * Selects the child at position for editing when it is visible (0 is View.VISIBLE): a text
     * gets the tooltip and a black border, a sticker its controls, a neon text the neon panel.
     * Hidden children are ignored.
     */
    override fun highLightViewFromLayers(position: Int) {
        val childAt = custom_layout!!.getChildAt(position)
        if (childAt.visibility == 0) {
            if (childAt is EditText) {
                disableEditText()
                disableStickersView()
                disableNeonView()
                currentView = childAt
                currentEditText = currentView as EditText?
                hideToolTips()
                toolTipText()
                doneAll()
                toolTipLayoutText!!.visibility = View.VISIBLE
                childAt.setBackgroundResource(R.drawable.shape_black_border)
            } else if (childAt is NewImageStickerView2) {
                disableNeonView()
                currentView = childAt
                if (newCustomSticker != null && newCustomSticker != null) {
                    newCustomSticker!!.setControlItemsHidden(true)
                }
                newCustomSticker = currentView as NewImageStickerView2
                hideToolTips()
                doneAll()
                if (newCustomSticker != null) {
                    newCustomSticker!!.setControlItemsHidden(false)
                }
                disableEditText()
            } else if (childAt is CustomNeonView) {
                disableStickersView()
                disableNeonView()
                currentView = childAt
                doneAll2()
                findViewById<View>(R.id.neonMainLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.addTextMain).visibility = View.GONE
                disableEditText()
            }
        }
    }

    /**
     * A tap on the background closes the editing panels and deselects every item, except while the
     * ratio list or the eyedropper wheel is shown.
     */
    fun imageForLayersClick() {
        if (findViewById<View>(R.id.ratio_recycler).visibility != View.VISIBLE && findViewById<View>(
                R.id.colorWheelDropper
            ).visibility != View.VISIBLE
        ) {
            onItemTouchForLayers()
            findViewById<View>(R.id.addTextMain).visibility = View.VISIBLE
            if (currentEditText != null) {
                currentEditText!!.setBackgroundResource(R.color.transparent)
            }
            planTextToolTip.visibility = View.GONE
            doneAll()
            findViewById<View>(R.id.neonMainLayout).visibility = View.GONE
            hideStyleTextControls()
            try {
                newCustomSticker!!.setControlItemsHidden(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
            findViewById<View>(R.id.PlanTextBottomLayout).visibility = View.GONE
            disableEyeDropper()
            findViewById<View>(R.id.editorStickerLayout).visibility = View.GONE
            findViewById<View>(R.id.typographyMainLayout).visibility = View.GONE
            findViewById<View>(R.id.backgrImgClick).visibility = View.VISIBLE
            this.styleTextMainLayout.visibility = View.GONE
            findViewById<View>(R.id.typograpgh_containerNew).visibility = View.GONE
            findViewById<View>(R.id.decorationBottomLayout).visibility = View.GONE
        }
    }

    /**
     * Binds the six adjustment buttons to onClick.
     */
    fun initListeners() {
        findViewById<View>(R.id.brightnessBtn).setOnClickListener(this)
        findViewById<View>(R.id.saturationBtn).setOnClickListener(this)
        findViewById<View>(R.id.exposurBtn).setOnClickListener(this)
        findViewById<View>(R.id.contrastBtn).setOnClickListener(this)
        findViewById<View>(R.id.resetBtn).setOnClickListener(this)
        findViewById<View>(R.id.blurBtn).setOnClickListener(this)
    }

    override fun interstitialDismissedFullScreenContent() {
    }

    override fun interstitialFailedToShowFullScreenContent(error: AdError?) {
    }

    override fun interstitialShowedFullScreenContent() {
    }

    /**
     * Asks before deleting the selected layer. Yes maps the selected row through
     * newOrderChosenAdapter to a child index and deletes that child.
     */
    override fun layerDelConfirmation() {
        val inflater: LayoutInflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.layer_del_dialog, null)
        alert_dialog = Dialog(this)
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert_dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert_dialog.setContentView(dialogView)
        ad_view_container = dialogView.findViewById(R.id.ad_view_container)
        alert_dialog.setCancelable(false)
        alert_dialog.show()

        val confirmationTextView: TextView = dialogView.findViewById(R.id.textView22)
        val layerYes: TextView = dialogView.findViewById(R.id.layerYes)
        val layerNo: TextView = dialogView.findViewById(R.id.layerNo)
        val textView26: TextView = dialogView.findViewById(R.id.textView26)
        val imageView35: ImageView = dialogView.findViewById(R.id.imageView35)
confirmationTextView.setText(resources.getString(R.string.conformation))
        textView26.visibility = View.GONE
        imageView35.setOnClickListener { _: View ->
            alert_dialog.dismiss()
        }
        layerNo.setOnClickListener {
            alert_dialog.dismiss()
        }
        layerYes.setOnClickListener {
            alert_dialog.dismiss()
            deleteChildFromLayout(newOrderChosenAdapter[selectedlayerPosition])
        }
    }

    /**
     * Rebuilds the layer list and shows it, or a toast when there are no layers.
     */
    fun layersClick(@Suppress("UNUSED_PARAMETER") view: View) {
        utilis!!.logEvent(this,"layers_btn")
        layersMethod(true)
    }

    /**
     * Applies the order chosen in the list to the canvas and closes the list.
     */
    fun layersDoneClick(@Suppress("UNUSED_PARAMETER") view: View) {
        backFromLayers()
        findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.GONE
        findViewById<Toolbar>(R.id.layerstoolbar).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
    }

    /**
     * Rebuilds the layer lists from custom_layout. One preview is made per NewImageStickerView2,
     * CustomNeonView, FrameLayout or EditText child, and LayersAdapterNew with drag support is
     * created on the first call. visible true also opens the panel.
     */
    fun layersMethod(visible: Boolean) {
        editingViewsArrayList.clear()
        newOrder.clear()
        oldOrderChosen.clear()
        oldOrderChosenInActivity.clear()
        allViewsArray.clear()

        layerModelArray.clear()

        val layoutChildren = custom_layout!!.childCount

        if (layoutChildren >= 0) {
            // The range includes childCount, where getChildAt returns null; that null matches none
            // of the branches below.
            for (i in 0..layoutChildren) {
                allViewsArray.add(i, custom_layout!!.getChildAt(i))
                newOrder.add(i, i)
            }
        }
        oldOrderChosen.clear()
        oldOrderChosenInActivity.clear()

        // Each matched child adds one row, and its child index goes into oldOrderChosen and
        // oldOrderChosenInActivity, so those lists line up with editingViewsArrayList. For
        // example, children [ImageView, EditText, NewImageStickerView2] give index lists [1, 2],
        // because a plain ImageView matches no branch. The first matching branch wins, so a view
        // is never counted twice.
        for (z in 0..allViewsArray.size - 1) {
            if (allViewsArray[z] is NewImageStickerView2) {
                val textView = ImageView(applicationContext)
                val customStickerView: NewImageStickerView2 = allViewsArray[z] as NewImageStickerView2
                // The preview is the sticker's drawable drawn into a bitmap.
                textView.setImageBitmap(customStickerView.imageView.drawable.toBitmap())
                textView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                layersModelData(customStickerView)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
oldOrderChosenInActivity.add(z)
            }
            else if (allViewsArray[z] is CustomNeonView) {
                val textView = TextView(applicationContext)
                val customStickerView: CustomNeonView = allViewsArray[z] as CustomNeonView
                if (customStickerView.text.isNotEmpty()) {

                    textView.text = customStickerView.text
                    textView.setTextColor(Color.BLACK)
                }
                val model: LayerModelNew = LayerModelNew(true)
                layerModelArray.add(model)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
                oldOrderChosenInActivity.add(z)
            }
            else if (allViewsArray[z] is FrameLayout) {
                // The FrameLayout child itself serves as its preview.
                val textView: FrameLayout = allViewsArray[z] as FrameLayout

                val model: LayerModelNew = LayerModelNew(true)
                layerModelArray.add(model)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
oldOrderChosenInActivity.add(z)

            }
            else if (allViewsArray[z] is EditText) {
                val textView = TextView(applicationContext)
                val customStickerView: EditText = allViewsArray[z] as EditText

                // An empty text previews its hint in the hint color.
                if (customStickerView.text.isEmpty()) {
                    textView.text = customStickerView.hint
                    textView.setTextColor(customStickerView.currentHintTextColor)

                    textView.typeface = customStickerView.typeface
                    textView.setShadowLayer(
                        customStickerView.shadowRadius,
                        customStickerView.shadowDx,
                        customStickerView.shadowDy,
                        customStickerView.shadowColor
                    )
                } else {
                    textView.text = customStickerView.text
                    textView.setTextColor(customStickerView.textColors)
                    textView.typeface = customStickerView.typeface
                    textView.setShadowLayer(
                        customStickerView.shadowRadius,
                        customStickerView.shadowDx,
                        customStickerView.shadowDy,
                        customStickerView.shadowColor
                    )

                }
                textView.textSize = 14f
                val model: LayerModelNew = LayerModelNew(true)
                layerModelArray.add(model)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
oldOrderChosenInActivity.add(z)

            }
        }

        if (layersFirstRun) {
            if (editingViewsArrayList.size - 1 >= 0) {
                for (z in 0..editingViewsArrayList.size - 1) {

                    val model: LayerModelNew = LayerModelNew(false)
                    layerModelArray.add(model)

                }
            }

            findViewById<RecyclerView>(R.id.layersRecycler).setItemViewCacheSize(editingViewsArrayList.size)
            mAdapter!!.notifyDataSetChanged()

            findViewById<RecyclerView>(R.id.layersRecycler).adapter?.notifyDataSetChanged()

        } else {
            layersFirstRun = true

            val visibilityList = ArrayList<VisibilityModel>()

            if (editingViewsArrayList.size - 1 >= 0) {
                for (z in 0..editingViewsArrayList.size - 1) {
                    visibilityList.add(VisibilityModel(false))

                }
            }
            // The adapter gets these list objects; later calls clear and refill them and notify
            // it.
            mAdapter = LayersAdapterNew(
                layerModelArray,
                editingViewsArrayList,
                this,
                editingViewsArrayList.size,
                oldOrderChosen,
                visibilityList
            )

            findViewById<RecyclerView>(R.id.layersRecycler).setItemViewCacheSize(editingViewsArrayList.size)

            // RowTouchCallback lets rows be dragged within the list.
            val sth = RowTouchCallback(mAdapter)
            val helper = ItemTouchHelper(sth)
            helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.layersRecycler))

            findViewById<RecyclerView>(R.id.layersRecycler).adapter = mAdapter

            mAdapter!!.notifyDataSetChanged()

        }

        if (visible) {

            if (editingViewsArrayList.size != 0) {

                findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.VISIBLE
                findViewById<Toolbar>(R.id.layerstoolbar).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.no_layers_added, Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Asks before leaving; Yes finishes the activity without saving.
     */
    fun loadBackPressed() {
        val inflater: LayoutInflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.popup_back_press, null)
        alert_dialog = Dialog(this)
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert_dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert_dialog.setContentView(dialogView)
        ad_view_container = dialogView.findViewById(R.id.ad_view_container)
        alert_dialog.setCancelable(false)
        alert_dialog.show()

        val confirmationTextView: TextView = dialogView.findViewById(R.id.textView22)
        val layerYes: TextView = dialogView.findViewById(R.id.textView27)
        val layerNo: TextView = dialogView.findViewById(R.id.textView25)
        val textView26: TextView = dialogView.findViewById(R.id.textView26)
        val imageView35: ImageView = dialogView.findViewById(R.id.imageView35)
        confirmationTextView.setText(resources.getString(R.string.conformation))
        textView26.visibility = View.GONE
        imageView35.setOnClickListener { _: View ->
            alert_dialog.dismiss()
        }
        layerNo.setOnClickListener {
            alert_dialog.dismiss()
        }
        layerYes.setOnClickListener {
            alert_dialog.dismiss()
            finish()

        }
    }

    // Fragment management
    fun loadFragment(fragment: Fragment, id: Int) {
        if (id == R.id.typograpgh_containerNew) {
            findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility = View.VISIBLE
        } else {
            if (findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility == View.VISIBLE && id == R.id.typograpgh_containerNew) {
                findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility = View.GONE
            }
        }
        // replace swaps whatever fragment the container held; commit runs the transaction
        // asynchronously.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(id, fragment)
        transaction.commit()
    }

    /**
     * Reads Neons/<itemValue>.json in one read of available() bytes as UTF-8; a missing asset is
     * printed and null returned.
     */
    override fun loadJSONFromAsset(itemValue: String): String? {

        return try {
            var json: String
            val input = assets.open("Neons/$itemValue.json")
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            json = String(buffer, Charset.forName("UTF-8"))
            json
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Shows an overlay image on the background at overlay_alpha / 100 opacity, or clears it for
     * null. The current path is registered first, so undo passes back through here and registers
     * the redo. A file that fails to decode leaves the view empty while isOverlay is still set.
     */
    fun loadOverLayImage(path: String?) {
        onItemTouchForLayers()
        loadOverLayImageUndoRedo(myOldOverlay)
        if (path == null) {
            findViewById<ImageView>(R.id.touchOverImageViewNew).setImageBitmap(null)
            myOldOverlay = null
            isOverlay = false

        } else {
            findViewById<ImageView>(R.id.touchOverImageViewNew).setImageBitmap(null)
            findViewById<ImageView>(R.id.touchOverImageViewNew).invalidate()

            val myBitmap = BitmapFactory.decodeFile(path)
            if (myBitmap != null) {
                findViewById<ImageView>(R.id.touchOverImageViewNew).setImageBitmap(myBitmap)
                overLayBitmap = myBitmap
            }
            isOverlay = true
            bg_item?.isOverlay = true
            findViewById<ImageView>(R.id.touchOverImageViewNew).alpha = overlay_alpha / 100.0f
            bg_item?.overlay_path = path
            myOldOverlay = path
            Log.d("myTag", path)
        }
    }

    fun loadOverLayImageUndoRedo(path: String?) {
        undoManager!!.registerEvent {
            loadOverLayImage(path);
        }
    }

    /**
     * Opens the neon panel and adds a "meron" neon text, unless one is already on the canvas,
     * which is restyled instead.
     */
    fun neonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        utilis!!.logEvent(this,"neon")
onItemTouchForLayers()
        findViewById<ImageView>(R.id.neonBack).visibility = View.VISIBLE
        styles_neon?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.neonControlsMain).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE

        styleTextMainLayout.visibility = View.GONE
        selectedItemType = "Neon"
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.neonBack).bringToFront()

        openCustomEditingArea("meron", custom_layout, 0)
    }

    /**
     * Opens the neon panel for a tapped neon text and closes the other panels.
     */
    fun neonClickonTouch() {
        selectedItemType = "Neon"
        onItemTouchForLayers()
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        styleTextMainLayout.visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.neonBack).bringToFront()
        doneAll2()
        hideStyleTextControls()
        if (newCustomSticker != null) {
            newCustomSticker!!.setControlItemsHidden(true)
        }
        planTextToolTip.visibility = View.GONE

        findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE

    }

    /**
     * Opens the neon palette; with selectedItemType "Neon", picks go to
     * setNeonColorsFromColorPicker.
     */
    fun neonColorPicker(view: View) {

        selectedItemType = "Neon"
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(R.id.customPaletteViewTextNeon).setCallBacks(this)
        findViewById<CustomPaletteView>(R.id.customPaletteViewTextNeon).reset()
        findViewById<LinearLayout>(R.id.neoncolorpicker).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.neoncolorpicker).bringToFront()
        findViewById<LinearLayout>(R.id.neonControlsMain).visibility = View.GONE
        findViewById<ImageView>(R.id.neonBack).bringToFront()
        onItemTouchForLayers()

    }

    /**
     * Closes the neon palette and shows the swatches and controls.
     */
    fun neonColorVisibility() {
        findViewById<LinearLayout>(R.id.neoncolorpicker)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.neonBack)!!.visibility = View.VISIBLE
        roundNeonColor!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.neonControlsMain).visibility = View.VISIBLE

    }

    /**
     * Paints the round color swatches and binds them to set neonTextView's solid color; the
     * dropper swatch returns to the controls and the palette swatch opens neonColorPicker. These
     * swatch taps register no undo step.
     */
    fun neonNewColorChecking() {

        roundView0 = findViewById(R.id.neonColorblack)
        roundView1 = findViewById(R.id.neonColorwhite)
        roundView2 = findViewById(R.id.neonColorpink)
        roundView3 = findViewById(R.id.neonColoryellow)
        roundView4 = findViewById(R.id.neonColordroperimg)
        roundView6Text = findViewById(R.id.neonColorpic)
        roundNeonColor = findViewById(R.id.neoncolorsroundLayout)
        val shape = GradientDrawable()
        val shape2 = GradientDrawable()
        val shape3 = GradientDrawable()
        val shape4 = GradientDrawable()
        val shape5 = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape2.shape = GradientDrawable.OVAL
        shape3.shape = GradientDrawable.OVAL
        shape4.shape = GradientDrawable.OVAL
        shape5.shape = GradientDrawable.OVAL
        shape.setStroke(resources.getDimension(R.dimen._1sdp).toInt(),
                resources.getColor(R.color.md_black_1000))
        shape.setColor(resources.getColor(R.color.md_black_1000))
        roundView1!!.background = shape
        shape2.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.ofwhite))
        shape2.setColor(resources.getColor(R.color.ofwhite))
        roundView0!!.background = shape2
        shape3.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.pink))
        shape3.setColor(resources.getColor(R.color.pink))
        roundView2!!.background = shape3
        shape4.setStroke(resources.getDimension(R.dimen._1sdp).toInt(), resources.getColor(R.color.yellow))
        shape4.setColor(resources.getColor(R.color.yellow))
        roundView3!!.background = shape4
        roundView1!!.setOnClickListener {

            neonTextView!!.setTextColorSolid(resources.getColor(R.color.md_black_1000))
            neonTextView!!.invalidate()
        }
        roundView0!!.setOnClickListener {

            neonTextView!!.setTextColorSolid(resources.getColor(R.color.ofwhite))
            neonTextView!!.invalidate()
        }
        roundView2!!.setOnClickListener {

            neonTextView!!.setTextColorSolid(resources.getColor(R.color.pink))
            neonTextView!!.invalidate()
        }
        roundView3!!.setOnClickListener {

            neonTextView!!.setTextColorSolid(resources.getColor(R.color.yellow))
            neonTextView!!.invalidate()
        }
        roundView4!!.setOnClickListener {

            neonColorVisibility()
            TextControlsView.from_text_color = false
        }
        roundView6Text!!.setOnClickListener {

            TextControlsView.from_text_color = true
            neonColorPicker(it)
        }
    }

    /**
     * Forgets the neon text, so the next style pick creates a new one.
     */
    fun nullSetBehave() {
        if (neonTextView != null) {
            neonTextView!!.invalidate()
            neonTextView = null
        }
    }

    /**
     * Request 100 brings a background choice in the imageUri, color or gradient extras, with
     * onActivityResultUri telling where an image came from. Request 2060 returns edited neon text.
     * Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            val myActivityUri = data?.getStringExtra("imageUri")

            val myColorActivity = data?.getStringExtra("color")

            val myActivityUriA = data?.getStringExtra("gradientStart")

            val myActivityUriB = data?.getStringExtra("gradientEnd")

            if (myActivityUri != null || myColorActivity != null || myActivityUriA != null || myActivityUriB != null) {

                try {
                    if (myActivityUri != null) {
                        testBitmap = getBitmap(myActivityUri)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    // A missing onActivityResultUri throws at !! and is caught, so nothing is set
                    // on the canvas, while testBitmap may already hold the decoded image.
                    fromCamGallery = data!!.getStringExtra("onActivityResultUri")!!

                    Log.d("jhbvgv2", myActivityUri.toString())
                    Log.d("jhbvgv3", fromCamGallery.toString())

                    if (fromCamGallery == "fromGallery") {
                        Log.d("jhbvgv1", myActivityUri.toString())
                        setImageToCanvas(null, null, null, null, null, null, myActivityUri, null)
                    } else if (fromCamGallery == "fromCamera") {
                        setImageToCanvas(null, null, null, null, null, null, null, myActivityUri)
                    } else {

                        setImageToCanvas(myActivityUri, myColorActivity, null, null, myActivityUriA, myActivityUriB, null, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (testBitmap != null) {
                    newTestBitmap = testBitmap
                }

            }

        }

        if (requestCode == 2060 && resultCode == Activity.RESULT_OK && data != null) {
            getNewText(data.getStringExtra("TEXT"))
        }
    }

    /**
     * Records the style-text view count and kind.
     */
    override fun onAddViewListener(viewType: f0?, numberOfAddedViews: Int) {
        viewCount = numberOfAddedViews
        this.viewType = viewType!!
    }

    override fun onAddColorCodeClicked() {}

    override fun onAddColorCodeForText() {}

    /**
     * Back closes the sticker picker when it is open; otherwise it asks before leaving.
     */
    override fun onBackPressed() {
        if (findViewById<ConstraintLayout>(R.id.sticker_main_container).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.sticker_main_container).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        } else {
            loadBackPressed()
        }
    }

    /**
     * Premium hides the pro badges and the ad layout and sets u.isPremium. Otherwise the badges
     * show, and when EditorConfig.canShowAds allows, b_2's loadAd, loadInterstitial and
     * loadRewarded are called.
     */
    override fun onBillingInitialized() {
        if (d.k.a.i.a.isPremium(billingProcessor, this)) {
            findViewById<ImageView>(R.id.chooseSizePro).visibility = View.GONE
            findViewById<ImageView>(R.id.layersPro).visibility = View.GONE
            findViewById<ImageView>(R.id.savePro).visibility = View.GONE
            findViewById<ImageView>(R.id.editorPro).visibility = View.GONE

            u.isPremium = true
            if (adLayout != null) {
                adLayout!!.visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.chooseSizePro).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.layersPro).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.savePro).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.editorPro).visibility = View.VISIBLE

            u.isPremium = false
            if (EditorConfig.canShowAds(this@PresetActivity)) {
                if (adLayout != null) {
                    adLayout!!.visibility = View.VISIBLE
                    adLayout!!.post { b_2.loadAd() }
                }
                try {
                    b_2.loadInterstitial()
                    b_2.loadRewarded()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {}

    /**
     * Only error code 3 is handled: it clears u.isPremium and calls loadAd and loadRewarded when
     * ads are allowed.
     */
    override fun onBillingError(errorCode: Int) {
        if (errorCode == 3) {
            u.isPremium = false
            if (EditorConfig.canShowAds(this@PresetActivity)) {
                if (adLayout != null) {
                    adLayout!!.visibility = View.VISIBLE
                    adLayout!!.post { b_2.loadAd() }
                }
                b_2.loadRewarded()
            }
        }
    }

    /**
     * Handles the adjustment buttons: each highlights its icon and label, logs an event, loads its
     * value from bg_item into its seekbar with that bar's range (brightness 0..510, saturation
     * 0..200, exposure 0..10, contrast 0..20, blur 0..15 on the brightness bar) and shows the bar.
     * Reset restores the defaults.
     */
    override fun onClick(view: View?) {
        val rv_styleText = findViewById<RecyclerView>(R.id.rv_styleText)
        val brightTxt = findViewById<TextView>(R.id.brightTxt)
        val saturationTxt = findViewById<TextView>(R.id.saturationTxt)
        val exposureTxt = findViewById<TextView>(R.id.exposureTxt)
        val contrastTxt = findViewById<TextView>(R.id.contrastTxt)
        val blurTxt = findViewById<TextView>(R.id.blurTxt)
        val brightImg = findViewById<ImageView>(R.id.brightImg)
        val contrastImg = findViewById<ImageView>(R.id.contrastImg)
        val saturationImg = findViewById<ImageView>(R.id.saturationImg)
        val exposureImg = findViewById<ImageView>(R.id.exposureImg)
        val blurImg = findViewById<ImageView>(R.id.blurImg)
        val resetBtn = findViewById<ImageView>(R.id.resetBtn)
        val adjustmntimg = findViewById<ImageView>(R.id.adjustmntimg)
        val adjustmentText = findViewById<TextView>(R.id.adjustmentText)
        val brightnessSeekbarNew = findViewById<SeekBar>(R.id.brightnessSeekbarNew)
        val contrastSeekbarNew = findViewById<SeekBar>(R.id.contrastSeekbarNew)
        val saturationSeekbarNew = findViewById<SeekBar>(R.id.saturationSeekbarNew)
        val exposureSeekbarNew = findViewById<SeekBar>(R.id.exposureSeekbarNew)
        val saturationBtn = findViewById<View>(R.id.saturationBtn)
        val exposurBtn = findViewById<View>(R.id.exposurBtn)
        val contrastBtn = findViewById<View>(R.id.contrastBtn)
        val blurBtn = findViewById<View>(R.id.blurBtn)
        rv_styleText!!.visibility = View.VISIBLE
        brightnessSeekbarFun()
        when (view?.id) {
            R.id.brightnessBtn -> {
                utilis!!.logEvent(this, "adjustment_brightness")
                brightness()
                selectionViewsOnClick(brightTxt, saturationTxt, exposureTxt, contrastTxt, blurTxt)
                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightnessselect))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                brightnessSeekbarNew.visibility = View.VISIBLE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.GONE

            }
            R.id.saturationBtn -> {
                utilis!!.logEvent(this, "adjustment_saturation")

                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturationselect))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectionViewsOnClick(saturationTxt, brightTxt, exposureTxt, contrastTxt, blurTxt)

                selectOption(saturationBtn)
                selectedOptionss = SATURATION
                // max is set before progress, so the stored value is not clamped by the bar's
                // earlier range.
                saturationSeekbarNew.max = 200
                saturationSeekbarNew.progress = bg_item?.saturation!!
                saturationSeekbarFun()

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                brightnessSeekbarNew.visibility = View.GONE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.VISIBLE
                exposureSeekbarNew.visibility = View.GONE

            }
            R.id.exposurBtn -> {
                utilis!!.logEvent(this, "adjustment_exposure")

                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_expesureselect))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectionViewsOnClick(exposureTxt, brightTxt, saturationTxt, contrastTxt, blurTxt)

                selectOption(exposurBtn)
                selectedOptionss = EXPOSURE

                exposureSeekbarNew.max = 10
                exposureSeekbarNew.progress = bg_item?.exposure!!

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                exposureSeekbarFun()

                brightnessSeekbarNew.visibility = View.GONE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.VISIBLE

            }
            R.id.contrastBtn -> {
                utilis!!.logEvent(this, "adjustment_contrast")

                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrastselect))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                selectionViewsOnClick(contrastTxt, brightTxt, saturationTxt, exposureTxt, blurTxt)

                selectOption(contrastBtn)
                selectedOptionss = CONTRAST
                contrastSeekbarNew.progress = bg_item?.contrast!!
                contrastSeekbarNew.max = 20

                contrastSeekbarFun()

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                brightnessSeekbarNew.visibility = View.GONE
                contrastSeekbarNew.visibility = View.VISIBLE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.GONE

            }

            R.id.blurBtn -> {
                utilis!!.logEvent(this, "adjustment_blur")
                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blurselect))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectionViewsOnClick(blurTxt, brightTxt, saturationTxt, exposureTxt, contrastTxt)

                selectOption(blurBtn)
                selectedOptionss = BLUR
                // Blur borrows the brightness bar; its listener ignores brightness while BLUR is
                // selected and applies the blur on release.
                brightnessSeekbarNew.max = 15
                brightnessSeekbarNew.progress = bg_item?.blur!!
                brightnessSeekbarNew.visibility = View.VISIBLE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.GONE
            }

            R.id.resetBtn -> {
                utilis!!.logEvent(this, "adjustment_blur")
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_resetselect))
                onItemTouchForLayers()
                resetAdjustmentsonClick()
                selectOption(adjustmntimg)
                enableColor(adjustmentText)
            }
        }

    }

    override fun onColorChanged(color: Int) {}

    // Applies the picked color to the kind of item currently being edited
    override fun onColorSelected(color: Int) {

        onItemTouchForLayers()
        when {

            // The color reaches mPhotoEditor as "#" plus its hex digits; an opaque color gives
            // eight digits, so 0xFF112233 becomes "#ff112233".
            selectedItemType.equals("TextTemplate") -> {

                mPhotoEditor!!.a(
                    android.graphics.Color.parseColor("#" + Integer.toHexString(color))
                )
            }
            selectedItemType.equals("Neon") -> {

                setNeonColorsFromColorPicker(color)

            }
            selectedItemType.equals("Typo") -> {

                setStickersColorsFromColorPicker(color)

            }
            else -> {

                setStickersColorsFromColorPicker(color)

            }

        }
    }

    /**
     * Sets up the editor in order: views and billing, the progress dialog, the background from the
     * intent extras, fonts, bg_item, click listeners and adapters (which assign custom_layout),
     * the opacity bars, the canvas size, the tooltip, the photo editor and the watermark. bg_item
     * is created before any adjustment can open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presets_)
        styleTextMainLayout = findViewById(R.id.styleTextMainLayout)
        planTextToolTip = findViewById<View>(R.id.toolTipLayout) as RelativeLayout
        layerHide = findViewById<View>(R.id.layerHide) as ImageView
        billingProcessor = j_2(this, this, this)
        bpInit()
        utilis = e0()
        adLayout = findViewById(R.id.preset_ad_layout)
        typographyMainLayOut = findViewById<View>(R.id.typographyMainLayout) as FrameLayout
        backgrImgCliCk = findViewById<View>(R.id.backgrImgClick) as RelativeLayout
        addTeXtMain = findViewById<View>(R.id.addTextMain) as LinearLayout
        editorStickerLayOut = findViewById<View>(R.id.editorStickerLayout) as FrameLayout
        decorationBottomLayOut = findViewById<View>(R.id.decorationBottomLayout) as FrameLayout
        decorColorOPL = findViewById<View>(R.id.decorColorOpL) as ConstraintLayout
        bordersColorControlsLayOut =
            findViewById<View>(R.id.bordersColorControlsLayout) as ConstraintLayout
        progess = Dialog(this)
        progess.setContentView(R.layout.dialog_progress)
        val window = progess.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        progess.setCancelable(false)
        (findViewById<View>(R.id.editorToplayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.blured_layoutNew) as ShapeLayout).resetShapeSize(0)
        try {
            uri = intent.getStringExtra("imageUri")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val myColorActivity = intent.getStringExtra("color")
        val startGrad1 = intent.getStringExtra("gradientStart")
        val endGrad1 = intent.getStringExtra("gradientEnd")
        val camURI: String? = intent.getStringExtra("camimageUri")
        val galleryURI: String? = intent.getStringExtra("galleryimageUri")
        // Background choice by extras: a path containing "Backgrounds", then a camera path, then a
        // gallery path, then a color or gradient.
        if (uri.contains("Backgrounds")) {
            Log.d("bgLOG", "bg$uri")
            setImageToCanvas(uri, null, null, null, null, null, null, null)
        } else if (camURI != null) {
            setImageToCanvas(null, null, null, null, null, null, null, camURI)
        } else if (galleryURI != null) {
            setImageToCanvas(null, null, null, null, null, null, galleryURI, null)
        } else if (myColorActivity != null || startGrad1 != null) {
            setImageToCanvas(null, myColorActivity, uri, null, startGrad1, endGrad1, null, null)
        }
        imageUriString = uri
        // mainBitmap is decoded from the same path and is null for color and gradient backgrounds.
        mainBitmap = BitmapFactory.decodeFile(imageUriString)
        if (myColorActivity != null) {
            colorIntent = myColorActivity
            colorGradBoolean = true
        }
        // The gradient ends come together; a start without an end throws at !!.
        if (startGrad1 != null || endGrad1 != null) {
            startGrad = startGrad1!!
            endGrad = endGrad1!!
            colorGradBoolean = false
        }
        (findViewById<View>(R.id.textControlsView) as TextControlsView).setCallBack(this)
        editActivityUtils = EditActivityUtils(this)
        appPath = EditorConfig.appPath(this)
        try {
            // "fonts" is appended with no separator, so appPath has to end with one. If the
            // NullPointerException is caught, font_file_names stays null until the font copy reads it.
            font_file_names = editActivityUtils.GetFiles(appPath + "fonts")
        } catch (e: NullPointerException) {
        }

        bg_item = Bg_Item(this)
        val neons_recyclerEditor = findViewById<View>(R.id.neons_recyclerEditor) as RecyclerView
        neons_recyclerEditor.setHasFixedSize(true)
        clickListners()
        callingAdapters()
        overlayFragment = OverlayFragment()
        // Shared by the three opacity seekbar listeners
        val checkForOpac = Ref.BooleanRef()
        // Each opacity bar spans 0..255, the ImageView alpha range, and starts at 255, fully
        // opaque.
        findViewById<SeekBar>(R.id.typoOpSeekbar).max = 255
        findViewById<SeekBar>(R.id.typoOpSeekbar).progress = 255
        findViewById<SeekBar>(R.id.typoOpSeekbar).setOnSeekBarChangeListener(TypoOpacityListener(checkForOpac, this))
        findViewById<SeekBar>(R.id.bordersOpSeekbar).max = 255
        findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = 255
        findViewById<SeekBar>(R.id.bordersOpSeekbar).setOnSeekBarChangeListener(BordersOpacityListener(checkForOpac, this))
        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).max = 255
        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).progress = 255
        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).setOnSeekBarChangeListener(StickerOpacityListener(checkForOpac, this))
        doubleTapImageMove()
        // The canvas starts at the size picked on the home (a 1080 by 1080 square by default); the
        // ratio picker resizes it.
        set_dimesions_of_layout(AppConfig.INSTANCE.widthKey, AppConfig.INSTANCE.heightKey)
        heightWidthText(AppConfig.INSTANCE.widthKey, AppConfig.INSTANCE.heightKey)
        styleTextMainLayout.visibility = View.GONE
        (findViewById<View>(R.id.typograpgh_containerNew) as FrameLayout).visibility = View.GONE
        (findViewById<View>(R.id.rv_styleText) as RecyclerView).visibility = View.VISIBLE
        toolTipText()

        // The layer image opens the layers panel, unless the list adapter is missing or has no
        // rows.
        findViewById<ImageView>(R.id.imageForLayer)!!.setOnClickListener {
            findViewById<View>(R.id.touchImageViewNew).visibility = View.GONE
            findViewById<View>(R.id.editorToplayout).visibility = View.GONE
            if (isListAdapterEmpty) {
                Toast.makeText(this@PresetActivity, "You don't have any layers", Toast.LENGTH_SHORT)
                    .show()
            } else {
                findViewById<View>(R.id.layersMainLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.layerstoolbar).visibility = View.VISIBLE
                findViewById<View>(R.id.layersRecycler).visibility = View.VISIBLE
            }
        }

        // Set Photo Editor
        mPhotoEditorView =
            findViewById(R.id.photoEditorView)
        // PINCH_TEXT_SCALABLE is true when the extra is absent.
        val pinchTextScalable = intent.getBooleanExtra("PINCH_TEXT_SCALABLE", true)
        mPhotoEditor = mPhotoEditorView?.let {
            r.a(this, it)
                .d(pinchTextScalable)
                .a()
        }
        mPhotoEditor?.g(this)
        mWonderFont = Typeface.createFromAsset(assets, "Aclonica.ttf")
        val imageView = findViewById<ImageView>(R.id.watermark_img)
        Glide.with(this).load(R.drawable.watermark_gif)
            .into(imageView)
        // A tap on the watermark offers its removal: premium or a rewarded video.
        imageView.setOnClickListener { watermarkclick_dialogue("fromWatermark", 0, null, "") }
    }

    /**
     * Done on a palette returns to the swatches of the item type that opened it; "Decor" and every
     * other unlisted type use the decoration controls.
     */
    override fun onDoneClicked() {
        onItemTouchForLayers()
        when (selectedItemType!!) {
            "Neon" -> neonColorVisibility()
            "TextTemplate" -> styleTColorVisibility()
            "Typo" -> {
                findViewById<View>(R.id.typoBack).visibility = View.VISIBLE
                findViewById<View>(R.id.tooltipcolorpicker).visibility = View.GONE
                findViewById<View>(R.id.colorsroundLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.bottomTypo).visibility = View.VISIBLE
            }
            else -> {
                findViewById<View>(R.id.decorColorOpL).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.decorBack).visibility = View.VISIBLE
                findViewById<View>(R.id.tooltipcolorpickerDecor).visibility = View.GONE
                findViewById<View>(R.id.colorsDecorroundLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the text editor on a style text with its current color; on Done the new text is set on
     * txtObj.
     */
    override fun onEditTextChangeListener(rootView: View?, text: String?, txtObj: o.a.a0) {
        TextEditorDialogFragment.show(
            this,
            text.toString(), txtObj.t()!!.a(), "styleText"
        )
            .apply { setOnTextEditorListener(EditTextChangeListener(txtObj, this@PresetActivity, rootView)) }
            .setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
                override fun onDone(inputText1: String?, colorCode: Int) {
                    txtObj.t()!!.b(inputText1)
                }

                override fun onDoneStyle(s: String?, colorCode: Int) {
                }
            })
    }

    // Picks a color from the canvas and applies it according to the selected item type
    override fun onEyeDropperTextClicked() {
        onItemTouchForLayers()
        colorWheelXY()
        val touchImageViewNew: ImageViewTouch = findViewById<View>(R.id.touchImageViewNew) as ImageViewTouch
        // Plain text has its own branch here, while the palette's onColorSelected has none.
        d.j.a.b_2(touchImageViewNew,
            object : d.j.a.b_2.a {
                override fun onColorSelected(color: Int) {
                    try {
                        if (selectedItemType == "Neon") {
                            setNeonColorsFromColorPicker(color)
                        } else if (selectedItemType == "TextTemplate") {
                            mPhotoEditor!!.a(android.graphics.Color.parseColor("#" + Integer.toHexString(color)))
                        } else if (selectedItemType == "PlainText") {
                            setPlainTextColorsFromColorPicker(color)
                        } else {
                            setStickersColorsFromColorPicker(color)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }, object : d.j.a.b_2.b_3 {
                override fun onSelectionStart(event: MotionEvent, view: View) {
                    viewEyeDropper = view
                    setWheelXY(event)
                }

                override fun onSelectionMove(event: MotionEvent) {
                    setWheelXY(event)
                }

                override fun onSelectionEnd(event: MotionEvent, view: View) {
                    disableEyeDropper()
                }
            })
    }

    /**
     * Picks a shadow color from the canvas; the radius and offsets passed in are kept, and the
     * wheel stays visible after the touch ends.
     */
    override fun onEyeDropperTextShadowClicked(
        shadowX: Float,
        shadowY: Float,
        shadowRadius: Float,
        shadowColor: Int
    ) {
        onItemTouchForLayers()
        findViewById<View>(R.id.colorWheelDropper).visibility = View.VISIBLE
        findViewById<View>(R.id.imageForLayer).isClickable = false
        findViewById<View>(R.id.imageForLayer).visibility = View.GONE
        colorWheelXY()
        val touchImageView: ImageViewTouch = findViewById<View>(R.id.touchImageViewNew) as ImageViewTouch
        d.j.a.b_2(
            touchImageView,
            object : d.j.a.b_2.a {
                override fun onColorSelected(color: Int) {
                    if (currentEditText != null) changeTextShadow(shadowRadius, shadowX, shadowY, color, currentEditText!!)
                }
            }, object : d.j.a.b_2.b_3 {
                override fun onSelectionStart(event: MotionEvent, view: View) {
                    viewEyeDropper = view
                    setWheelXY(event)
                }

                override fun onSelectionMove(event: MotionEvent) {
                    setWheelXY(event)
                }

                override fun onSelectionEnd(event: MotionEvent, view: View) {
                }
            })

    }

    /**
     * Closes the layers panel and shows the top bar; most panel handlers call it first.
     */
    fun onItemTouchForLayers() {
        (findViewById<View>(R.id.layersRecycler) as RecyclerView).visibility = View.GONE
        (findViewById<View>(R.id.layersMainLayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.layerstoolbar) as Toolbar).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE
    }

    /**
     * Resizes the current sticker; nothing happens without one.
     */
    fun onLogoSize(progress: Int) {
        if (newCustomSticker != null) changeLogoSize(progress, newCustomSticker!!)
    }

    override fun onNudge(progress: Int) {
    }

    override fun onOpacityChanged(opacity: Int) {
    }

    override fun onPurchased(purchase: Purchase) {
    }

    /**
     * After a style text is removed, closes its panels, and shows the template list when the
     * removed view was text or none is left.
     */
    override fun onRemoveViewListener(type: f0?, viewCount: Int) {
        this.viewCount = viewCount
        styleTextMainLayout.visibility = View.GONE
        (findViewById<View>(R.id.typograpgh_containerNew) as FrameLayout).visibility = View.GONE

        (findViewById<View>(R.id.backgrImgClick) as RelativeLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.addTextMain) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.layersRecycler) as RecyclerView).visibility = View.GONE
        (findViewById<View>(R.id.layersMainLayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.layerstoolbar) as Toolbar).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE

        if (type!! == f0.TEXT) {
            viewType = f0.IMAGE
            (findViewById<View>(R.id.rv_styleText) as RecyclerView).visibility = View.VISIBLE
        }
        if (this.viewCount == 0) {
            (findViewById<View>(R.id.rv_styleText) as RecyclerView).visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes the premium state on return, for example from PremiumActivity: premium refreshes
     * the lists and hides the badges, ads and watermark; otherwise the badges and ads show.
     */
    override fun onResume() {
        super.onResume()
        if (d.k.a.i.a.isPremium(billingProcessor, this)) {
            try {
                adapter.notifyDataSetChanged()
                framsadapter.notifyDataSetChanged()
                mTemplatesAdapter!!.notifyDataSetChanged()
                bordersadapter.notifyDataSetChanged()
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

    /**
     * Sets the overlay alpha in percent and rebuilds filter and blur so they match. The previous
     * alpha is registered first; fromUser true also moves the overlay fragment's seekbar. Without
     * an overlay the warning toast shows, but overlay_alpha still takes the value for the next
     * overlay.
     */
    fun onSeekProgress(proress: Int, fromUser: Boolean) {
        onItemTouchForLayers()
        undoRedoAlpha()
        myOldAlpha = proress
        try {
            if (fromUser) {
                (overlayFragment!!.view?.findViewById<SeekBar>(R.id.overlay_appearance_seekbar) as SeekBar).progress = myOldAlpha
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("myAlpha", "$overlay_alpha")
        if (isOverlay) {
            overlay_alpha = proress
            findViewById<ImageView>(R.id.touchOverImageViewNew).alpha = proress / 100f
        }
        if (isFilter && !isBlur) {
            setFiltertoImageView(current_filter!!)
        } else if (isFilter && isBlur) {
            val bitMap = getCurrentBitmap(isOverlay, isFilter, isBlur).copy(Bitmap.Config.ARGB_8888, true)
            val empty = getFilterBitmap(current_filter!!, bitMap)
            applyBlur(blur, blurImageQualitySize, empty)
        } else if (!isFilter && isBlur) {
            val bitMapNew = getCurrentBitmap(isOverlay, isFilter, isBlur).copy(Bitmap.Config.ARGB_8888, true)
            val empty = bitMapNew
            applyBlur(blur, blurImageQualitySize, empty)
        }
        if (!bg_item?.isOverlay!!) {
            overlay_alpha = proress
            Toast.makeText(this, resources.getString(R.string.warning), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onShadowColor(color: Int) {}

    override fun onShapeSizeChanged(shapeSize: Int) {}

    /**
     * A style text started changing: its panel opens and the others close.
     */
    override fun onStartViewChangeListener(viewType: f0?) {
        this.viewType = viewType!!
        styleTextMainLayout.visibility = View.VISIBLE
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

    /**
     * Loads the chosen template only while a style text is being edited.
     */
    override fun onTemplateSelected(tempCollection: TempCollection?) {
        if (viewType == f0.TEXT) {
            mainViewModel!!.getTemplate(tempCollection!!.name)
        }
    }

    /**
     * currentEditText must be set; the EditText overload registers the undo step.
     */
    override fun onTextColor(colorCode: Int) {
        onItemTouchForLayers()
        textSolidColorsItemClick(colorCode, currentEditText!!)
    }

    /**
     * Applies a font row to the current text when it is an EditText.
     */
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
        // currentEditText must be set; the arguments reach setShadowLayer as radius, dx, dy and
        // color.
        changeTextShadow(blurProgress, shadowX, shadowY, shadowColor, currentEditText!!)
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

    /**
     * Any tool opens the style-text editor.
     */
    override fun onToolSelected(toolType: ToolType?) {
        addTextTemplate("styleText")
    }

    override fun onTouchSourceImage(event: MotionEvent?) {}

    fun onViewAdded(view: View) {}

    fun onViewRemoved(view: View) {}

    /**
     * Restyles the current neon view with fontName and registers the previous style name for undo.
     * position scrolls the style list only when neonFragment is true. A null fontName only records
     * the undo step.
     */
    fun openCustomEditingArea(fontName: String?, position: Int, neonFragment: Boolean) {
        try {
            val oldFontName = myoldFontValues
            undoManager.registerEvent { openCustomEditingArea(oldFontName, position, neonFragment) }
            myoldFontValues = fontName

            if (neonFragment) {
                styles_neon!!.smoothScrollToPosition(position)
            } else {
                Log.e("error", "baz a jah")
            }

            if (currentNeonView != null && fontName != null) {
                UpdateOld(fontName, currentNeonView!!, currentNeonView!!.colorChanging)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the overlay list in function_container_new; taps within a second of the last debounced
     * tap are ignored.
     */
    fun overLaysClick(view: View?) {
        // ignore taps that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        onItemTouchForLayers()
        findViewById<RelativeLayout>(R.id.adjustmentsMainLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.customBackgroundBottom).visibility = View.GONE
        findViewById<LinearLayout>(R.id.function_container_new).visibility = View.VISIBLE
        loadFragment(overlayFragment!!, R.id.function_container_new)
        findViewById<ImageView>(R.id.backgroundBack).visibility = View.VISIBLE
        selectOption(findViewById<ImageView>(R.id.overlayimg))
        enableColor(findViewById<TextView>(R.id.OverlayTxt))
    }

    /**
     * Selects a tapped text: syncs the size ruler, moves the border from the old text to this one,
     * opens the text panel and tooltip, and closes the other panels. customView must be an
     * EditText.
     */
    override fun planTextClickDown(customView: View?) {
        (customView as? EditText)?.let {
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<PlanTextRulerView>(R.id.textRulerView)
                .setProgress(it.textSize.toInt())
        }

        onItemTouchForLayers()
        currentEditText?.setBackgroundResource(R.color.transparent)
        currentEditText = customView as EditText?
        currentView = currentEditText
        currentEditText!!.setBackgroundResource(R.drawable.border_clipart)
        findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
        planTextToolTip.visibility = View.VISIBLE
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

    /**
     * Places one double-tap sticker on the canvas; while stickercount is 1 or more, further taps
     * add nothing.
     */
    fun planTextQuotesFunction(view: View?) {
        utilis!!.logEvent(this, "plain_text")
        if (stickercount < 1) {
            onItemTouchForLayers()
            doubleTapSticker = DoubleTapStickerView(this, this)
            val ims = assets.open("tapdouble.png")
            val icon = ims.use { BitmapFactory.decodeStream(it) }
            // Integer arithmetic: with u.screenWidth() = 1080 and stickerWidth = 200, x = 216 - 20 = 196.
            val x: Int = (u.screenWidth() / 5 - doubleTapSticker!!.stickerWidth / 10)
            val y: Int = (u.screenHeight() / 5 - doubleTapSticker!!.stickerHeight / 10)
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

    /**
     * Leaves the ratio picker for the editor; the background image then leaves touches unconsumed.
     */
    fun rationDoneClick(view: View?) {
        findViewById<ImageView>(R.id.imageForLayer).visibility = View.VISIBLE
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setOnTouchListener { v, event ->
            setOnTouch_lambda_41(v, event)
        }

        findViewById<TextView>(R.id.ratioHWtxt).visibility = View.GONE
        findViewById<RecyclerView>(R.id.ratio_recycler).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.ratioToplayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorRatiosLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
    }

    /**
     * Removes a view and registers adding it back through addMyViewForUndoRedo, which registers
     * the removal again. The layer lists are rebuilt and their order reapplied afterwards.
     */
    fun removeViewForUndoRedo(view: View?) {
        undoManager.registerEvent { addMyViewForUndoRedo(view!!, false) }
        custom_layout?.removeView(view)
        custom_layout?.invalidate()
        layersMethod(false)
        backFromLayers()
    }

    /**
     * Removes a neon view and registers adding it back through addViewForUndoRedoNeon.
     */
    fun removeViewForUndoRedoNeon(view: View) {
        Log.e("UndoRedo", "removeViewForUndoRedo")
        undoManager.registerEvent { addViewForUndoRedoNeon(view, false) }
        custom_layout!!.removeView(view)
        custom_layout!!.invalidate()
    }

    /**
     * Clears both background views and resets the adjustments.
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

    /**
     * Restores bg_item's defaults, each at the middle of its bar where it has one (brightness 255,
     * saturation 100, contrast 10), with exposure and vignette 0, and applies neutral filters. No
     * undo step is registered.
     */
    fun resetAdjustments() {
        onItemTouchForLayers()
        bg_item?.brightness = 255
        bg_item?.saturation = 100
        bg_item?.contrast = 10
        bg_item?.exposure = 0
        bg_item?.vignete = 0
        findViewById<ImageView>(R.id.blured_Image_new).setImageBitmap(null)
        if (isBlur) {
            applyBlur(0)
        }
        isBlur = false
        applyBrightness(0)
        applyContrast(0f)
        applyExposure(0f)
        applySaturation(0)
    }

    /**
     * Resets every adjustment icon and label and selects brightness.
     */
    fun resetViews() {
        findViewById<ImageView>(R.id.brightImg).setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
        findViewById<ImageView>(R.id.contrastImg).setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
        findViewById<ImageView>(R.id.saturationImg).setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
        findViewById<ImageView>(R.id.exposureImg).setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
        findViewById<ImageView>(R.id.blurImg).setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
        findViewById<ImageView>(R.id.resetBtn).setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

        findViewById<TextView>(R.id.blurTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(R.id.brightTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(R.id.saturationTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(R.id.exposureTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(R.id.contrastTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        brightness()
    }

    override fun rewardedAdFailedToShowFullScreenContent(e1: AdError) {
        Toast.makeText(this, "Rewarded Ad not loaded", Toast.LENGTH_LONG).show()
    }

    override fun rewardedAdDismissedFullScreenContent() {

    }

    override fun rewardedAdShowedFullScreenContent() {

    }

    /**
     * Grants what the dialog offered, by videoAdIntentType: a typography item, a sticker, a
     * style-text template or the removal of the watermark.
     */
    override fun rewardedAdUserEarnedReward(rewardItem: RewardItem) {
        when (videoAdIntentType) {
            "fromTypo" -> utilis!!.rewardTypo(typoAdapterPosition, this, typoCategory)

            "fromStickers" -> utilis!!.rewardSticker(typoAdapterPosition, brandsItem!!, this)

            "fromStyleText" -> mTemplatesAdapter!!.itemClick(typoAdapterPosition)

            "fromWatermark" -> findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.GONE
        }
    }

    /**
     * Returns a new bitmap rotated by angle; width and height swap for 90 and 270.
     */
    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    //This method lets users to instantly change the saturation of the image
    fun saturationChanged(saturation: Int, f: Boolean = false) {
        // With f true, as from undo, the bar's current progress is registered and the bar moved,
        // which calls this again through the listener.
        if (f) {
            Log.e("SaturationSeekbar", "udno $saturation")
            val now = findViewById<SeekBar>(R.id.saturationSeekbarNew).progress
            undoManager.registerEvent { saturationChanged(now, true) }
            findViewById<SeekBar>(R.id.saturationSeekbarNew)?.progress = saturation
        } else {
            Log.e("SaturationSeekbar", saturation.toString())
        }
        // bg_item stores the raw seekbar progress, while applySaturation gets it shifted so 100 is
        // the midpoint. For example, progress 80 is stored as 80 and applied as -20.
        val s = saturation - 100
        //Update the saturation in bg item
        bg_item?.saturation = saturation
        applySaturation(s)
    }

    fun saturationSeekbarFun() {
        //This method lets users to instantly change the saturation of the image
        findViewById<SeekBar>(R.id.saturationSeekbarNew).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each drag registers the bar's starting progress in onStartTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                saturationChanged(i)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val saturation = findViewById<SeekBar>(R.id.saturationSeekbarNew)!!.progress
                try {
                    undoManager.registerEvent { saturationChanged(saturation, true) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun selectButtonClick(position: Int) {
        // Stores the row, not a child index.
        selectedlayerPosition = position
    }

    /**
     * Highlights the first label and resets the other four.
     */
    fun selectionViewsOnClick(selectedText: TextView, unselectedText1: TextView, unselectedText2: TextView, unselectedText3: TextView, unselectedText4: TextView) {
        selectedText.setTextColor(ContextCompat.getColor(this, R.color.selectionColoronSelect))
        unselectedText1.setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        unselectedText2.setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        unselectedText3.setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        unselectedText4.setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        onItemTouchForLayers()
    }

    /**
     * Sets a solid color on the current neon view and turns its gradient off.
     */
    fun setCustomSelectedColor(color: Int) {
        currentNeonView?.let {
            it.invalidate()
            it.gradientCondition = false
            it.setSolidColorGradient(color, false)
        }
    }

    /**
     * Applies a filter to a mutable copy of testBitmap, so the unfiltered image stays for the next
     * filter; null brings testBitmap back. The previous filter is registered first, so undo and
     * redo pass through here. With fromCamera set, the filter view keeps its image.
     */
    fun setFiltertoImageView(filterOld: Filter?) {
        onItemTouchForLayers()
        applyUndoRedoFilter(this.filterOld)
        if (filterOld == null) {
            findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(testBitmap)
            if (!fromCamera) {
                findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(testBitmap)
            }
            this.filterOld = null
            isFilter = false
        } else {
            try {
                findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
                findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
                this.filterOld = filterOld
                // testBitmap must hold the background; without it the !! throws and is caught,
                // leaving both views empty.
                val bitmap = filterOld.processFilter(testBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
                current_filter = filterOld
                isFilter = true
                findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(bitmap)
                if (!fromCamera) {
                    findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(bitmap)
                }
                // isFilter stays true only when the applied filter has a name.
                if (filterOld.name == null) {
                    isFilter = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Colors the current text, with an undo step that sets the old color on that same text even if
     * another text is selected later.
     */
    fun setPlainTextColorsFromColorPicker(color: Int) {
        var oldColorValue = currentEditText!!.currentTextColor
        val targetEditText = currentEditText
        undoManager.registerEvent {
            targetEditText?.setTextColor(oldColorValue)
        }

         currentEditText?.setTextColor(color)
            }

    fun setNeonColorsFromColorPicker(color: Int) {
        val oldPicked = neonOldColor
        neonOldColor=color
        // Read before setCustomSelectedColor runs, so undo gets the fill shown before this pick
        // (a gradient too) on this view, and later styles no longer take the undone colour.
        val view = currentNeonView!!
        val oldNeonColor = view.neonfont!!.currentTextColor
        val oldGradient = view.gradientCondition
        undoManager.registerEvent {
            neonOldColor = oldPicked
            view.setSolidColorGradient(oldNeonColor, oldGradient)
        }

            setCustomSelectedColor(Color.parseColor("#" + Integer.toHexString(color)))

    }

    /**
     * Puts a background on the canvas from the first non-null argument in this order: background
     * path, color, gradient (both ends), picker path, camera path. Both views are cleared and the
     * adjustment controls reset first.
     */
    fun setImageToCanvas(
        myActivityUris: String?,
        myColorActivitys: String?,
        empty: String?,
        cameraActivityUri: String?,
        startcolorGra: String?,
        endColorGra: String?,
        pickerActivityUri
        : String?,
        fromCameras: String?
    ) {
        Log.d("jhbvgv1",""+"here")

        bitmaps?.recycle()
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setColorFilter(null)
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageDrawable(null)
        findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
        findViewById<ImageView>(R.id.filterImageViewNew).setColorFilter(null)
        findViewById<ImageView>(R.id.filterImageViewNew).setImageDrawable(null)

        try {
          resetViews()

        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        if (myActivityUris != null) {
            fromCamera = false
            Log.d("myPickerImage", "from bg")
            // When u.backgroundFromEditor is true, the change goes through the undo-aware handler;
            // otherwise it is applied directly and backGroundType records the kind (1 image,
            // 2 color, 3 gradient, 4 camera).
            if ( u.backgroundFromEditor)
            {
            undoRedoForOnActivityPicker(myActivityUris)
            }else
            {
                backGroundType = 1
                myActivityUri = myActivityUris
                try {
                    testBitmap = getBitmap(myActivityUris)

                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (testBitmap != null) {
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(testBitmap)
                    findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(testBitmap)
                }
            }
            Log.d("myUri", myActivityUri.toString())
        }
        else if (myColorActivitys != null)
        {
            fromCamera = false
            clearBackGround()
            Log.d("myColor",u.backgroundFromEditor.toString())
            if (u.backgroundFromEditor)
            {
                undoRedoForOnActivityColorPicker(myColorActivitys)
            }else {
                backGroundType = 2
                myColorActivity = myColorActivitys
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setColorFilter(Color.parseColor("#$myColorActivitys"))
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivitys"))

                    findViewById<ImageView>(R.id.filterImageViewNew).setColorFilter(Color.parseColor("#$myColorActivitys"))
                    findViewById<ImageView>(R.id.filterImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivitys"))
                }

        } else if (startcolorGra != null && endColorGra != null) {
            // fromCamera is set for a gradient too.
            fromCamera = true
            val startColor = startcolorGra
            val endColor = endColorGra
            clearBackGround()
            if (u.backgroundFromEditor)
            {
                Log.d("myColorgrad","Calling grad if")
                undoRedoForOnActivityGraPicker(GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                ))

            }else {

                Log.d("myColorgrad","Calling grad else")
                backGroundType = 3
                myGradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                )
                findViewById<ImageViewTouch>(R.id.touchImageViewNew).background = myGradientDrawable
                findViewById<ImageView>(R.id.filterImageViewNew).background = myGradientDrawable
            }

        } else if (pickerActivityUri != null) {
            fromCamera = false
            if ( u.backgroundFromEditor)
            {
                undoRedoForOnActivityPicker(pickerActivityUri)
            }else
            {
                backGroundType = 1
                myActivityUri = pickerActivityUri
                try {
                    testBitmap = getBitmap(pickerActivityUri)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (testBitmap != null) {
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(testBitmap)
                    findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(testBitmap)
                }
            }

        } else if (fromCameras != null) {
            fromCamera=true
            if (u.backgroundFromEditor)
            {
                Log.d("cameraljg","if")
                undoRedoForOnActivityCameraPicker( fromCameras)
            }else
            {
                backGroundType = 4
                fromCamera = true
                try {
                    val ei = ExifInterface(fromCameras)

                    val orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    var bitmap = getBitmap(fromCameras)

                    // Turn the camera picture upright according to its EXIF orientation
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            bitmap = rotateImage(bitmap!!, 90f)
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            bitmap = rotateImage(bitmap!!, 180f)
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            bitmap = rotateImage(bitmap!!, 270f)
                        }
                    }
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(bitmap)
                    testBitmap = bitmap
                    myActivityUri=fromCameras
                } catch (err: IOException) {
                    err.printStackTrace()
                }
            }
        }

    }

    /**
     * Sets a neon text's size with SizeCountDownTimer; the size from before the series comes from
     * GetTextSize.
     */
    fun setSize(changeSize: Int, currentEditText: CustomNeonView) {
        Log.e("UndoRedo", "changeFontSize")
        if (prevCounter == 0) {
            prevValueInt = currentEditText.GetTextSize()
        }
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
            timerForUndoRedo = null
        }
        timerForUndoRedo = SizeCountDownTimer(
            changeSize,
            this,
            currentEditText
        )
        timerForUndoRedo!!.start()
        currentEditText.updateTextSize(changeSize)
        prevCounter++
        finishTimerOnReplay()
    }

    /** applyLogoColor registers the undo step: the previous colour, or black for a sticker never coloured. */
    fun setStickersColorsFromColorPicker(colorType: Int) {
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, colorType)
        }
    }

    /**
     * Shows a text's 3D rotation on the two rotation bars, reduced into -360..360 with the sign
     * kept. Example: -370 becomes -10, and 725 becomes 5.
     */
    fun setText3dRotationValues(editText: EditText) {
        var rotationXFloat = editText.rotationX.toDouble()
        if (editText.rotationX < 0) {
            rotationXFloat = Math.abs(editText.rotationX.toDouble())
        }
        var rotationYFloat = editText.rotationY.toDouble()
        if (editText.rotationY < 0) {
            rotationYFloat = Math.abs(editText.rotationY.toDouble())
        }
        var IsnegY = false
        var IsnegX = false
        if (editText.rotationY < 0) {
            IsnegY = true
        }
        if (editText.rotationX < 0) {
            IsnegX = true
        }

        val DEGREES_IN_CIRCLE = 360.0

        // Bring both angles into the 0..360 range before restoring the sign
        rotationXFloat -= (floor(rotationXFloat / DEGREES_IN_CIRCLE) * DEGREES_IN_CIRCLE)
        rotationYFloat -= (floor(rotationYFloat / DEGREES_IN_CIRCLE) * DEGREES_IN_CIRCLE)

        var rotationXFinal = rotationXFloat
        if (IsnegX) {
            rotationXFinal *= -1.0
        }
        var rotationYFinal = rotationYFloat
        if (IsnegY) {
            rotationYFinal *= -1.0
        }
        findViewById<TextControlsView>(R.id.textControlsView)
            .findViewById<StartPointSeekBar>(R.id.seekbar_rotation_text_vertical)
            .setProgress(rotationXFinal)

        findViewById<TextControlsView>(R.id.textControlsView)
            .findViewById<StartPointSeekBar>(R.id.seekbar_rotation_text)
            .setProgress(rotationYFinal)
    }

    /**
     * Borders the current text and resizes it when currentView is an EditText.
     */
    fun setTextSize(newSize: Int) {
        if (currentView is EditText) {
            (currentView as EditText).setBackgroundResource(R.drawable.shape_black_border)
            changeFontSize(newSize, currentView as EditText)
        }
    }

    /**
     * Sets neon text with an undo step that puts the old text back.
     */
    fun setTxt(et: CustomNeonView, specialText: String) {
        this.specialText = specialText
        Log.e("undoredo", "textchage")
        val oldText: String = et.text.toString()

        undoManager.registerEvent {
            et.invalidate()
            et.setText(oldText)
        }
        et.invalidate()
        et.setText(specialText)
    }

    /**
     * The undo and redo buttons show as selected while their stack has something to run.
     */
    fun setUndoRedoStates() {
        if (undoManager.canUndo) {
            findViewById<ImageView>(R.id.undoBtn).isSelected = true
        } else {
            findViewById<ImageView>(R.id.undoBtn).isSelected = false
        }
        if (undoManager.canRedo) {
            findViewById<ImageView>(R.id.redoBtn).isSelected = true
        } else {
            findViewById<ImageView>(R.id.redoBtn).isSelected = false
        }
    }

    /**
     * Runs changeRotation with the view's own current rotation.
     */
    fun setUndoRoatation(rotation: Int, view: View?) {
        val result = view!!.rotation.toInt()
        Log.e("UndoRedo", "changeRotation --- $result")
        changeRotation(result, view)
    }

    /**
     * Sizes the canvas and the watermark layer to the same box. The width and height strings are
     * taken as dp, converted to pixels and halved, then scaled down to fit the screen less 100 px
     * across and 250 px down, keeping the ratio. CanvasSize and bg_item receive the results; a
     * non-numeric string throws NumberFormatException.
     */
    fun set_dimesions_of_layout(width: String, height: String) {
        bg_item?.dimens_width = width.toInt()
        bg_item?.dimens_height = height.toInt()

        this.container_height = height
        this.container_width = width
        var layoutAspectRatio: RelativeLayout = findViewById(R.id.aspect_ratio_layoutNew)
        var watermarkLayout: RelativeLayout = findViewById(R.id.watermark_main_layout)
        var layout_aspectRatio_params = layoutAspectRatio.getLayoutParams()
        var layout_aspectRatio_params_water = watermarkLayout.getLayoutParams()
        var display_mettrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display_mettrics)
        var container_height_int = display_mettrics.heightPixels - 250
        var container_width_int = display_mettrics.widthPixels - 100

        layoutAspectRatio.post {
        }
        watermarkLayout.post {
        }

        // Example: "1080" at density 2.75 gives 2970 px, halved below to 1485.
        var container_height_px =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                container_height.toInt().toFloat(),
                applicationContext.resources.displayMetrics
            ).toInt()
        var container_width_px =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                container_width.toInt().toFloat(),
                applicationContext.resources.displayMetrics
            ).toInt()
        container_height_px /= 2
        container_width_px /= 2
        // Example on a 1080x2340 screen, where the limits are 980 by 2090: a 1600x900 px canvas
        // overflows its width limit more than its height limit, so the width becomes 980 and the
        // height becomes 900 / (1600 / 980) = 551.
        if (container_height_px <= container_height_int && container_width_px <= container_width_int) {
            // Fits into the available area: keep its own size
            container_width_int = container_width_px
            container_height_int = container_height_px
        } else if (container_width_px.toLong() * container_height_int > container_height_px.toLong() * container_width_int) {
            //calculate height
            container_height_int =
                (container_height_px / (container_width_px.toFloat() / container_width_int)).toInt()
        } else if (container_height_px > container_width_px) {
            //calculate width
            container_width_int =
                (container_width_px / (container_height_px.toFloat() / container_height_int)).toInt()
        } else {
            // Reached only when the canvas is at least as wide as tall and overflows its width no
            // more than its height, which needs an area at least as wide as tall; the box becomes
            // a square of the width limit.
            container_height_int = container_width_int
        }
        layout_aspectRatio_params.height = container_height_int
        layout_aspectRatio_params.width = container_width_int
        layout_aspectRatio_params_water.height = container_height_int
        layout_aspectRatio_params_water.width = container_width_int

        CanvasSize.height = container_height_int
        CanvasSize.width = container_width_int

        getWidthHeight(
            layout_aspectRatio_params.width, layout_aspectRatio_params.height
        )
        getWidthHeight(
            layout_aspectRatio_params_water.width,
            layout_aspectRatio_params_water.height
        )
        layoutAspectRatio.layoutParams = layout_aspectRatio_params
        findViewById<RelativeLayout>(R.id.watermark_main_layout).layoutParams =
            layout_aspectRatio_params_water

    }

    /**
     * Writes bitmap as JPEG at quality 100 into externalCacheDir under a time-stamped name and
     * returns its path; write errors reach the caller.
     */
    fun shareMediaToStorage(bitmap: Bitmap): String {
        val now = System.currentTimeMillis()
        // File is written into the external cache directory
        val fileName = "JPEG_$now.png"
        val extBaseDirectory: String = this.externalCacheDir!!.absolutePath.toString()
        val fileLocation =
            File(extBaseDirectory)
        if (!fileLocation.exists()) {
            fileLocation.mkdirs()
        }
        var file = File(
            fileLocation, fileName
        )
        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()

        return file.toString()
    }

    /**
     * Resets the text controls and loads the selected text's values into them: 3D rotation,
     * spacing times 100, alpha times 100, rotation, shadow offsets and font. A spacing of 0.05
     * shows as 5 and alpha 0.8 as 80. The font row is first reset to 0, then getFontsPos selects
     * the text's font.
     */
    override fun showTextControls() {
        findViewById<TextControlsView>(R.id.textControlsView).resetTextControls()
        hideToolTips()
        updateControls()

        findViewById<TextControlsView>(R.id.textControlsView).findViewById<RecyclerView>(R.id.bottomControlsText).adapter?.notifyDataSetChanged()

        val editText2 = currentView as? EditText
        if (editText2 != null) {
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<StartPointSeekBar>(R.id.seekbar_rotation_text_vertical)
                .setProgress(editText2.rotationX.toDouble())

            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<StartPointSeekBar>(R.id.seekbar_rotation_text)
                .setProgress(editText2.rotationY.toDouble())
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<StartPointSeekBar>(R.id.seekbar_spacing_text)
                .setProgress(editText2.letterSpacing.times(100f).toDouble())
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<SeekBar>(R.id.seekbar_opacity_text)
                .setProgress(editText2.alpha.times(100f).toInt())
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<CircularRulerView>(R.id.textCircularRulerView)
                .setProgress(editText2.rotation.toInt())

            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<SeekBar>(R.id.seekbar_x_shadow)
                .setProgress(editText2.shadowDx.roundToInt())
            findViewById<TextControlsView>(R.id.textControlsView)
                .findViewById<SeekBar>(R.id.seekbar_y_shadow)
                .setProgress(editText2.shadowDy.roundToInt())

            Log.d("fytygfh", "size:" + editText2.textSize.toInt())
            Log.d("fytygfh", "size:" + editText2.textSize.toInt())

            var listSize: Int = editTextProperties_list.size
            if (listSize > 0) {
                var i: Int = 0
                do {
                    i++
                    var tagFromCurrentView: Int = editText2.id
                    var tagFromList: Int? = editTextProperties_list.get(i - 1).editText_id

                    if (tagFromList != null) {
                        if (tagFromCurrentView == tagFromList) {
                            Log.e("tempalpha", editTextProperties_list.get(i - 1).textAlign.toString())
                        }
                    }
                } while (i < listSize)
            }

            Log.e(
                "ddd",
                "${editText2.shadowDx}" + " --" + "${editText2.shadowDy}" + "--" + "${editText2.shadowRadius}"
            )
            hideToolTips()
            (currentView as? EditText)?.setBackgroundResource(R.drawable.shape_black_border)
            toolTipLayoutText?.setVisibility(View.VISIBLE)

            try {
                val fontNameStr = editText2.getTag(R.id.fontName).toString()
                val nList: Int = findViewById<TextControlsView>(R.id.textControlsView)
                    .getFontList().size
                if (nList > 0) {
                    var i: Int = 0
                    do {
                        i++
                        fontNameStr.replace(".ttf", "")
                        fontNameStr.replace(".TTF", "")
                        fontNameStr.replace(".otf", "")
                        fontNameStr.replace(".OTF", "")
                    } while (i < nList)
                }

                findViewById<TextControlsView>(R.id.textControlsView)
                    .findViewById<RecyclerView>(R.id.fonts_recycler)
                    .smoothScrollToPosition(0)
                findViewById<TextControlsView>(R.id.textControlsView)
                    .findViewById<RecyclerView>(R.id.fonts_recycler)
                    .setTag(R.id.fontIndexRecycler, 0)
                var textFontsAdapter = findViewById<TextControlsView>(R.id.textControlsView)
                    .getTextFontsAdapter()!!
                textFontsAdapter.setSelection(0)
            } catch (ignore: Exception) {
            }

            // Font names without an extension are looked up as .ttf
            var typeface: String = (currentView as? EditText)?.getTag(R.id.fontName).toString()
            if (typeface.contains(".")) {
                findViewById<TextControlsView>(R.id.textControlsView).getFontsPos(
                    typeface
                )
                oldTag = typeface
            } else {
                typeface = typeface + ".ttf"
                oldTag = typeface
                findViewById<TextControlsView>(R.id.textControlsView).getFontsPos(
                    typeface
                )
            }

        }

    }

    /**
     * Opens the style-text panel and the typography container and closes the other panels.
     */
    fun styleTextonTouch() {
        onItemTouchForLayers()
        styleTextMainLayout!!.visibility = View.VISIBLE
        findViewById<View>(R.id.typograpgh_containerNew).visibility = View.VISIBLE
        planTextToolTip!!.visibility = View.GONE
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
        mLastClickTime = SystemClock.elapsedRealtime()
        utilis!!.logEvent(this, "text_templates")
        addTextTemplate("styleText")
        styleTextBoolen = true
        onItemTouchForLayers()
    }

    /**
     * Finds the tooltip, hides it and, for a text in currentView, centres it above the text within
     * the canvas, flipping below when it would start above y 1. Example: a text at x 100 that is
     * 200 wide with a 120 wide tooltip gives x 140. It also binds delete, lock and edit.
     */
    fun toolTipText() {
        toolTipLayoutText = findViewById(R.id.toolTipLayout)
        toolTipLayoutText!!.bringToFront()
        toolTipLayoutText!!.visibility = View.INVISIBLE
        currentEditText = if (currentView is EditText) {
            currentView as EditText?
        } else {
            null
        }

        if (currentEditText != null) {
            val x: Float =
                currentEditText!!.x + currentEditText!!.width / 2 - toolTipLayoutText!!.width / 2
            toolTipLayoutText!!.x = x.roundToInt().toFloat()
            toolTipLayoutText!!.y = currentEditText!!.y + editingWindowY - toolTipLayoutText!!.height
            if (toolTipLayoutText!!.y < 1f) {
                toolTipLayoutText!!.y =
                    toolTipLayoutText!!.y + currentView!!.height + toolTipLayoutText!!.height
            }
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

        delete.setOnClickListener { v -> toolTipTextLambda111(v) }

        lock.setOnClickListener { v -> toolTipTextLambda112(lock, v) }

        edit.setOnClickListener { v -> toolTipTextLambda113(v) }
    }

    /**
     * Takes the border off the current text, then ends neon editing when from_colors is true and
     * starts it otherwise.
     */
    fun tooltipmethod(from_colors: Boolean) {
        if (currentEditText != null) {
            currentEditText!!.setBackgroundResource(R.color.transparent)
        }
        if (from_colors) doneAll() else {
            doneAll2()
        }
    }

    /**
     * Gives every text a touch listener that does not move it; the loop's last index is past the
     * end, where getChildAt returns null and the check skips it.
     */
    fun turnAllListenersOff() {
        val count = custom_layout!!.childCount
        for (i in 0..count) {
            val v = custom_layout!!.getChildAt(i)
            if (v != null) {
                turnListenerOff(v)
            }
        }
    }

    /**
     * Gives every text a movable touch listener; the null check skips the index past the end.
     */
    fun turnAllListenersOn() {
        val count = custom_layout!!.childCount
        for (i in 0..count) {
            val v = custom_layout!!.getChildAt(i)
            if (v != null) {
                turnListenerOn(v)
            }
        }
    }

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

    fun turnListenerOn(v: View?) {
        if (v is EditText) {
            val et = v
            val touch = MoveViewTouchListener(this, et, this)
            et.setOnTouchListener(touch)
            touch.setCallBacks(this)
        }
    }

    /**
     * With fromUndoRedo true the view is already on the canvas and only its removal is registered;
     * otherwise it is moved to the top and its removal registered.
     */
    fun typoApplyImage(view: View, fromUndoRedo: Boolean) {
        if (fromUndoRedo) {
            Log.e("addview", "fromundoredo")
            undoManager!!.registerEvent { typoApplyImageLambda80(view) }
        } else {
            Log.e("addview", "notundoredo")
            val count = custom_layout!!.childCount
            for (i in 0..count) {
                if (custom_layout!!.getChildAt(i) == view) {
                    custom_layout!!.removeView(view)
                }
            }
            custom_layout!!.addView(view)
            custom_layout!!.invalidate()
            undoManager!!.registerEvent { typoApplyImageLambda81(view) }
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
        val planTextColorsPi = arrayOf(
            resources.getString(R.string.birthday), resources.getString(R.string.frames),
            resources.getString(R.string.halloween), resources.getString(R.string.mostpopular),
            resources.getString(R.string.nature), resources.getString(R.string.sea),
            resources.getString(R.string.travel)
        )
        // The pager gets seven tab titles and twenty category names; BgPagerAdapter receives both
        // arrays.
        val cats = arrayOf(
            "Birthday", "Frames", "Halloween",
            "MostPopular", "Nature", "Sea", "Animals", "Wedding", "Anniversary", "MothersDay", "FathersDay",
            "Sunrise", "Sunset", "NewYear", "TimeLaps", "Holi", "Motivational", "TimeLapse", "Seasons", "Friendship"
        )
        val tabLayout = findViewById<TabLayout>(R.id.bg_tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.bg_viewPager)
        viewPager.adapter = BgPagerAdapter(supportFragmentManager, this, planTextColorsPi, cats)
        // Tabs are added on every open; setupWithViewPager then rebuilds them from the pager
        // adapter's titles.
        for (i in planTextColorsPi.indices) tabLayout.addTab(tabLayout.newTab().setText(planTextColorsPi[i]))
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Sets a sticker's image alpha, 0 to 255, shows the value, and restarts
     * StickersOpacityCountDownTimer; the alpha from before the series is kept in prevValueInt.
     */
    fun stickersOpacityFun(i: Int, newCustomStickerView: NewImageStickerView2, fromSticker: Boolean, isForUndoRedo: Boolean, ttb: SeekBar) {
        if (prevCounter == 0) {
            prevValueInt = newCustomStickerView.imageView.imageAlpha
        }

        Log.e("UndoRedodxvf", i.toString() + "")
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        timerForUndoRedo = null
        timerForUndoRedo = StickersOpacityCountDownTimer(i, this, fromSticker, newCustomStickerView, ttb)
        timerForUndoRedo!!.start()
        val stickersOPPercent = findViewById<TextView>(R.id.stickersOPPercent)
        stickersOPPercent.text = i.toString() + ""
        typoOrOrnamntOpacityFun(i, newCustomStickerView)
        if (fromSticker) {
            if (i == 255) {
                newCustomStickerView.imageView.imageAlpha = 255
            } else {
                newCustomStickerView.imageView.imageAlpha = i
            }
        }
        // Counts calls so the starting alpha above is not overwritten; the timer resets it.
        prevCounter++
        finishTimerOnReplay()

    }

    /**
     * Closes the style-text palette and shows the color row again.
     */
    fun styleTColorVisibility() {
        findViewById<View>(R.id.customPaletteViewSTxt).visibility = View.GONE
        findViewById<View>(R.id.styleTxtBack).visibility = View.VISIBLE
        findViewById<View>(R.id.rv_styleTextColor).visibility = View.VISIBLE
        findViewById<View>(R.id.styleTextBottom).visibility = View.VISIBLE
    }

    /**
     * Opens the style-text palette; with selectedItemType "TextTemplate", picks go to
     * mPhotoEditor.
     */
    fun styleTextColorPick() {
        selectedItemType = "TextTemplate"
        findViewById<View>(R.id.styleTextBottom).visibility = View.GONE
        findViewById<View>(R.id.rv_styleTextColor).visibility = View.GONE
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
        // Applies a swatch color to the current neon view through textSolidColorsItemClick;
        // nothing happens without one.
        if (currentNeonView != null) {
            textSolidColorsItemClick(colorCode, currentNeonView!!)
        }
    }

    /**
     * Closes the sticker picker and the typography views.
     */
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

    /**
     * Adds the picked sticker file as a tag "2" sticker.
     */
    fun stickerItemClick(localPathStickerFile: String) {
        findViewById<View>(R.id.editorStickerLayout).bringToFront()
        findViewById<View>(R.id.sticker_main_container).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE
        typoClickListner(localPathStickerFile, "2")
    }

    /**
     * Opens the typography panel; selectedItemType becomes "Typo".
     */
    fun typoClick(v: View) {
        utilis!!.logEvent(this, "typography")
        onItemTouchForLayers()
        findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bottomTypo).visibility = View.VISIBLE
        selectedItemType = "Typo"

        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.typoBack).bringToFront()
        selectOption(findViewById<ImageView>(R.id.typoTxtimg))
        enableColor(findViewById<TextView>(R.id.typoTxtView))
    }

    /**
     * Adds a sticker from a file tagged with tagId ("1" to "4") near the top-left fifth of the
     * screen. The sticker is added to the canvas and only its removal is registered. Frame and
     * border stickers open their color controls.
     */
    fun typoClickListner(localPathStickerFile: String, tagId: String) {
        onItemTouchForLayers()

        if (tagId == "3" || tagId == "4") {
            selectOption(findViewById<ImageView>(R.id.decorColorimg))
            enableColor(findViewById<TextView>(R.id.decorColorTxt))
        }

        if (tagId == "1") {
            typoCountor++
        }

        if (tagId == "2") {
            findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
            findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
        }

        if (newCustomSticker != null)
            newCustomSticker!!.setControlItemsHidden(true)

        newCustomSticker = NewImageStickerView2(this, this)
        newCustomSticker!!.imageView.setTag(R.id.typoSticker, tagId)

        // position settings
        val viewX = u.screenWidth() / 5 - newCustomSticker!!.stickerWidth / 10
        val viewY = u.screenHeight() / 5 - newCustomSticker!!.stickerHeight / 10

        newCustomSticker?.setImagePath(localPathStickerFile)
        newCustomSticker?.x = viewX.toFloat()
        newCustomSticker?.y = viewY.toFloat()

        newCustomSticker!!.setOnClickListener { v1 ->
            typoClickListnerLambda79(v1)
        }

        currentView = newCustomSticker
        custom_layout?.addView(newCustomSticker)
        typoApplyImage(newCustomSticker!!, true)

        // Decoration stickers (tags "3" and "4") open the decoration colour controls
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "3" || newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "4") {
            findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.borderRecylrL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.framRecyclrL).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.decorOpenBotomL).visibility = View.GONE
        }
    }

    /**
     * Opens the typography color swatches; needs at least one typography sticker and a current
     * sticker.
     */
    fun typoColorClick(v: View) {
        if (typoCountor == 0) {
            Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            return
        }
        onItemTouchForLayers()
        selectedItemType = "Typo"
        if (newCustomSticker == null) {
            Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            return
        }
        if (v == findViewById<ImageView>(R.id.typoColorimg)) {
            findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.typoOpLayout).visibility = View.GONE
            selectOption(findViewById<ImageView>(R.id.typoColorimg))
            enableColor(findViewById<TextView>(R.id.typocolorTxt))
        }
    }

    /**
     * Opens the typography opacity bar; needs at least one typography sticker.
     */
    fun typoOpacityClick(v: View) {
        if (typoCountor == 0) {
            Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            return
        } else onItemTouchForLayers()
        findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.typoOpLayout).visibility = View.VISIBLE
        selectOption(findViewById<ImageView>(R.id.typoOpacityimg))
        enableColor(findViewById<TextView>(R.id.typoOpacityTxt))
    }

    /**
     * Sets the sticker's image alpha, 0 to 255.
     */
    fun typoOrOrnamntOpacityFun(
        seekProgress: Int,
        newCustomStickerView: NewImageStickerView2
    ) {
        onItemTouchForLayers()
        if (seekProgress == 255) newCustomStickerView.imageView!!.imageAlpha =
            255 else newCustomStickerView.imageView!!.imageAlpha = seekProgress
    }

    /**
     * Reuses the TypographyFragment already in the container, or creates one whose callback adds
     * each new sticker to the canvas once.
     */
    fun typoTempsClick(v: View) {
        onItemTouchForLayers()
        findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.typoOpLayout).visibility = View.GONE
        selectOption(findViewById<ImageView>(R.id.typoTxtimg))
        enableColor(findViewById<TextView>(R.id.typoTxtView))
        // The typography templates panel takes the typography panel's place; its stickers go on
        // the canvas, whose size bounds them.
        findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
        DataHolder.editorWidth = custom_layout!!.width
        DataHolder.editorHeight = custom_layout!!.height
        val typography = supportFragmentManager.findFragmentById(R.id.typograpgh_containerNew) as? TypographyFragment
            ?: TypographyFragment.newInstance().apply {
                callbacks = object : TypographyFragment.TypographyCallbacks {
                    override fun onTypographyChanged(sticker: TypographyStickerView) {
                        if (sticker.parent == null) custom_layout!!.addView(sticker)
                    }
                }
            }
        loadFragment(typography, R.id.typograpgh_containerNew)
    }

    /**
     * Registers the alpha from before this change as its undo step.
     */
    fun undoRedoAlpha() {
        val oldAlpha = myOldAlpha
        undoManager.registerEvent {
            undoRedoAlphaLambda73(oldAlpha)
        }
    }

    /**
     * Observes the view model's LiveData with this activity as owner. appSettings has two
     * observers, so each settings change may both extract templates and set up files.
     */
    fun viewModelOperations() {
        mainViewModel!!.collectionList.observe(this) { collectionItems ->
            viewModelOperationsLambda124(collectionItems)
        }

        mainViewModel!!.appSettings.observe(
            this
        ) { setting ->
            viewModelOperationsLambda125(setting)
        }

        mainViewModel!!.templateModel.observe(
            this
        ) { templateModel ->
            viewModelOperationsLambda126(templateModel)
        }

        mainViewModel!!.eventStatus.observe(this) { eventStatus ->
            viewModelOperationsLambda127(eventStatus)
        }
        mainViewModel!!.appSettings.observe(
            this
        ) { setting ->
            viewModelOperationsSetupFiles(this@PresetActivity, setting)
        }
    }

    /**
     * Opens the panel of the child being shown, then sets the add-text bar and background button
     * to fixed states; the add-text bar ends GONE.
     */
    fun visibleBottomOnLayerVisible(position: Int) {
        when {
            custom_layout?.getChildAt(position) is CustomNeonView -> {
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
                styleTextMainLayout.visibility = View.GONE
            }

            custom_layout?.getChildAt(position) is EditText -> {
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
            }

            custom_layout?.getChildAt(position) is NewImageStickerView2 -> {
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE

            }
        }

        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.GONE

        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
    }

    /**
     * Stores what a rewarded video should unlock (type, position, item and category) and offers
     * premium or a video. The watermark type gets its own description.
     */
    fun watermarkclick_dialogue(
        type: String,
        position: Int,
        items: t?,
        category: String
    ) {
        typoAdapterPosition = position
        brandsItem = items
        videoAdIntentType = type
        typoCategory = category
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialoagueView = inflater.inflate(R.layout.remove_water_mark_alert_box, null)
        dialogBuilder.setView(dialoagueView)
        dialogBuilder.setCancelable(true)

        val dialogueTitle = dialoagueView.findViewById<View>(R.id.title) as TextView
        val dialogueClose = dialoagueView.findViewById<View>(R.id.close) as ImageView
        val dialogueDescription = dialoagueView.findViewById<View>(R.id.description) as TextView
        val dialogueBuyPremium = dialoagueView.findViewById<View>(R.id.button_buy_premium) as Button

        val dialogueWatchVideo = dialoagueView.findViewById<View>(R.id.watch_video) as Button

        if (type == "fromWatermark") {
            dialogueDescription.text =
                getString(R.string.remove_water_mark_subscription_and_video_ad_1)
        } else
            dialogueDescription.text =
                getString(R.string.remove_water_mark_subscription_and_video_ad)

        val alertDialog = dialogBuilder.create()

        dialogueBuyPremium.setOnClickListener { v ->
            watermarkclickSubscribe(alertDialog, this@PresetActivity, v)
        }

        dialogueWatchVideo.setOnClickListener { v ->
            watermarkclickVideoAd(alertDialog, this@PresetActivity, v)
        }

        dialogueClose.setOnClickListener { v ->
            watermarkclickDismiss(alertDialog, v)
        }
        alertDialog.show()

    }

    // Members the pieces call but none of them declares, written from their callers and twins.

    /** Keeps at most one option view in the selected state. */
    fun selectOption(button: View?) {
        selectedOption?.isSelected = false
        selectedOption = button
        selectedOption?.isSelected = true
    }

    /**
     * Run by an undo or redo, a change's timer finishes at once, so its step is registered while the
     * manager still routes it to the other stack (the timer would land it on the undo stack later).
     */
    private fun finishTimerOnReplay() {
        if (undoManager.isUndoPerformed || undoManager.isRedoPerformed) timerForUndoRedo?.run { cancel(); onFinish() }
    }

    /** Sets the font of a text and, through TypeFaceCountDownTimer, records one undo step per run. */
    fun setTextTypeFace(editText: EditText, typeface: Typeface, tag: String?) {
        if (prevCounter == 0) {
            prevTypeFace = editText.typeface ?: Typeface.DEFAULT
            tagVal = editText.getTag(R.id.fontName)?.toString()
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = TypeFaceCountDownTimer(typeface, this, editText)
        timerForUndoRedo?.start()
        editText.typeface = typeface
        editText.setTag(R.id.fontName, tag)
        currentTypeFace = typeface
        prevCounter++
        finishTimerOnReplay()
    }

    /**
     * Colors a text with an undo step that restores the old color through this method, which
     * registers the redo.
     */
    private fun textSolidColorsItemClick(color: Int, editText: EditText) {
        val oldColor = editText.currentTextColor
        undoManager.registerEvent { textSolidColorsItemClick(oldColor, editText) }
        editText.setTextColor(color)
    }

    /** The neon opacity bar runs 0..10: progress p gives alpha p / 10, so it starts fully opaque. */
    private fun neonOpacityArea() {
        seekbar_text_opacity!!.progress = 10
        seekbar_text_opacity!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (currentNeonView != null) changeTextOpacityNeon(progress / 10f, currentNeonView!!)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = onItemTouchForLayers()

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * The first neon style chosen creates the neon view on the canvas, with an undo step that
     * removes it; later choices restyle the current view. A view deleted or undone off the canvas
     * is replaced by a new one. The view reports its control items here and is dragged by a
     * TextTouchHandler.
     */
    fun openCustomEditingArea(itemValue: String?, layoutEditor: RelativeLayout?, position: Int) {
        // A neon text that was deleted or undone has no parent, so a new one is built.
        if (neonTextView?.parent == null) {
            neonTextView = NewFont(itemValue!!)
            if (neonTextView != null) {
                myoldFontValues = itemValue
                currentNeonView = neonTextView
                neonTextView!!.callbackAttached(callbackNeon)
                neonTextView!!.setOnTouchListener(TextTouchHandler(this, neonTextView!!, this))
                layoutEditor!!.addView(neonTextView)
                addViewForUndoRedoNeon(neonTextView!!, true)
            }
        } else {
            openCustomEditingArea(itemValue, position, false)
        }
    }

    /**
     * Shows a rewarded video with this activity as its listener.
     */
    private fun showvideo_ad() = b_2.showRewarded(this, this)

    /**
     * One visibility entry per sticker row.
     */
    private fun layersModelData(view: NewImageStickerView2) {
        layerModelArray.add(LayerModelNew(view.visibility == View.VISIBLE))
    }

    private fun getWidthHeight(width: Int, height: Int) {
        Log.d("getWidthHeight", "canvas $width x $height")
    }

    /** Keeps the eyedropper wheel centred on the finger over the canvas image. */
    private fun setWheelXY(event: MotionEvent) {
        val wheel = findViewById<ImageView>(R.id.colorWheelDropper)
        val image = findViewById<ImageViewTouch>(R.id.touchImageViewNew)
        wheel.x = image.x + event.x - wheel.width / 2
        wheel.y = image.y + event.y - wheel.height / 2
    }

    /**
     * Also true before the layer list has an adapter.
     */
    private val isListAdapterEmpty get() = (mAdapter?.itemCount ?: 0) == 0

    /**
     * Resets the adjustments and selects brightness again.
     */
    fun resetAdjustmentsonClick() {
        resetAdjustments()
        brightness()
    }

    // State and views of the clickListners version of the editor
    private var isFilterApply = false
    /**
     * Set when an image edit changed the preview; the editor back button restores
     * originalImageUri.
     */
    private var isImageEdited = false
    private var originalImageUri: Uri? = null
    private var filterOriginalUri: Uri? = null
    private var filteredImageUri: Uri? = null
    private var selectedView: View? = null
    private var subselectedView: StickerView? = null
    /**
     * Percent applied to the selected sticker by the opacity Done button.
     */
    private var stickerOpacityPercentage = 100
    private val image_preview get() = findViewById<ImageViewTouch>(R.id.touchImageViewNew)

    /**
     * Selects the layer row at the view's child index.
     */
    private fun setLayerSelectionOfItem(view: View) {
        mAdapter?.setSelection(custom_layout!!.indexOfChild(view))
    }

    /**
     * The save button runs the same save as onSaveImageClick.
     */
    private fun saveImage() = onSaveImageClick(this, findViewById(R.id.saveImage))
}
