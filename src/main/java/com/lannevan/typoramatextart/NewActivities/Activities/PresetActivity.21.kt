package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.StartPointSeekBar
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.text.on.photo.quotes.creator.R
import com.lannevan.typoramatextart.R as TypoR

import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.e0
import d.k.a.p.b_2
import d.k.a.t.a

import java.io.File
import java.io.FileOutputStream
import kotlin.math.floor
import kotlin.math.roundToInt
import o.a.f0
import o.a.p

class PresetActivity : CompactActivity(),
    TemplateListener,
    SelectedColorCallBacks,
    b_2.b_3,
    n_2.a,
    b_2.a, MoveViewTouchListener.EditTextCallBacks, TextCallbacks,
    LayersAdapterNew.LayersCallbacks, j_2.b_2,
    NewImageStickerView.c_2,
    DoubleTapStickerView.c_2,
    PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected, NeonFontCallBack,
    View.OnClickListener, p {
    var selectedItemType = ""
    var uri = ""
    private var container_height = "1000"
    private var container_width = "1000"
    var stickercount = 0
    internal var selectedlayerPosition = 0
    var viewCount = 0
    var viewType: f0? = null
    var tagVal: String? = null
    var viewEyeDropper: View? = null
    var typoCountor = 0
    var typoAdapterPosition = 0
    var specialText = ""
    var styleTextBoolen = false
    lateinit var startGrad: String
    var selectedOptionss = ""
    var shadow_area: RelativeLayout? = null
    var videoAdIntentType = ""
    var utilis: e0? = null
    var toolTipLayoutText: RelativeLayout? = null
    var typefaceName: String? = null
    var styles_neon: RecyclerView? = null
    var roundView6Text: ImageView? = null
    var seekbar_text_opacity: SeekBar? = null
    var undoManager = UndoRedoManager()
    var timerForUndoRedo: CountDownTimer? = null
    var testBitmap: Bitmap? = null
    var prevValueInt = 0
    var prevCounter = 0
    private var newCustomSticker: NewImageStickerView? = null
    private var bg_item: Bg_Item? = null
    private var currentView: View? = null
    var typoCategory = ""
    lateinit var typographyMainLayOut: FrameLayout
    lateinit var styleTextMainLayout: FrameLayout
    /**
     * Records an undo-able size change. Each call cancels any pending timer and starts a new one,
     * so only one SetSizeTimer is ever pending while the user keeps changing the size.
     */
    fun setSize(changeSize: Int, currentEditText: CustomNeonView) {
        Log.e("UndoRedo", "changeFontSize")
        // prevValueInt is only captured while prevCounter is 0, so later calls in the same run
        // keep the size from before the first change.
        if (prevCounter == 0) {
            prevValueInt = currentEditText.GetTextSize()
        }
        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
            timerForUndoRedo = null
        }
        timerForUndoRedo = SetSizeTimer(
            changeSize,
            this,
            currentEditText
        )
        timerForUndoRedo!!.start()
        currentEditText.updateTextSize(changeSize)
        prevCounter++
    }


    /**
     * The old colour is read before the new one is applied, so undo can restore it.
     */
    fun setStickersColorsFromColorPicker(colorType: Int) {
        var oldColor = newCustomSticker!!.getSolidColor()
        // Undo brings the sticker back to its previous colour
        undoManager.registerEvent {
            // This reads newCustomSticker when the undo runs, not when it is registered.
            newCustomSticker?.let { colorPickerTypo(it, oldColor) }
        }
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, colorType)
        }
    }


    /**
     * Shows the text's 3D rotation on the two rotation seek bars, reduced to one turn with the
     * sign kept. For example, -370 becomes 370, then 10, then -10, and 725 becomes 5. The result
     * lies strictly between -360 and 360, and exactly 360 becomes 0.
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
        // The X rotation drives the vertical bar and the Y rotation the horizontal one.
        findViewById<TextControlsView>(TypoR.id.textControlsView)
            .findViewById<StartPointSeekBar>(TypoR.id.seekbar_rotation_text_vertical)
            .setProgress(rotationXFinal)

        findViewById<TextControlsView>(TypoR.id.textControlsView)
            .findViewById<StartPointSeekBar>(TypoR.id.seekbar_rotation_text)
            .setProgress(rotationYFinal)
    }

    fun setTextSize(newSize: Int) {
        if (currentView is EditText) {
            (currentView as EditText).setBackgroundResource(R.drawable.shape_black_border)
            changeFontSize(newSize, currentView as EditText)
        }
    }


    /**
     * The old text is captured and the undo registered before the new text is set, so undo brings
     * back the text from before this call.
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
     * The buttons' selected state mirrors whether the undo and redo stacks can currently act.
     */
    fun setUndoRedoStates() {
        if (undoManager.canUndo) {
            findViewById<ImageView>(TypoR.id.undoBtn).isSelected = true
        } else {
            findViewById<ImageView>(TypoR.id.undoBtn).isSelected = false
        }
        if (undoManager.canRedo) {
            findViewById<ImageView>(TypoR.id.redoBtn).isSelected = true
        } else {
            findViewById<ImageView>(TypoR.id.redoBtn).isSelected = false
        }
    }

    /**
     * Uses the view's own current rotation, truncated to Int, not the rotation argument.
     */
    fun setUndoRoatation(rotation: Int, view: View?) {
        val result = view!!.rotation.toInt()
        Log.e("UndoRedo", "changeRotation --- $result")
        changeRotation(result, view)
    }


    /**
     * Sizes the canvas and watermark layouts to the requested dp size. Both strings go through
     * toInt(), so non-numeric input throws NumberFormatException.
     */
    fun set_dimesions_of_layout(width: String, height: String) {
        bg_item?.dimens_width = width.toInt()
        bg_item?.dimens_height = height.toInt()

        this.container_height = height
        this.container_width = width
        var layoutAspectRatio: RelativeLayout = findViewById(TypoR.id.aspect_ratio_layoutNew)
        var watermarkLayout: RelativeLayout = findViewById(R.id.watermark_main_layout)
        var layout_aspectRatio_params = layoutAspectRatio.getLayoutParams()
        var layout_aspectRatio_params_water = layoutAspectRatio.getLayoutParams()
        var display_mettrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display_mettrics)
        // The available area is the screen minus 250 px in height and 100 px in width.
        var container_height_int = display_mettrics.heightPixels - 250
        var container_width_int = display_mettrics.widthPixels - 100


        layoutAspectRatio.post {
        }
        watermarkLayout.post {
        }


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
        // The requested size is converted from dp to px and then halved. For example, 1000 dp at
        // density 2.0 gives 2000 px, and 1000 px after halving.
        container_height_px /= 2
        container_width_px /= 2
        // Example on a 1080x2340 screen, where the limits are 980 by 2090: a 1600x900 px canvas is
        // wider than it is tall, so the width becomes 980 and the height becomes 900 / (1600 /
        // 980) = 551.
        if (container_height_px <= container_height_int && container_width_px <= container_width_int) {
            // Fits into the available area: keep its own size
            container_width_int = container_width_px
            container_height_int = container_height_px
        } else if (container_width_px > container_height_px) {
            //calculate height
            container_height_int =
                (container_height_px / (container_width_px.toFloat() / container_width_int)).toInt()
        } else if (container_height_px > container_width_px) {
            //calculate width
            container_width_int =
                (container_width_px / (container_height_px.toFloat() / container_height_int)).toInt()
        } else {
            // A square that doesn't fit takes the width limit for both sides.
            container_height_int = container_width_int
        }
        layout_aspectRatio_params.height = container_height_int
        layout_aspectRatio_params.width = container_width_int
        layout_aspectRatio_params_water.height = container_height_int
        layout_aspectRatio_params_water.width = container_width_int

        a.a(container_height_int);
        a.b(container_width_int);

        // This runs before the params are reassigned, and gets the fitted width and height.
        getWidthHeight(
            layout_aspectRatio_params.width, layout_aspectRatio_params.height
        )
        getWidthHeight(
            layout_aspectRatio_params_water.width,
            layout_aspectRatio_params_water.height
        )
        layoutAspectRatio.layoutParams = layout_aspectRatio_params
        findViewById<RelativeLayout>(TypoR.id.watermark_main_layout).layoutParams =
            layout_aspectRatio_params_water

    }

    /**
     * Saves the bitmap at quality 100 under a millisecond-timestamp name and returns the file's
     * absolute path. externalCacheDir is null when shared storage is unavailable, and then the !!
     * throws.
     */
    fun shareMediaToStorage(bitmap: Bitmap): String {
        val now = System.currentTimeMillis()
        // File is written into the external cache directory
        val fileName = "JPEG_$now.png"
        val extBaseDirectory: String = this.externalCacheDir!!.absolutePath.toString()
        val fileLocation =
            File(extBaseDirectory)
        // mkdirs also creates any missing parent directories.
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
     * Resets the text controls, then loads them from the selected EditText so the bars show that
     * view's current values.
     */
    override fun showTextControls() {
        findViewById<TextControlsView>(TypoR.id.textControlsView).resetTextControls()
        hideToolTips()
        updateControls()

        findViewById<TextControlsView>(TypoR.id.textControlsView).findViewById<RecyclerView>(TypoR.id.bottomControlsText).adapter?.notifyDataSetChanged()

        val editText2 = currentView as? EditText
        if (editText2 != null) {
            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<StartPointSeekBar>(TypoR.id.seekbar_rotation_text_vertical)
                .setProgress(editText2.rotationX.toDouble())

            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<StartPointSeekBar>(TypoR.id.seekbar_rotation_text)
                .setProgress(editText2.rotationY.toDouble())
            // Letter spacing is in ems and is scaled by 100 for the bar, so 0.05 shows as 5.
            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<StartPointSeekBar>(TypoR.id.seekbar_spacing_text)
                .setProgress(editText2.letterSpacing.times(100f).toDouble())
            // Alpha 0.0..1.0 maps to a progress of 0..100, so 0.8 shows as 80.
            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<SeekBar>(TypoR.id.seekbar_opacity_text)
                .setProgress(editText2.alpha.times(100f).toInt())
            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<CircularRulerView>(TypoR.id.textCircularRulerView)
                .setProgress(editText2.rotation.toInt())

            // Shadow offsets are rounded to the nearest whole pixel for the bars.
            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<SeekBar>(TypoR.id.seekbar_x_shadow)
                .setProgress(editText2.shadowDx.roundToInt())
            findViewById<TextControlsView>(TypoR.id.textControlsView)
                .findViewById<SeekBar>(TypoR.id.seekbar_y_shadow)
                .setProgress(editText2.shadowDy.roundToInt())


            Log.d("fytygfh", "size:" + editText2.textSize.toInt())
            Log.d("fytygfh", "size:" + editText2.textSize.toInt())

            var listSize: Int = getEditTextProperties_list().size
            if (listSize > 0) {
                var i: Int = 0
                // i runs from 1 to listSize and entries are read at i - 1. Matches only produce a
                // log line.
                do {
                    i++
                    var tagFromCurrentView: Int = editText2.id
                    var tagFromList: Int? = getEditTextProperties_list().get(i - 1).editText_id

                    if (tagFromList != null) {
                        if (tagFromCurrentView == tagFromList) {
                            Log.e("tempalpha", getEditTextProperties_list().get(i - 1).textAlign.toString())
                        }
                    }
                } while (i < listSize)
            }

            Log.e(
                "ddd",
                "${editText2.shadowDx}" + " --" + "${editText2.shadowDy}" + "--" + "${editText2.shadowRadius}"
            )
            hideToolTips()
            (getCurrentView() as? EditText)?.setBackgroundResource(R.drawable.shape_black_border)
            toolTipLayoutText?.setVisibility(View.VISIBLE)

            // Font list resets are wrapped so that a failure, such as a null adapter hitting the
            // !!, doesn't stop the typeface handling below.
            try {
                val fontNameStr = editText2.getTag(TypoR.id.fontName).toString()
                val nList: Int = findViewById<TextControlsView>(TypoR.id.textControlsView)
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

                // The font list is scrolled back to the top and its selection reset to index 0
                // before the current font is located.
                findViewById<TextControlsView>(TypoR.id.textControlsView)
                    .findViewById<RecyclerView>(TypoR.id.fonts_recycler)
                    .k1(0)
                findViewById<TextControlsView>(TypoR.id.textControlsView)
                    .findViewById<RecyclerView>(TypoR.id.fonts_recycler)
                    .setTag(TypoR.id.fontIndexRecycler, 0)
                var textFontsAdapter = findViewById<TextControlsView>(TypoR.id.textControlsView)
                    .getTextFontsAdapter()!!
                textFontsAdapter.setSelection(0)
            } catch (ignore: Exception) {
            }

            // Font names without an extension are looked up as .ttf
            var typeface: String = (getCurrentView() as? EditText)?.getTag(TypoR.id.fontName).toString()
            // A missing tag, or a current view that isn't an EditText, gives the string "null",
            // which is then looked up as "null.ttf".
            if (typeface.contains(".")) {
                findViewById<TextControlsView>(TypoR.id.textControlsView).getFontsPos(
                    typeface
                )
                setOldTag(typeface)
            } else {
                typeface = typeface + ".ttf"
                setOldTag(typeface)
                findViewById<TextControlsView>(TypoR.id.textControlsView).getFontsPos(
                    typeface
                )
            }

        }


    }


}
