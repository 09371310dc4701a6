package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.EditActivityUtils
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.c0
import d.k.a.o.e0
import d.k.a.o.t
import d.k.a.p.b_2
import d.k.a.q.k_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import o.a.p

@Suppress("ALL", "PrivatePropertyName", "VariableName")
class PresetActivity : CompactActivity(), j_2.b_2, n_2.a,
    NewImageStickerView.c_2, DoubleTapStickerView.c_2,
    SelectedColorCallBacks, b_2.b_3,
    MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks,
    b_2.a, p,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {

    // vars
    lateinit var editActivityUtils: EditActivityUtils
    var bitmaps: Bitmap? = null
    var custom_layout: RelativeLayout? = null
    var currentView: View? = null
    var currentPlainTextSticker: DoubleTapStickerView? = null
    var currentNeonView: CustomNeonView? = null
    var currentEditText: EditText? = null
    internal var container_height = "1000"
    internal var container_width = "1000"
    internal var blurImageQualitySize = 300
    var uri = ""
    lateinit var alert_dialog: Dialog
    var doubleTapSticker: DoubleTapStickerView? = null
    var currentTypeFace: Typeface? = null
    var callbackNeon: NeonFontCallBack = this
    lateinit var colorIntent: String
    var current_filter: d.r.a.c.a? = null
    private var utilis: e0? = null

    var colorGradBoolean = true
    var backGroundType = 0
    var clrrrr: Int? = null
    var allViewsArray: ArrayList<View> = ArrayList()
    lateinit var undoManager: UndoRedoManager
    var editingWindowY = 0
    var brandsItem: t? = null
    var typoAdapterPosition = 0
    var selectedlayerPosition = 0

    // For Typo and Templates category
    var videoAdIntentType: String? = null
    var typoCategory: String? = null
    private var mTemplatesAdapter: TemplateAdapter? = null

    // Adapter
    lateinit var bordersadapter: k_2

    // layouts
    lateinit var addTeXtMain: LinearLayout
    lateinit var bordersColorControlsLayOut: ConstraintLayout
    lateinit var decorColorOPL: ConstraintLayout

    // Ads Variable
    var ad_view_container: FrameLayout? = null
    var adLayout: LinearLayout? = null
    var adView: AdView? = null

    var bg_item: Bg_Item? = null

    var defaultTemplate: o.a.g0.b_2? = null

    // Billing Variable
    lateinit var billingProcessor: j_2

    lateinit var backgrImgCliCk: RelativeLayout
    var blur = 0
    var isBlur = false
    internal var bluredBitmap: Bitmap? = null
    lateinit var adapter: k_2
    lateinit var decorationBottomLayOut: FrameLayout

    /**
     * Puts bg_item back to its stored defaults and pushes neutral values to the image. The
     * defaults are in bg_item's own scale, while the apply calls receive zero.
     */
    fun resetAdjustments() {
        onItemTouchForLayers()
        bg_item?.setBrightness(255)
        bg_item?.setSaturation(100)
        bg_item?.setContrast(10)
        bg_item?.setExposure(0)
        bg_item?.setVignete(0)
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.blured_Image_new).setImageBitmap(null)
        // Blur is only undone if it was applied, and the flag is cleared afterwards whether or not
        // it was set.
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
     * Restores every adjustment icon and label to the unselected look, then calls brightness().
     */
    fun resetViews() {
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.brightImg).setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.contrastImg).setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.saturationImg).setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.exposureImg).setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.blurImg).setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.resetBtn).setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

        findViewById<TextView>(com.lannevan.typoramatextart.R.id.blurTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.brightTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.saturationTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.exposureTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.contrastTxt).setTextColor(ContextCompat.getColor(this, R.color.selectionColor))
        brightness()
    }

    override fun rewardedAdFailedToShowFullScreenContent(e1: AdError) {
        Toast.makeText(this, "Rewarded Ad not loaded", Toast.LENGTH_LONG).show()
    }

    override fun rewardedAdDismissedFullScreenContent() {

    }

    override fun rewardedAdShowedFullScreenContent() {

    }

    override fun rewardedAdUserEarnedReward(rewardItem: RewardItem) {
        // The type must be set before the ad is shown, together with typoAdapterPosition and, for
        // stickers, brandsItem. The !! throws if the needed object is null. An unknown or null
        // type grants nothing.
        when (videoAdIntentType) {
            "fromTypo" -> utilis!!.m(typoAdapterPosition, this, typoCategory)

            "fromStickers" -> utilis!!.k(typoAdapterPosition, brandsItem!!, this)

            "fromStyleText" -> mTemplatesAdapter!!.itemClick(typoAdapterPosition)

            "fromWatermark" -> findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.watermark_main_layout).visibility = View.GONE
        }
    }

    /**
     * Returns a new filtered bitmap rotated about the origin. For 90 or 270 degrees its width and
     * height are swapped relative to source.
     */
    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    //This method lets users to instantly change the saturation of the image
    fun saturationChanged(saturation: Int, f: Boolean = false) {
        // The undo/redo path registers the inverse step and moves the seekbar. Setting a different
        // progress fires onProgressChanged, which re-enters here with f = false, so no extra undo
        // entry is created from that echo.
        if (f) {
            Log.e("SaturationSeekbar", "udno $saturation")
            undoManager.registerEvent { saturationChanged(saturation, true) }
            findViewById<SeekBar>(com.lannevan.typoramatextart.R.id.saturationSeekbarNew)?.progress = saturation
        } else {
            Log.e("SaturationSeekbar", saturation.toString())
        }
        // bg_item stores the raw seekbar progress, while applySaturation gets it shifted so 50 is
        // the midpoint. For example, progress 80 is stored as 80 and applied as 30.
        val s = saturation - 50
        //Update the saturation in bg item
        bg_item?.setSaturation(saturation)
        applySaturation(s)
    }

    fun saturationSeekbarFun() {
        //This method lets users to instantly change the saturation of the image
        findViewById<SeekBar>(com.lannevan.typoramatextart.R.id.saturationSeekbarNew).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                saturationChanged(i)
            }

            // Records the value from before the drag so the whole drag can be stepped back as one
            // change. Failures, including an uninitialised undoManager, are only logged so the
            // drag still works.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val saturation = findViewById<SeekBar>(com.lannevan.typoramatextart.R.id.saturationSeekbarNew)!!.progress
                try {
                    undoManager.registerEvent { saturationChanged(saturation, true) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Records the value at the end of the drag as the counterpart of the one taken at the
            // start.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val saturation = findViewById<SeekBar>(com.lannevan.typoramatextart.R.id.saturationSeekbarNew)!!.progress
                try {
                    undoManager.registerEvent { saturationChanged(saturation, true) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @Throws(IOException::class)
    fun saveImageInternalDirectory(bitmap: Bitmap, filename: String): String {
        val root = c0.d(this)
        val myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val file = File(myDir, filename)
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        return file.toString()
    }

    // Saves the final image and returns the path of the saved file
    fun saveMediaToStorage(bitmap: Bitmap): String? {
        //Generating a file name
        val filename = "img_" + System.currentTimeMillis() + ".png"
        var savedImagePath: String? = null
        var fos: OutputStream? = null
        //If Android 10+ use the scoped storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            applicationContext?.contentResolver?.also { resolver ->
                val videoCollection: Uri
                // This becomes the relative path "Download/TextureArt"; File drops the trailing
                // slash.
                val file = File(Environment.DIRECTORY_DOWNLOADS, "TextureArt/")
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, file.toString())
                }
                // resolver.insert returns null when the row can't be created. Then fos stays null,
                // nothing is written and null is returned.
                videoCollection = MediaStore.Files.getContentUri("external_primary")
                val imageUri = resolver.insert(videoCollection, contentValues)
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            val pathVal = c0.d(this)
            val file = File(pathVal)
            if (!file.exists()) {
                file.mkdirs()
            }

            val image = File(file, filename)
            // Before Android 10 the path is set before any bytes are written, so it is returned
            // even if compression fails partway.
            savedImagePath = image.toString()
            fos = FileOutputStream(image)
        }
        // On Android 10 and later, the returned path is not the MediaStore entry. It is a second
        // copy written to the internal folder after the shared copy succeeds, so the method
        // returns null if the insert or the stream open failed.
        fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.flush()
            it.close()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savedImagePath = saveImageInternalDirectory(bitmap, filename)
            }
        }
        return savedImagePath
    }

    fun selectButtonClick(position: Int) {
        selectedlayerPosition = position
    }

    /**
     * Exactly one of the five labels gets the selected colour. The other four are reset so earlier
     * highlights don't linger.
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
     * Does nothing when no neon view is current. Clearing gradientCondition makes the view use the
     * solid colour instead of a gradient.
     */
    fun setCustomSelectedColor(color: Int) {
        currentNeonView?.let {
            it.invalidate()
            it.gradientCondition = false
            it.setSolidColorGradient(color, false)
        }
    }
}
