package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.CustomPaletteView
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.text.on.photo.quotes.creator.R
import com.lannevan.typoramatextart.R as AppR
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.c0
import d.k.a.o.u
import d.k.a.p.b_2
import java.io.IOException
import o.a.f0
import o.a.p

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a, NewImageStickerView.c_2,
        DoubleTapStickerView.c_2, SelectedColorCallBacks, b_2.b_3,
        MoveViewTouchListener.EditTextCallBacks, TextCallbacks, LayersAdapterNew.LayersCallbacks,
        b_2.a, p, View.OnClickListener, PropertiesBSFragment.Properties,
        EditingToolsAdapter.OnItemSelected, TemplateListener, NeonFontCallBack {


    private var viewCount = 0
    var viewType: f0? = null
    private var selectedItemType: String? = null


    var neonTextView: CustomNeonView? = null

    //ROund view color demo
    private var roundView0: ImageView? = null
    private var roundView1: ImageView? = null
    private var roundView2: ImageView? = null
    private var roundView3: ImageView? = null
    private var roundView4: ImageView? = null
    private var roundView6Text: ImageView? = null
    private var roundNeonColor: ConstraintLayout? = null
    /**
     * Each opening sets from_text_color and resets the neon palette. The picker is brought to the
     * front while the neon controls are hidden.
     */
    fun neonColorPicker(view: View) {


        selectedItemType = "Neon"
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(AppR.a.customPaletteViewTextNeon).setCallBacks(this)
        findViewById<CustomPaletteView>(AppR.a.customPaletteViewTextNeon).reset()
        findViewById<LinearLayout>(AppR.a.neoncolorpicker).bringToFront()
        findViewById<LinearLayout>(AppR.a.neonControlsMain).visibility = View.GONE
        findViewById<ImageView>(AppR.a.neonBack).bringToFront()
        onItemTouchForLayers()

    }

    /**
     * This only works after neonNewColorChecking has run, because roundNeonColor is assigned there
     * and is dereferenced with !!.
     */
    fun neonColorVisibility() {
        findViewById<LinearLayout>(AppR.a.neoncolorpicker)!!.visibility = View.GONE
        findViewById<ImageView>(AppR.a.neonBack)!!.visibility = View.VISIBLE
        roundNeonColor!!.visibility = View.VISIBLE

    }

    /**
     * This must run before neonColorVisibility or any swatch tap. The black fill goes on the view
     * with id neonColorwhite, and the off-white fill goes on neonColorblack. The click listeners
     * follow the same mapping, so each swatch applies the colour it displays.
     */
    fun neonNewColorChecking() {

        roundView0 = findViewById(AppR.a.neonColorblack)
        roundView1 = findViewById(AppR.a.neonColorwhite)
        roundView2 = findViewById(AppR.a.neonColorpink)
        roundView3 = findViewById(AppR.a.neonColoryellow)
        roundView4 = findViewById(AppR.a.neonColordroperimg)
        roundView6Text = findViewById(AppR.a.neonColorpic)
        roundNeonColor = findViewById(AppR.a.neoncolorsroundLayout)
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
        // Stroke and fill use the same colour, so the 1sdp border only enlarges the circle without
        // adding a contrasting edge.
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
        // neonTextView must be non-null when a swatch is tapped; after nullSetBehave, a tap
        // throws.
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
            // from_text_color is cleared when the picker closes and set again when it reopens from
            // the picker swatch.
            TextControlsView.from_text_color = false
        }
        roundView6Text!!.setOnClickListener {

            TextControlsView.from_text_color = true
            neonColorPicker(it)
        }
    }

    /**
     * The view is redrawn once more before the reference is dropped; later neon taps need a new
     * neonTextView.
     */
    fun nullSetBehave() {
        if (neonTextView != null) {
            neonTextView!!.invalidate()
            neonTextView = null
        }
    }


    var newTestBitmap: Bitmap? = null
    var testBitmap: Bitmap? = null
    var adLayout: LinearLayout? = null

    private var fromCamGallery: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Request 100 is handled without checking resultCode. The block runs only if at least one
        // of the four extras is present, so a null data skips it.
        if (requestCode == 100) {
            val myActivityUri = data?.getStringExtra("imageUri")

            val myColorActivity = data?.getStringExtra("color")

            val myActivityUriA = data?.getStringExtra("gradientStart")

            val myActivityUriB = data?.getStringExtra("gradientEnd")

            if (myActivityUri != null || myColorActivity != null || myActivityUriA != null || myActivityUriB != null) {

                // A failed decode is caught separately, so the canvas update below still runs.
                // testBitmap then keeps its previous value.
                try {
                    if (myActivityUri != null) {
                        testBitmap = getBitmap(myActivityUri)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    // If the "onActivityResultUri" extra is missing, !! throws, the catch below
                    // logs it, and no canvas update happens.
                    fromCamGallery = data!!.getStringExtra("onActivityResultUri")!!

                    Log.d("jhbvgv2", myActivityUri.toString())
                    Log.d("jhbvgv3", fromCamGallery.toString())

                    // "fromGallery" passes the uri as the seventh argument and "fromCamera" as the
                    // eighth. Any other value passes uri, colour, and both gradient ends as the
                    // first, second, fifth and sixth arguments.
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
                // newTestBitmap is only overwritten when a bitmap exists, so it keeps the last one
                // decoded.
                if (testBitmap != null) {
                    newTestBitmap = testBitmap
                }


            }

        }

        // The "TEXT" extra can still be null and is passed on unchanged.
        if (requestCode == 2060 && resultCode == Activity.RESULT_OK && data != null) {
            getNewText(data.getStringExtra("TEXT"))
        }
    }


    override fun onAddViewListener(viewType: f0?, numberOfAddedViews: Int) {
        viewCount = numberOfAddedViews
        // A null viewType throws here, after viewCount has already been updated.
        this.viewType = viewType!!
    }

    override fun onAddColorCodeClicked() {}

    override fun onAddColorCodeForText() {}

    override fun onBackPressed() {
        // Back first closes the sticker container and restores the editor panels. Normal back
        // handling runs only when that container is not visible.
        if (findViewById<ConstraintLayout>(AppR.a.sticker_main_container).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(AppR.a.addTextMain).visibility = View.VISIBLE
            findViewById<RelativeLayout>(AppR.a.backgrImgClick).visibility = View.VISIBLE
            findViewById<FrameLayout>(AppR.a.editorStickerLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(AppR.a.sticker_main_container).visibility = View.GONE
            findViewById<RelativeLayout>(AppR.a.editorToplayout).visibility = View.VISIBLE
        } else {
            loadBackPressed()
        }
    }

    override fun onBillingInitialized() {
        // When the check passes, the four pro badges and the ad layout are hidden; otherwise both
        // are shown.
        if (d.k.a.i.a.c(billingProcessor, this)) {
            findViewById<ImageView>(AppR.a.chooseSizePro).visibility = View.GONE
            findViewById<ImageView>(AppR.a.layersPro).visibility = View.GONE
            findViewById<ImageView>(AppR.a.savePro).visibility = View.GONE
            findViewById<ImageView>(AppR.a.editorPro).visibility = View.GONE

            u.a.i(true)
            if (adLayout != null) {
                adLayout!!.visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(AppR.a.chooseSizePro).visibility = View.VISIBLE
            findViewById<ImageView>(AppR.a.layersPro).visibility = View.VISIBLE
            findViewById<ImageView>(AppR.a.savePro).visibility = View.VISIBLE
            findViewById<ImageView>(AppR.a.editorPro).visibility = View.VISIBLE

            u.a.i(false)
            if (c0.a.h(this@PresetActivity)) {
                if (adLayout != null) {
                    adLayout!!.visibility = View.VISIBLE
                    // post defers loadAd until after the visibility change has been queued on the
                    // UI thread.
                    adLayout!!.post { b_2.a.loadAd() }
                }
                // Failures from these calls are logged so billing initialisation does not crash
                // the activity.
                try {
                    b_2.a.k()
                    b_2.a.j()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {}
    override fun onBillingError(errorCode: Int) {
        // Only error code 3 is handled. It repeats the ad path of onBillingInitialized, but leaves
        // the pro badges unchanged and does not catch exceptions from j.
        if (errorCode == 3) {
            u.a.i(false)
            if (c0.a.h(this@PresetActivity)) {
                if (adLayout != null) {
                    adLayout!!.visibility = View.VISIBLE
                    adLayout!!.post { b_2.a.loadAd() }
                }
                b_2.a.j()
            }
        }
    }
}
