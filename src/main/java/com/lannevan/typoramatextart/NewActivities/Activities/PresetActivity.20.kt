package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.Models.LayerModelNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.u
import d.k.a.p.b_2
import d.k.a.q.k_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import java.io.File
import java.io.IOException
import java.util.ArrayList
import o.a.p
import o.a.r

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a, NewImageStickerView.c_2, DoubleTapStickerView.c_2,
    SelectedColorCallBacks, b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener, NeonFontCallBack {


    var NeonSize: RulerView? = null
    private var bitmaps: Bitmap? = null
    private var currentEditText: EditText? = null
    private var currentNeonView: CustomNeonView? = null
    private var current_filter: d.r.a.c.a? = null
    lateinit var editorStickerLayOut: FrameLayout
    lateinit var endGrad: String
    var filterOld: d.r.a.c.a? = null
    lateinit var framsadapter: k_2
    var fromCamera = false
    var fromUserNew = false
    var imageUriString: String? = null
    var isFilter = false
    var isInEditMode = false
    var isOverlay = false
    var isfromBlack = false
    var item_color_text: RelativeLayout? = null
    lateinit var layerHide: ImageView
    var layersFirstRun = false
    var mAdapter: LayersAdapterNew? = null
    var mPhotoEditor: r? = null
    var mainBitmap: Bitmap? = null
    var myActivityUri: String? = null
    var myColorActivity: String? = null
    var myGradientDrawable: GradientDrawable? = null
    var myOldOverlay: String? = null
    var myoldFontValues: String? = null
    var neonOldColor: Int? = null
    var neonTextView: CustomNeonView? = null
    var neon_size_area: RelativeLayout? = null
    var newCustomSticker: NewImageStickerView? = null
    lateinit var newPlainText: String
    var newTestBitmap: Bitmap? = null
    var old_itemValue: String? = null
    var opacity: RelativeLayout? = null
    var opacity_area: RelativeLayout? = null
    internal var overLayBitmap: Bitmap? = null
    var overlayFragment: d.k.a.h.d_2? = null
    var planTextEditBoolen: Boolean = false
    lateinit var planTextToolTip: RelativeLayout
    var prevCounter = 0
    var prevValueFloat = 0f
    var prevValueInt = 0
    lateinit var progess: Dialog
    var progressChangedValue = 0
    internal lateinit var root: File
    var rotation_area: RelativeLayout? = null
    var rotation_circle: CircularRulerView? = null
    var roundNeonColor: ConstraintLayout? = null
    var roundView0: ImageView? = null
    var roundView1: ImageView? = null
    var roundView2: ImageView? = null
    var roundView3: ImageView? = null
    var roundView4: ImageView? = null
    private var testBitmap: Bitmap? = null
    var overlay_alpha: Int = 100
    var rootPath: String = ""
    var prevTypeFace: Typeface = Typeface.DEFAULT
    var font_file_names: ArrayList<String>? = null
    var gradientAngle: Int? = null
    var myOldAlpha = 0
    private var backGroundType = 0
    var fromCamGallery: String = ""
    var newOrderChosenAdapter: List<Int> = ArrayList()
    var layerModelArray: ArrayList<LayerModelNew> = ArrayList()
    var oldTag: String? = null
    private var undoManager = UndoRedoManager()


    fun setFiltertoImageView(filterOld: d.r.a.c.a?) {
        onItemTouchForLayers()
        // The previous filter is passed here because the parameter shadows the field and
        // this.filterOld is only reassigned below.
        applyUndoRedoFilter(this.filterOld)
        // A null filter restores the unfiltered testBitmap and clears the filter state.
        if (filterOld == null) {
            findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(testBitmap)
            // When fromCamera is true, only the touch view shows the image, so filterImageViewNew
            // is left empty.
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
                // The filter runs on a mutable ARGB_8888 copy, so testBitmap stays unfiltered and
                // can be filtered again later. If testBitmap is null, the resulting exception is
                // caught below.
                val bitmap = filterOld.c(testBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
                current_filter = filterOld
                isFilter = true
                findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(bitmap)
                if (!fromCamera) {
                    findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(bitmap)
                }
                // isFilter stays true only when b() on the applied filter returns non-null.
                if (filterOld.b() == null) {
                    isFilter = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    fun setPlainTextColorsFromColorPicker(color: Int) {
        // The current color is captured before the change, so the registered undo step restores
        // it.
        var oldColorValue = currentEditText!!.currentTextColor
        undoManager.registerEvent {
            currentEditText?.setTextColor(oldColorValue)
        }

         currentEditText?.setTextColor(color)
            }
    fun setNeonColorsFromColorPicker(color: Int) {
        // This stores the newly picked color, not the one being replaced.
        neonOldColor=color
        // Read before setCustomSelectedColor runs, so undo gets the color shown before this pick.
        val oldNeonColor = currentNeonView!!.neonfont!!.currentTextColor
        undoManager.registerEvent {
            currentNeonView!!.neonfont!!.setTextColor(oldNeonColor)
        }

            // For an opaque color, toHexString gives 8 digits, e.g. 0xFFFF0000 becomes
            // "#ffff0000", which parseColor reads as AARRGGBB.
            setCustomSelectedColor(Color.parseColor("#" + Integer.toHexString(color)))

    }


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

        // Both views are cleared right after this, so neither keeps a reference to the recycled
        // bitmap.
        bitmaps?.recycle()
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setColorFilter(null)
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageDrawable(null)
        findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
        findViewById<ImageView>(R.id.filterImageViewNew).setColorFilter(null)
        findViewById<ImageView>(R.id.filterImageViewNew).setImageDrawable(null)

        // A failure in resetViews is only logged, so the new background is still applied.
        try {
          resetViews()

        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        // Only the first non-null source is used, in this order: activity uri, solid color,
        // gradient (needs both ends), picker uri, camera path.
        if (myActivityUris != null) {
            fromCamera = false
            Log.d("myPickerImage", "from bg")
            // When u.d() is true, the change goes through the undo-aware handler; otherwise it is
            // applied directly and backGroundType records the kind (1 image, 2 color, 3 gradient,
            // 4 camera).
            if ( u.d())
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
                // If getBitmap throws, testBitmap keeps its earlier value, and that bitmap is
                // shown again.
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
            Log.d("myColor",u.d().toString())
            if (u.d())
            {
                undoRedoForOnActivityColorPicker(myColorActivitys)
            }else {
                backGroundType = 2
                myColorActivity = myColorActivitys
                    // The color string arrives without '#', e.g. "FF5722" becomes "#FF5722". An
                    // unparsable value makes parseColor throw, and nothing here catches it.
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setColorFilter(Color.parseColor("#$myColorActivitys"))
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivitys"))

                    findViewById<ImageView>(R.id.filterImageViewNew).setColorFilter(Color.parseColor("#$myColorActivitys"))
                    findViewById<ImageView>(R.id.filterImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivitys"))
                }

        } else if (startcolorGra != null && endColorGra != null) {
            // fromCamera is set for gradients too, so a later filter leaves filterImageViewNew
            // untouched.
            fromCamera = true
            val startColor = startcolorGra
            val endColor = endColorGra
            clearBackGround()
            if (u.d())
            {
                Log.d("myColorgrad","Calling grad if")
                // Unlike the solid color, gradient colors must already include '#', e.g.
                // "#000000".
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
            if ( u.d())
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
            // Set before the branch so the camera type is recorded on the undo path as well.
            backGroundType = 4
            if (u.d())
            {
                Log.d("cameraljg","if")
                undoRedoForOnActivityCameraPicker( fromCameras)
            }else
            {
                backGroundType = 4
                fromCamera = true
                try {
                    val ei = ExifInterface(fromCameras)

                    // Without an orientation tag the value is ORIENTATION_UNDEFINED, and the
                    // bitmap is used unrotated.
                    val orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    // Only IOException is caught here. A null bitmap reaching a rotation case
                    // throws past this handler.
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
                    // Only the touch view gets the camera image, which matches fromCamera being
                    // true.
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(bitmap)
                    // testBitmap keeps the upright version, so later filters work on the rotated
                    // image.
                    testBitmap = bitmap
                    // The stored uri comes from cameraActivityUri, not from the file path that was
                    // decoded.
                    myActivityUri=cameraActivityUri
                } catch (err: IOException) {
                    err.printStackTrace()
                }
            }
        }

    }
}
