package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdError
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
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
import java.io.File
import o.a.f0
import o.a.p
import o.a.r

class PresetActivity : CompactActivity(), j_2.b_2,
    n_2.a, NewImageStickerView.c_2, DoubleTapStickerView.c_2,
    SelectedColorCallBacks, b_2.b_3,
    MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks,
    LayersAdapterNew.LayersCallbacks, b_2.a, p,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected, TemplateListener,
    NeonFontCallBack {

    lateinit var startGrad:String


    var newCustomSticker: NewImageStickerView? = null
        private set
    var stickercount = 0
        private set
    internal var selectedlayerPosition = 0
    lateinit var progess: Dialog
    var mPhotoEditor: r? = null
    var currentView: View? = null
    var currentEditText: EditText? = null
    var custom_layout: RelativeLayout? = null
    var viewCount = 0
        private set
    var viewType: f0? = null
        private set


    var selectedOptionss: String? = null
        private set
    internal lateinit var root: File
    var rootPath: String? = null

    var specialText: String? = null
        private set


    var opacity: RelativeLayout? = null
        private set
    var opacity_area: RelativeLayout? = null
        private set
    var neon_size_area: RelativeLayout? = null
        private set
    var rotation_area: RelativeLayout? = null
        private set
    var shadow_area: RelativeLayout? = null
        private set
    var neonTextView: CustomNeonView? = null
        private set
    var viewEyeDropper: View? = null
        private set
    var roundView6Text: ImageView? = null
        private set
    var roundView0: ImageView? = null
        private set
    var roundView1: ImageView? = null
        private set
    var roundView2: ImageView? = null
        private set
    var roundView3: ImageView? = null
        private set
    var roundView4: ImageView? = null
        private set

    var neonOldColor: Int? = null
        private set
    var rotation_circle: CircularRulerView? = null
        private set
    var seekbar_text_opacity: SeekBar? = null
        private set
    var NeonSize: RulerView? = null
        private set

    var prevTypeFace: Typeface? = null
        private set
    var typefaceName: String? = null
        private set
    var tagVal: String? = null
        private set
    var styles_neon: androidx.recyclerview.widget.RecyclerView? = null
        private set
    var toolTipLayoutText: RelativeLayout? = null
        private set
    var planTextEditBoolen = false
    lateinit var planTextToolTip: RelativeLayout
    var selectedItemType: String? = null
        private set
    var roundNeonColor: ConstraintLayout? = null
        private set
    var old_itemValue: String? = null
        private set
    val oldOrderChosenInActivity: MutableList<Int>
    var newOrderChosenAdapter: MutableList<Int>? = null
        private set
    var oldTag: String? = null
        private set
    var timerForUndoRedo: CountDownTimer? = null
        private set

    var undoManager: UndoRedoManager? = null
        private set

    var isBlur = false
    var isFilter = false
    var isInEditMode = false
    var isOverlay = false
    lateinit var newPlainText: String
    var newTestBitmap: Bitmap? = null
    var testBitmap: Bitmap? = null
    internal var overLayBitmap: Bitmap? = null
    var overlayFragment: d.k.a.h.d_2? = null
    var overlay_alpha = 100
    var prevCounter = 0
    var prevValueFloat = 0f
    var prevValueInt = 0
    var progressChangedValue = 0
    var styleTextBoolen = false
    lateinit var styleTextMainLayout: FrameLayout
    lateinit var typographyMainLayOut: FrameLayout
    var typoAdapterPosition = 0
    var typoCountor = 0
    var typoCategory: String? = null
    var videoAdIntentType: String? = null
    var utilis: e0? = null
    var uri = ""
    val SATURATION: String
    val RESET: String
    val VIGNETE: String
    /**
     * Holds 31 entries, so an index into it must be between 0 and 30.
     */
    val widthList = arrayOf(
        "1080", "1080", "1080", "1080", "1200", "1200", "1640", "1080", "1200", "1920",
        "2048", "1536", "2040", "1080", "2048", "2048", "2048", "1200", "1200", "1500", "2560", "1280", "1080",
        "1400", "1200", "1344", "728", "900", "1280", "1350", "1920"
    )


    /**
     * Null or empty text is ignored, and so is any text arriving while no neon view exists, so the
     * current neon text is never blanked.
     */
    fun getNewText(s: String?) {
        if (s != null && !TextUtils.isEmpty(s)) {
            if (neonTextView != null) {
                setTxt(neonTextView!!, s)
            }
        }
    }

    override fun getSelectedTemplateTextStyle(style: o.a.c0) {
        // The template size is truncated to fit the SeekBar's integer progress, for example 24.7
        // becomes 24.
        findViewById<SeekBar>(R.id.styleTextsizeRuler)!!.progress = style.b().toInt()
    }

    override fun getSelectedView(view: View) {
        mPhotoEditor!!.h()
    }


    /**
     * utilis must be set before this runs, because the "editor_probtn" event is recorded before
     * the subscription screen opens.
     */
    fun goProIntentFun(view: View) {
        utilis!!.g(this, "editor_probtn")
        startActivity(Intent(this, SubscriptionActivity::class.java))
    }

    fun heightWidthText(width: String, height: String) {
        // Shown as width then height, for example "1080x1920".
        findViewById<TextView>(R.id.ratioHWtxt).text = width + "x" + height
    }

    /**
     * If custom_layout is null, neither type branch runs, but addTextMain and backgrImgClick are
     * still made visible. addTextMain is shown in every case.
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

    fun hideStyleTextControls() {
        val saveSettings = o.a.x.a()
            .f(false)
            .g(true)
            .a()
        ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
        if (mPhotoEditor != null) {
            // PlanTextBottomLayout is hidden only from the save callback, on success and on
            // failure alike. When mPhotoEditor is null no save runs and the layout stays as it
            // was.
            mPhotoEditor!!.p(
                "filePath",
                saveSettings,
                object : r.OnSaveListener {

                    override fun onSuccess(imagePath: String) {
                        findViewById<View>(R.id.PlanTextBottomLayout).visibility = View.GONE
                    }

                    override fun onFailure(exception: Exception) {
                        findViewById<View>(R.id.PlanTextBottomLayout).visibility = View.GONE
                    }
                })
        }
    }

    /**
     * The order matters: the edit text border is cleared and the style controls are closed before
     * the sticker handles and the tool tip are hidden, and the eye dropper is turned off last.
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

    fun highLightViewFromLayers(position: Int) {
        val childAt = custom_layout!!.getChildAt(position)
        // A child index from the layers list must lie within custom_layout's child count, because
        // getChildAt returns null past the end. A visibility of 0 is View.VISIBLE, so layers the
        // user has hidden are never selected.
        if (childAt.visibility == 0) {
            // Each branch clears the selection state of the other two view kinds, so only one
            // layer type looks active at a time.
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
            } else if (childAt is NewImageStickerView) {
                disableNeonView()
                currentView = childAt
                // The previously selected sticker's handles are hidden before the reference is
                // replaced, otherwise the old sticker would keep its controls showing.
                if (newCustomSticker != null && newCustomSticker != null) {
                    newCustomSticker!!.setControlItemsHidden(true)
                }
                newCustomSticker = currentView as NewImageStickerView
                hideToolTips()
                doneAll()
                // hideToolTips has just hidden the controls of newCustomSticker, which is now this
                // child, so they are shown again only after it.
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

    fun imageForLayersClick() {
        // Layer taps are ignored while the ratio picker or the colour wheel dropper is open, so
        // those panels are not closed underneath the user.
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
            // newCustomSticker may be null when no sticker exists. The exception is caught and
            // logged so the remaining panels below still get hidden.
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
     * All six adjustment buttons share this activity's onClick, which tells them apart by view id.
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
}
