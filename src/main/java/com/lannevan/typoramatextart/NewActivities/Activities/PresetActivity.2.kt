package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.DIRECTION
import com.lannevan.typoramatextart.NeonTextView.ForegroundColor
import com.lannevan.typoramatextart.NeonTextView.JsonModel
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NeonTextView.Shadow
import com.lannevan.typoramatextart.NeonTextView.Stroke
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
import d.k.a.p.b_2
import o.a.p
import kotlin.math.roundToInt

@Suppress("NAME_SHADOWING")
class PresetActivity : CompactActivity(), j_2.b_2, n_2.a, NewImageStickerView.c_2,
    DoubleTapStickerView.c_2, SelectedColorCallBacks, b_2.b_3, MoveViewTouchListener.EditTextCallBacks, TextCallbacks,
    LayersAdapterNew.LayersCallbacks, b_2.a, p, View.OnClickListener, PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected,
    TemplateListener,
    NeonFontCallBack {
    private var currentTypeFace: Typeface? = null
    private var currentEditText: EditText? = null
    private var selectedItemType: String? = null
    private var currentNeonView: CustomNeonView? = null
    private var opacity: RelativeLayout? = null
    private var typefaceName: String? = null
    private lateinit var undoManager: UndoRedoManager
    private var timerForUndoRedo: CountDownTimer? = null
    /**
     * prevValueFloat, prevCounter and prevValueInt are shared by the size, rotation and opacity
     * handlers, so only one such run can be tracked at a time.
     */
    private var prevValueFloat = 0f
    private var prevCounter = 0
    private var prevValueInt = 0
    private var blur = 0
    private var NeonSize: RulerView? = null
    private var neonOldColor: Int? = null
    private var gradientAngle: Int? = null


    fun addNewText(s: String) {
        onItemTouchForLayers()
        selectedItemType = "PlainText"
        // If the asset fails to load, the exception is swallowed and currentTypeFace keeps its
        // earlier value.
        try {
            currentTypeFace = Typeface.createFromAsset(
                assets,
                "fonts/Avenir-Medium.otf"
            )
        } catch (r: RuntimeException) {
        }
        // Clearing the old field's background visually deselects it before the new one becomes
        // current.
        if (currentEditText != null) {
            val currentEditText = getCurrentEditText()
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
        text1.typeface = getCurrentTypeFace()
        text1.setTag(com.lannevan.typoramatextart.R.a.planText, 0)
        text1.setTag(com.lannevan.typoramatextart.R.a.fontName, "Avenir-Medium.otf")
        findViewById<TextControlsView>(com.lannevan.typoramatextart.R.a.textControlsView)
            .getFontsPos("Avenir-Medium.otf")
        text1.setText(s)
        findViewById<TextControlsView>(com.lannevan.typoramatextart.R.a.textControlsView).visibility =
            View.VISIBLE
        findViewById<FrameLayout>(com.lannevan.typoramatextart.R.a.PlanTextBottomLayout).visibility =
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
        setCurrentEditText(text1)
        setCurrentView(getCurrentEditText())
        text1.setOnTouchListener(
            MoveViewTouchListener(
                this@PresetActivity, text1, this@PresetActivity
            )
        )
        val inputMethodManager = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.showSoftInput(text1, 1)
        // Centring rules are added to the params after assignment. They still apply because the
        // same params object is passed to addView below.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        text1.setShadowLayer(0f, 0f, 0f, d.k.a.t.b.c_2.a(text1.currentTextColor, 0xff))
        // setTextSize uses pixels here, so 18 dp is converted first. At density 2.0 this gives 36
        // px.
        val fontSize = dpToPx(18f, this).toFloat()
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        // New text is placed at one third of the layout's width and 40% of its height. For
        // example, a 900×1200 layout gives x = 300 and y = 480.
        text1.x =
            getCustom_layout()!!.width / 3f
        text1.y =
            getCustom_layout()!!.height / 2.5f
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        text1.gravity
        // The layout must already be measured, or width and height are 0 and the text lands at the
        // top-left corner.
        getCustom_layout()!!.addView(text1, params)
        text1.viewTreeObserver.addOnGlobalLayoutListener(
                TextGlobalLayoutListener(text1,this)
        )
        currentEditText = text1
        addViewForUndoRedo(text1,true)
    }


    private fun applyBlur(blur: Int, i: Int, bitmap: Bitmap) {
        onItemTouchForLayers()
        var blur = blur
        // Blur values above 25 are clamped. For example, 40 becomes 25, and the clamped value is
        // what gets stored in this.blur.
        if (blur > 25) {
            blur = 25
        }
        this.blur = blur
        d.k.a.f.b_2.h(this).g(i).d(blur)
            .c(bitmap, findViewById<ImageView>(com.lannevan.typoramatextart.R.a.blured_Image_new))
    }


    private fun applyFont(view: CustomNeonView, model: JsonModel, s: String, integer: Int?) {
        // Every attribute is read with !!, so a missing field or an unparsable colour jumps to the
        // catch. Styling steps after that point are then skipped.
        try {
            // Text the user already has is kept. The preset's sample text is used only when the
            // view is empty.
            if (!TextUtils.isEmpty(view.getText()) && view.getText() != "") {
                view.setText(view.getText())
            } else {
                view.setText(model.getText()!!)
            }
            model.getAttributes()!!.font!!.size!!
            view.setItemValue(s)
            currentNeonView!!.setTag(com.lannevan.typoramatextart.R.a.typoType, s)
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
                // With no stroke in the preset, a transparent colour and zero width are applied,
                // so no stroke from a previous preset remains.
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
            // Colour priority: a stored neonOldColor wins, then a non-zero explicit colour, then
            // the preset's own gradient or solid colour. An integer of 0 counts as no colour
            // given.
            if (neonOldColor != null) {
                view.setSolidColorGradient(neonOldColor, false)
            } else if (integer != null && integer != 0) {
                view.setGradientCondition(false)
                Log.e("colorChanging", "$integer  ----}")
                view.setSolidColorGradient(integer, false)
            } else if (foregroundColor != null) {
                if (foregroundColor.gradient != null) {
                    view.setGradientCondition(true)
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
                        // Angles are stored in gradientAngle even when they fall back to RIGHT, so
                        // an unknown angle is kept as is.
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


    private fun backFromEditingScreen() {
        findViewById<TextControlsView>(com.lannevan.typoramatextart.R.a.textControlsView).onDoneClicked()
        turnAllListenersOn()
        updateControls()
    }


    private fun bpInit() {
        if (!getBillingProcessor().z()) {
            getBillingProcessor().O()
        }
    }


    /**
     * Only the first call of a run, while prevCounter is 0, records the starting size in
     * prevValueInt. Later calls in the same run leave that baseline untouched.
     */
    internal fun changeFontSize(fontProgress: Int, editText: EditText) {

        val preWidth = editText.width
        val preHeight = editText.height

        Log.e("changeFontSize", "OLD= $preWidth, $preHeight, ${editText.x}, ${editText.y}");
        Log.e("UndoRedo", "changeFontSize")
        if (prevCounter == 0) {
            prevValueInt = editText.textSize.toInt()
        }

        // Any pending timer is cancelled before a new one starts, so only the timer from the
        // latest call can still fire.
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = FontSizeTimer(fontProgress, this,editText)
        timerForUndoRedo?.start()

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontProgress.toFloat())

        val newHeight = editText.height.toFloat()
        val newWidth = editText.width.toFloat()

        // Camera distance is scaled by the width ratio. For example, 200 to 300 px multiplies it
        // by 1.5. Results that are not positive are never applied.
        val mScalingFactor = editText.cameraDistance * (newWidth / preWidth)
        if (mScalingFactor > 0.0f) {
            try {
                editText.cameraDistance = mScalingFactor
            } catch (ignored: IllegalArgumentException) {
            }
        }

        // adjust pos
        if (newWidth > preWidth) {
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
    }

    private fun applyLogoColor(i: Int, view: NewImageStickerView) {
        Log.e("UndoRedo", "applyLogoColor" + i)
        // For undo/redo
        val color = view.getTag(com.lannevan.typoramatextart.R.a.imageColorCode) as? Int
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
        // The tag is updated after registering the undo event, so the next call sees this colour
        // as the previous one.
        view.setColor(i)
        view.setTag(com.lannevan.typoramatextart.R.a.imageColorCode, i)
    }


    internal fun changeRotationNeon(rotationProgress: Int, view: View?) {
        Log.e("UndoRedo", "changeRotation")
        // Same pattern as font size: the rotation before the first change of a run becomes the
        // baseline.
        if (prevCounter == 0) {
            prevValueInt = view!!.rotation.toInt()
        }

        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = RotationNeonTimer(rotationProgress,this,view)
        timerForUndoRedo?.start()
        view!!.rotation = rotationProgress.toFloat()
        prevCounter++
    }


    internal fun changeTextOpacity(opacityProgress: Float, editText: EditText) {
        Log.e("UndoRedo", "changeTextOpacity")
        if (prevCounter == 0) {
            // The alpha before the first change of a run becomes prevValueFloat.
            prevValueFloat = editText.alpha
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextOpacityTimer(opacityProgress,this,editText)
        timerForUndoRedo?.start()
        editText.alpha = opacityProgress
        prevCounter++
    }
    internal fun changeTextOpacityNeon(opacityProgress: Float, nelonView: CustomNeonView) {
        Log.e("UndoRedo", "changeTextOpacity")
        if (prevCounter == 0) {
            // The baseline comes from the inner neonfont's alpha rather than from the
            // CustomNeonView itself.
            prevValueFloat = nelonView.neonfont!!.alpha
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextOpacityNeonTimer(opacityProgress,this,nelonView)
        timerForUndoRedo?.start()
        nelonView.setTextAlpha(opacityProgress)
        prevCounter++
    }

}
