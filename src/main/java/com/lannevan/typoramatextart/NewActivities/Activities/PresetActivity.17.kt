package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditActivityUtils
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.lannevan.typoramatextart.views.ShapeLayout
import com.text.on.photo.quotes.creator.R

import d.k.a.h.d_2
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.c0
import d.k.a.o.e0
import d.k.a.p.b_2

import it.sephiroth.android.library.imagezoom.ImageViewTouch

import java.util.ArrayList
import o.a.f0
import o.a.p
import o.a.r

import text.maineditor.PhotoEditorView

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a, NewImageStickerView.c_2,
    DoubleTapStickerView.c_2, SelectedColorCallBacks,
    b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener,
    NeonFontCallBack {

    lateinit var styleTextMainLayout: FrameLayout
    private var uri = ""
    private var adLayout: LinearLayout? = null
    private var utilis: e0? = null
    private var colorGradBoolean = true
    lateinit var layerHide: ImageView
    private var mainBitmap: Bitmap? = null
    private var imageUriString: String? = null
    lateinit var editActivityUtils: EditActivityUtils
    private lateinit var appPath: String
    var selectedItemType: String? = null
    private var mPhotoEditorView: PhotoEditorView? = null
    var mPhotoEditor: r? = null
    internal var mWonderFont: Typeface? = null
    private var font_file_names: ArrayList<String>? = null
    private var overlayFragment: d_2? = null
    private var viewType: f0? = null
    private var viewCount = 0
    private var bg_item: Bg_Item? = null
    private var newCustomSticker: NewImageStickerView? = null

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
        // A transparent background shows only the dialog layout. Back and outside touches cannot
        // dismiss it.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        progess.setCancelable(false)
        (findViewById<View>(R.id.editorToplayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.blured_layoutNew) as ShapeLayout).resetShapeSize(0)
        try {
            // getStringExtra returns null for a missing extra. The resulting exception is caught,
            // so uri keeps its empty default and the later checks read an empty path.
            uri = intent.getStringExtra("imageUri")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val myColorActivity = intent.getStringExtra("color")
        val startGrad1 = intent.getStringExtra("gradientStart")
        val endGrad1 = intent.getStringExtra("gradientEnd")
        val camURI: String? = intent.getStringExtra("camimageUri")
        val galleryURI: String? = intent.getStringExtra("galleryimageUri")
        // Branch order sets precedence. A uri containing "Backgrounds" beats the camera extra,
        // camera beats gallery, and color or gradient is used only when no image extra matched. If
        // nothing matches, the canvas is not set here.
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
        // decodeFile treats the string as a file path and returns null when it cannot decode it,
        // for example with an empty uri. mainBitmap can therefore be null from here on.
        mainBitmap = BitmapFactory.decodeFile(imageUriString)
        if (myColorActivity != null) {
            colorIntent = myColorActivity
            colorGradBoolean = true
        }
        // Both gradient ends must arrive together. If only one is present, the other's !! throws
        // here. Because this runs after the color check, a gradient overrides a solid color and
        // leaves colorGradBoolean false.
        if (startGrad1 != null || endGrad1 != null) {
            startGrad = startGrad1!!
            endGrad = endGrad1!!
            colorGradBoolean = false
        }
        (findViewById<View>(R.id.textControlsView) as TextControlsView).setCallBack(this)
        editActivityUtils = EditActivityUtils(this)
        appPath = c0.c(this)
        try {
            // "fonts" is appended with no separator, so appPath has to end with one. If the
            // NullPointerException is caught, font_file_names stays null.
            font_file_names = editActivityUtils.GetFiles(appPath + "fonts")
        } catch (e: NullPointerException) {
        }

        bg_item = Bg_Item(this)
        val neons_recyclerEditor = findViewById<View>(R.id.neons_recyclerEditor) as RecyclerView
        // Item changes do not resize the list, so it can skip relayout.
        neons_recyclerEditor.setHasFixedSize(true)
        clickListners()
        callingAdapters()
        overlayFragment = d_2()
        // Shared by the three opacity seekbar listeners
        var checkForOpac = false
        // 255 is the top of the alpha range, so every opacity bar starts fully opaque.
        findViewById<SeekBar>(R.id.typoOpSeekbar).max = 255
        findViewById<SeekBar>(R.id.typoOpSeekbar).progress = 255
        findViewById<SeekBar>(R.id.typoOpSeekbar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                // b is the fromUser flag. The last seekbar moved decides the value, and
                // programmatic progress changes store false.
                checkForOpac = b
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<SeekBar>(R.id.bordersOpSeekbar).max = 255
        findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = 255
        findViewById<SeekBar>(R.id.bordersOpSeekbar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                checkForOpac = b
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).max = 255
        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).progress = 255
        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                checkForOpac = b
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        doubleTapImageMove()
        // The canvas is a fixed 1080 by 1080 square.
        set_dimesions_of_layout("1080", "1080")
        styleTextMainLayout.visibility = View.GONE
        (findViewById<View>(R.id.typograpgh_containerNew) as FrameLayout).visibility = View.GONE
        (findViewById<View>(R.id.rv_styleText) as RecyclerView).visibility = View.VISIBLE
        toolTipText()

        findViewById<ImageView>(R.id.imageForLayer)!!.setOnClickListener {
            // The preview and top bar are hidden before the emptiness check, so they stay hidden
            // even when only the toast is shown.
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
        // Pinch scaling of text defaults to on when the extra is absent.
        val pinchTextScalable = intent.getBooleanExtra("PINCH_TEXT_SCALABLE", true)
        // If the editor view is not found, mPhotoEditor stays null and the g call below is
        // skipped.
        mPhotoEditor = mPhotoEditorView?.let {
            r.a(this, it)
                .d(pinchTextScalable)
                .a()
        }
        mPhotoEditor?.g(this)
        // createFromAsset throws if the font asset is missing.
        mWonderFont = Typeface.createFromAsset(assets, "Aclonica.ttf")
        val imageView = findViewById<ImageView>(R.id.watermark_img)
        d.c.a.b_2.u(this).j(R.drawable.watermark_gif)
            .u0(imageView)
        // An empty listener still makes the watermark clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        imageView.setOnClickListener {}
    }

    override fun onDoneClicked() {
        onItemTouchForLayers()
        // selectedItemType must be set before Done, or the !! throws. Any type other than the
        // three named ones falls through to the decoration controls.
        when (selectedItemType!!) {
            "Neon" -> neonColorVisibility()
            "TextTemplate" -> styleTColorVisibility()
            "Typo" -> {
                findViewById<View>(R.id.typoBack).visibility = View.VISIBLE
                findViewById<View>(R.id.tooltipcolorpicker).visibility = View.GONE
                findViewById<View>(R.id.colorsroundLayout).visibility = View.VISIBLE
            }
            else -> {
                findViewById<View>(R.id.decorColorOpL).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.decorBack).visibility = View.VISIBLE
                findViewById<View>(R.id.tooltipcolorpickerDecor).visibility = View.GONE
                findViewById<View>(R.id.colorsDecorroundLayout).visibility = View.VISIBLE
            }
        }
    }

    override fun onEditTextChangeListener(rootView: View?, text: String?, txtObj: o.a.a0) {
        TextEditorDialogFragment.show(
            this,
            text.toString(), txtObj.t()!!.a(), "styleText"
        )
            .setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
                override fun onDone(inputText1: String?, colorCode: Int) {
                    // Only onDone writes text back; onDoneStyle leaves the object unchanged.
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
        d.j.a.b_2(touchImageViewNew,
            object : d.j.a.b_2.a {
                override fun onColorSelected(color: Int) {
                    try {
                        if (selectedItemType == "Neon") {
                            setNeonColorsFromColorPicker(color)
                        } else if (selectedItemType == "TextTemplate") {
                            // The picked int is ARGB and toHexString drops leading zeros.
                            // 0xFF112233 gives "#ff112233", which parses back unchanged. A fully
                            // transparent 0x00112233 gives "#112233", which parses as opaque.
                            // 0x05112233 gives seven digits, which parseColor rejects, and the
                            // catch below absorbs that.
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
                    setViewEyeDropper(view)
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


    override fun onEyeDropperTextShadowClicked(
        shadowX: Float,
        shadowY: Float,
        shadowRadius: Float,
        shadowColor: Int
    ) {
        onItemTouchForLayers()
        // The layer button is hidden and made unclickable while the shadow dropper is active.
        findViewById<View>(R.id.colorWheelDropper).visibility = View.VISIBLE
        findViewById<View>(R.id.imageForLayer).isClickable = false
        findViewById<View>(R.id.imageForLayer).visibility = View.GONE
        colorWheelXY()
        val touchImageView: ImageViewTouch = findViewById<View>(R.id.touchImageViewNew) as ImageViewTouch
        d.j.a.b_2(
            touchImageView,
            object : d.j.a.b_2.a {
                override fun onColorSelected(color: Int) {
                    // Shadow offsets and radius are the values captured when the dropper opened.
                    // With no currentEditText, the picked color is ignored.
                    if (currentEditText != null) changeTextShadow(shadowRadius, shadowX, shadowY, color, currentEditText!!)
                }
            }, object : d.j.a.b_2.b_3 {
                override fun onSelectionStart(event: MotionEvent, view: View) {
                    setViewEyeDropper(view)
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
     * Closes the layers panel and restores the top bar. The done and eyedropper handlers call it
     * first.
     */
    fun onItemTouchForLayers() {
        (findViewById<View>(R.id.layersRecycler) as RecyclerView).visibility = View.GONE
        (findViewById<View>(R.id.layersMainLayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.layerstoolbar) as Toolbar).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE
    }

    fun onLogoSize(progress: Int) {
        // Ignored until a custom sticker has been set.
        if (newCustomSticker != null) changeLogoSize(progress, newCustomSticker!!)
    }

    override fun onNudge(progress: Int) {
    }

    override fun onOpacityChanged(opacity: Int) {
    }

    override fun onPurchased(purchase: Purchase) {
    }

    override fun onRemoveViewListener(type: f0?, viewCount: Int) {
        // The count is stored before the visibility checks below read it.
        this.viewCount = viewCount
        styleTextMainLayout.visibility = View.GONE
        (findViewById<View>(R.id.typograpgh_containerNew) as FrameLayout).visibility = View.GONE

        (findViewById<View>(R.id.backgrImgClick) as RelativeLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.addTextMain) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.layersRecycler) as RecyclerView).visibility = View.GONE
        (findViewById<View>(R.id.layersMainLayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.layerstoolbar) as Toolbar).visibility = View.GONE
        findViewById<View>(R.id.editorToplayout).visibility = View.VISIBLE

        // type must be non-null here. Removing a text view switches viewType to IMAGE and shows
        // the style list again.
        if (type!! == f0.TEXT) {
            viewType = f0.IMAGE
            (findViewById<View>(R.id.rv_styleText) as RecyclerView).visibility = View.VISIBLE
        }
        // With no views left, the style list is shown whatever type was removed.
        if (this.viewCount == 0) {
            (findViewById<View>(R.id.rv_styleText) as RecyclerView).visibility = View.VISIBLE
        }
    }


    var currentEditText: EditText? = null
}
