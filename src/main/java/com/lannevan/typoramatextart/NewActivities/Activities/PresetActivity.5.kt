package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.e0
import d.k.a.p.b_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import java.io.IOException
import o.a.b0
import o.a.p
import o.a.r

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a,
    NewImageStickerView.c_2,
    DoubleTapStickerView.c_2,
    SelectedColorCallBacks,
    b_2.b_3,
    MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks,
    LayersAdapterNew.LayersCallbacks,
    b_2.a,
    p,
    View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {

    private var selectedColor: Int? = null
    private var neonOldColor: Int? = null

    private var currentEditText: EditText? = null
    private var mLastClickTime: Long = 0
    private var mPhotoEditor: r? = null

    private var mTemplatesAdapter: TemplateAdapter? = null
    internal var mainViewModel: MainViewModel? = null

    private var testBitmap: Bitmap? = null
    private var toolTipLayoutText: RelativeLayout? = null
    private var utilis: e0? = null

    private var myActivityUri: String? = null
    private var myColorActivity: String? = null
    private var myGradientDrawable: GradientDrawable? = null
    /**
     * 0 means no background has been applied yet. 1 is a gallery image path, 2 a hex color, 3 a
     * gradient and 4 a camera image path, as set by the undoRedoForOnActivity methods.
     */
    private var backGroundType: Int = 0

    private lateinit var undoManager: UndoRedoManager

    private fun textSolidColorsItemClick(selectedIconsColor: Int, newPlainText: CustomNeonView) {
        Log.e("UndoRedo", "textSolidColorsItemClick")
        neonOldColor = selectedIconsColor
        selectedColor = selectedIconsColor

        Log.e("UndoRedo", "applyLogoColor$selectedIconsColor")
        // The previous color must be read from the tag before the tag is overwritten below. The
        // undo event calls this same method, so replaying it records the color it replaces in
        // turn. A view with no stored color gets no undo step.
        val mOldColor = newPlainText.getTag(com.lannevan.typoramatextart.R.a.imageColorCodeNeon) as? Int
        if (mOldColor != null) {
            undoManager.registerEvent { textSolidColorsItemClick(mOldColor, newPlainText) }
            Log.e("UndoRedoTest", "Old Color $mOldColor")
        }

        newPlainText.setSolidColorGradient(selectedIconsColor, false)
        newPlainText.setTag(com.lannevan.typoramatextart.R.a.imageColorCodeNeon, selectedIconsColor)
    }

    private fun textSolidColorsItemClickLambda50(i: Int, editText: EditText) {
        textSolidColorsItemClick(i, editText)
        Log.d("UndoRegisterr", "txtColor")
    }

    private fun toolTipTextLambda111(view: View?) {
        if (getCurrentEditText() != null) {
            // Deletes the selected text view, then hides its tooltip and resets the controls.
            // Nothing happens when no text is selected.
            deleteView(getCurrentEditText()!!)
            getToolTipLayoutText()!!.setVisibility(View.GONE)
            findViewById<TextControlsView>(com.lannevan.typoramatextart.R.a.textControlsView).resetTextControls()
        }
    }

    private fun toolTipTextLambda112(lock: TextView, view: View?) {
        if (getCurrentEditText() != null) {
            // The tag is stored as an Int but compared through toString, so 0 and 1 both match.
            // Any other value, including no tag ("null"), leaves the lock state unchanged.
            if (getCurrentEditText()?.getTag(com.lannevan.typoramatextart.R.a.planText).toString() == "0") {
                getCurrentEditText()!!.setTag(com.lannevan.typoramatextart.R.a.planText, 1)
                lock.setText("Unlock")
            } else if (getCurrentEditText()?.getTag(com.lannevan.typoramatextart.R.a.planText).toString() == "1") {
                getCurrentEditText()!!.setTag(com.lannevan.typoramatextart.R.a.planText, 0)
                lock.setText("Lock")
            }
        }
    }

    private fun toolTipTextLambda113(view: View?) {
        // Switches to plain-text editing and clears style-text editing before the editor dialog
        // opens for the current text.
        setPlanTextEditBoolen(true)
        setStyleTextBoolen(false)
        val textEditorDialogFragment = TextEditorDialogFragment.show(
            this,
            getNewPlainText(),
            resources.getColor(R.color.black),
            "planText"
        )
        textEditorDialogFragment.setOnTextEditorListener(ToolTipTextListener(this))
    }

    private fun typoApplyImageLambda80(view: View) {
        removeViewForUndoRedo(view)
    }

    private fun typoApplyImageLambda81(view: View) {
        removeViewForUndoRedo(view)
    }

    private fun typoClickListnerLambda79(view: View?) {
        setNewCustomSticker(getNewCustomSticker())
        setCurrentView(getNewCustomSticker())
        clipArtClick()
    }

    private fun undoRedoAlphaLambda73(i: Int) {
        onSeekProgress(i, true)
    }

    private fun undoRedoForOnActivityColorPicker(myColorActivity: String) {

        undoRedoBackground()
        this.backGroundType = 2
        // myColorActivity holds hex digits without '#', such as "FF8800", which becomes "#FF8800".
        // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
        findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).setColorFilter(Color.parseColor("#$myColorActivity"))
        findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivity"))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.a.filterImageViewNew).setColorFilter(Color.parseColor("#$myColorActivity"))
        findViewById<ImageView>(com.lannevan.typoramatextart.R.a.filterImageViewNew).setBackgroundColor(Color.parseColor("#$myColorActivity"))
        this.myColorActivity = myColorActivity
    }

    private fun undoRedoForOnActivityGraPicker(myGradientDrawable: GradientDrawable) {
        undoRedoBackground()
        this.backGroundType = 3
        findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).background = myGradientDrawable
        val mbg: ImageView = findViewById(com.lannevan.typoramatextart.R.a.filterImageViewNew)
        mbg.background = myGradientDrawable
        this.myGradientDrawable = myGradientDrawable
    }

    private fun undoRedoForOnActivityPicker(myActivityUri: String) {
        Log.d("onmres", "onBG")

        undoRedoBackground()
        this.backGroundType = 1
        // On IOException testBitmap keeps its previous value, and myActivityUri is stored either
        // way.
        try {
            testBitmap = getBitmap(myActivityUri)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (testBitmap != null) {
            findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).setImageBitmap(testBitmap)
            findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).invalidate()

            findViewById<ImageView>(com.lannevan.typoramatextart.R.a.filterImageViewNew).setImageBitmap(testBitmap)
            findViewById<ImageView>(com.lannevan.typoramatextart.R.a.filterImageViewNew).invalidate()
        }
        this.myActivityUri = myActivityUri

    }

    private fun undoRedoForOnActivityCameraPicker(myActivityUri: String) {
        undoRedoBackground()
        this.backGroundType = 4
        var bitmap: Bitmap? = null
        try {
            // The EXIF orientation is read from the same path. Only 90, 180 and 270 degree
            // rotations are corrected; flipped or undefined orientations leave the bitmap as
            // decoded.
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
            findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).setImageBitmap(bitmap)
            findViewById<ImageViewTouch>(com.lannevan.typoramatextart.R.a.touchImageViewNew).invalidate()
            findViewById<ImageView>(com.lannevan.typoramatextart.R.a.filterImageViewNew).invalidate()
            testBitmap = bitmap
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Stored even when decoding failed, so the next background change registers an undo that
        // points at this path.
        this.myActivityUri = myActivityUri
    }

    /**
     * Records how to restore the background that is about to be replaced, keyed on the current
     * backGroundType. Callers must run this before assigning the new type; assigning first would
     * register a restore of the wrong kind. Type 0 registers nothing, so the first background
     * change gets no undo step.
     */
    private fun undoRedoBackground() {
        clearBackGround()

        // All three values are captured, but only the one matching backGroundType is used. The
        // null checks inside each event turn a missing value into a no-op.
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

    fun undoRedoChangeText(text1: EditText, s: String) {
        Log.e("UndoRedo", "undoRedoChangeText")
        // Captured before setText so the event restores the text as it was. Replaying it registers
        // the text it replaces in the same way.
        val mOldText = text1.text.toString()
        undoManager.registerEvent { undoRedoChangeText(text1, mOldText) }
        text1.setText(s)
    }

    // Ignores calls that come within 150 ms of the previous one
    private fun updateControls() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 150L) {
            return
        }
        // Only accepted calls move the window. Calls arriving every 100 ms therefore run at 0, 200
        // and 400 ms, not every 150 ms.
        mLastClickTime = SystemClock.elapsedRealtime()
        findViewById<TextControlsView>(com.lannevan.typoramatextart.R.a.textControlsView).resetTextControls()
    }

    /**
     * View Model Operations
     */
    private fun viewModelOperationsLambda124(list: List<TemplateModel?>) {
        Log.d(b0.a(), "viewModelOperations: " + list.size)
        if (mTemplatesAdapter == null) {

            // Created once and attached to the list; later emissions only swap the data. Both
            // casts require the emitted list to be an ArrayList at runtime and throw
            // ClassCastException otherwise.
            mTemplatesAdapter = TemplateAdapter(
                list as ArrayList<TemplateModel?>,
                this@PresetActivity,
                this@PresetActivity,
                getBillingProcessor()
            )
            findViewById<RecyclerView>(com.lannevan.typoramatextart.R.a.rv_styleText).adapter = mTemplatesAdapter
        } else {
            mTemplatesAdapter!!.updateTemplateList(list as ArrayList<TemplateModel?>)
        }

    }

    private fun viewModelOperationsLambda125(setting: Setting?) {
        if (setting != null) {
            Log.d(b0.a(), "viewModelOperations:  setting changed")
            if (setting.collectionLoad) {
                // collectionLoad is already true here, so this reduces to !setting.template.
                // Templates are extracted only while that flag is false.
                if (!setting.collectionLoad || !setting.template) {
                    mainViewModel!!.extractTemplates()
                }
            }
        }
    }

    private fun viewModelOperationsLambda126(templateModel: TemplateModel?) {

        if (templateModel != null) {
            try {

                val  manifestModels: ArrayList<o.a.g0.a> =
                    ArrayList<o.a.g0.a>()

                // One manifest entry is built per line, in the template's order. An empty string
                // means the line has no background or font, so no file check is made; font files
                // are checked with the extra true argument.
                for (list: Lines in templateModel.lines) {
                    manifestModels.add(
                        o.a.g0.a(
                            list.numberOfWords,
                            list.fontFamily,
                            list.background,
                            list.fontSize,
                            list.padding,
                            list.margin,
                            list.tilt
                        )
                    )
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
                    o.a.g0.b_2(
                        templateModel.template.bottomImage,
                        templateModel.template.topImage,
                        templateModel.template.backgroundImage,
                        templateModel.template.margin,
                        templateModel.template.padding,
                        manifestModels
                    )

                // Template-level images follow the same rule: an empty string means none, and no
                // check is made.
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
                // Any exception above, including a null templateID, skips both setDone and
                // applying the manifest. The catch then logs it and reports "add_Templates_Error".
                mainViewModel!!.setDone()
                getMPhotoEditor()!!.j(templateManifest)
            } catch (e: Exception) {
                Log.d(b0.a(), "viewModelOperations: $e")
                getUtilis()!!.g(this,"add_Templates_Error")
            }
        }
    }

    private fun viewModelOperationsLambda127(eventStatus: MainViewModel.EventStatus) {
        // Failure and Success both just dismiss the progress dialog, while SECOUNDTIME and WORK
        // both reveal the template list.
        when (eventStatus) {
            is MainViewModel.EventStatus.Failure -> {
                getProgess().dismiss()
            }
            is MainViewModel.EventStatus.SECOUNDTIME -> {
                findViewById<RecyclerView>(com.lannevan.typoramatextart.R.a.rv_styleText).visibility = View.VISIBLE
            }
            is MainViewModel.EventStatus.Success -> {
                getProgess().dismiss()
            }
            is MainViewModel.EventStatus.Loading -> {
                getProgess().show()
            }
            is MainViewModel.EventStatus.WORK -> {
                findViewById<RecyclerView>(com.lannevan.typoramatextart.R.a.rv_styleText).visibility = View.VISIBLE
            }
        }
    }
}
