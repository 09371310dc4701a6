/*
 * Drives the neon text editor. It builds styled CustomNeonView instances from JSON templates in
 * the Neons asset folder and connects the editor's panels to whichever view is current: the style
 * slider, size ruler, rotation dial, opacity bar, and the shadow and color controls. NeonsWorking
 * must run first, because it binds the panel fields that NeonsCalling, ShadowModel and the
 * template loaders later dereference with !!. Control flows from a panel listener through a helper
 * such as setSize, changeRotation or stickerColor into the view in currentNeonView, which
 * clickDown replaces when the user touches a view. Templates go from loadJSONFromAsset through
 * Gson into JsonModel, then to NewFont for a new view or to UpdateOld to restyle the existing one,
 * and a non-empty specialText replaces the template's own words.
 */
package com.lannevan.typoramatextart.NeonTextView

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import app.editor.CircularRulerCallback
import app.editor.HorizontalRulerCallback
import app.editor.NeonStyleAdapter
import com.google.gson.Gson
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextControls.ShadowAdapter
import com.lannevan.typoramatextart.NeonTextControls.ShadowItem
import com.lannevan.typoramatextart.NeonTextControls.SliderLayoutManager
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.typography.EditTextActivity
import com.text.on.photo.quotes.creator.R
import d.k.a.o.ViewSettings

import java.io.InputStream

import kotlin.math.roundToInt

/**
 * Implements three callback interfaces, so one instance listens to the neon views it attaches
 * through callbackAttached, to the shadow option list and to color-choice events. Several paths
 * cast context straight to PresetActivity, so they expect that activity as the host;
 * deleteClickNeon and the sixth shadow swatch check with 'is' first and do nothing for other
 * hosts.
 */
open class CustomEditorNeonClass(var context: Context?) : NeonFontCallBack,
    ShadowAdapter.ShadowCallBack,
    SelectedColorCallBacks  {
    var item_color_text: RelativeLayout? = null
    var NeonSize: RulerView? = null
    var neon_size_area: RelativeLayout? = null
    var opacity_area: RelativeLayout? = null
    var seekbar_text_opacity: SeekBar? = null
    var styles_neon: RecyclerView? = null
    var rotation_area: RelativeLayout? = null
    var rotation_circle: CircularRulerView? = null
    /**
     * The view this editor built through NewFont or took over in updateNeon. While it is null,
     * every panel tab except fonts is refused with a toast, and the first style choice creates a
     * view instead of restyling one.
     */
    var neonTextView: CustomNeonView? = null
    /**
     * Target of the control listeners. It starts equal to neonTextView and is replaced by
     * clickDown when the user touches a view. Most listeners check it for null first, while the
     * size ruler callback passes it with !! and so needs it set.
     */
    var currentNeonView: CustomNeonView? = null
    var inEditModesss = false
    /**
     * Name of the last template passed to openCustomEditingArea, which is the same string used as
     * the JSON asset file name.
     */
    var old_itemValue: String? = null
    var angles_area: RelativeLayout? = null
    var blur: RelativeLayout? = null
    var opacity: RelativeLayout? = null
    var shadow_color: RelativeLayout? = null
    var shadow_area: RelativeLayout? = null
    var left_angle: ImageView? = null
    var right_angle: ImageView? = null
    var right_up: ImageView? = null
    var right_down: ImageView? = null
    var blur_see: SeekBar? = null
    var opacity_seekbar: SeekBar? = null
    var prevCounter = 0
    var prevValueInt = 0
    var prevValueFloat = 0f
    var roundView0: ImageView? = null
    var roundView1: ImageView? = null
    var roundView2: ImageView? = null
    var roundView3: ImageView? = null
    var roundView4: ImageView? = null
    var roundView6Text: ImageView? = null
    var roundNeonColor: ConstraintLayout? = null
    /**
     * Font file name from the most recent template, stored by NewFont and UpdateOld; the typeface
     * itself is loaded from neons_fonts/<name>.
     */
    var typefaceName: String? = ""
    /**
     * Gradient direction in degrees from the last template that had a gradient; templates with a
     * solid fill leave it unchanged.
     */
    var gradientAngle: Int? = 0
    var timerForUndoRedo: CountDownTimer? = null
    /**
     * User-entered text set by getNewText. When it is non-empty it replaces the template's text in
     * both NewFont and UpdateOld, so changing style keeps the user's words. deleteClickNeon resets
     * it to empty.
     */
    var specialText = ""



    /**
     * Reads assets/Neons/<itemValue>.json in a single read into a buffer sized by available(),
     * then decodes it as UTF-8. Any failure, such as a name with no matching file, is logged and
     * returns null. Callers pass that null to Gson, whose fromJson returns null for null input, so
     * the template block is skipped without an exception.
     */
    override fun loadJSONFromAsset(itemValue: String): String? {
        var json: String? = null
        try {
            val `is`: InputStream = context!!.assets.open("Neons/$itemValue.json")
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * Sets alpha on the inner NeonTextView found by R.id.neon_value and records it on the
     * container through setTextAlpha. It works on currentNeonView rather than on the view
     * argument, and the cast throws when currentNeonView is null, so callers check it before
     * calling.
     */
    private fun changeTextOpacity(opa: Float, view: CustomNeonView) {
        Log.e("UndoRedo", "changeTextOpacity")
        val currentNeonView = this.currentNeonView as CustomNeonView
        val neonTextView: NeonTextView =  currentNeonView.findViewById<NeonTextView>(R.id.neon_value)
        neonTextView.alpha = opa
        currentNeonView.setTextAlpha(opa)
    }

    /**
     * Builds a fresh CustomNeonView for template s and returns it. It returns null if any step
     * throws, for example on a missing font file, a bad color string or a required JSON field that
     * is absent. The size ruler is moved to the template's font size, so NeonSize must already be
     * bound by NeonsWorking. Otherwise that !! throws, the catch returns null and callers add
     * nothing.
     */
    private fun NewFont( s: String): CustomNeonView? {

        try {
            Log.e("error", "name $s")
            val jsonString: String? = loadJSONFromAsset(s)
            val gson = Gson()
            // Gson maps the template onto JsonModel. The fields read below go through !!, so a
            // template without text, font name, size, stroke color or width, or shadow values
            // throws into the catch at the end.
            val info = gson.fromJson(jsonString, JsonModel::class.java)
            val textView = CustomNeonView(context!!)

            // Each view built here gets its own generated id.
            textView.id = View.generateViewId()
            if (info != null) {
                // isEmpty covers both null and empty, so an unset specialText falls back to the
                // template text. For example, after getNewText("Hi") every newly built style shows
                // Hi.
                if (TextUtils.isEmpty(specialText) || specialText == "")
                    textView.text =  info.text!!
                else
                    textView.text = specialText

                // The template's font size sets both the ruler and the view. roundToInt moves the
                // ruler to the nearest whole step, while the view keeps the exact float value.
                val textsize: Float = info.attributes?.font!!.size!!.toFloat()
                NeonSize?.setProgress(textsize.roundToInt())
                NeonSize!!.setProgress(textsize.roundToInt())
                textView.textSize = textsize
                // FONT
                val fontPath = "neons_fonts/${info.attributes?.font!!.name}"
                val typeface = Typeface.createFromAsset(context!!.assets, fontPath)
                textView.fontFamily(typeface)
                typefaceName =  info.attributes?.font!!.name
                val borderAttr =  info.attributes?.stroke

                val shadowAttr =  info.attributes?.shadow
                // A template with a stroke turns the outline on with its own color and width. One
                // without turns it off and also sets a zero-width, fully transparent stroke, so no
                // outline is drawn.
                if (borderAttr != null) {
                    textView.setStrokeCondition(true)
                    textView.setStroke(
                        Color.parseColor(borderAttr.color!!.color),
                         borderAttr.width!!.toFloat()
                    )
                } else {
                    textView.setStrokeCondition(false)
                    textView.setStroke(Color.parseColor("#00FFFFFF"), 0f)
                }

                // A shadow is applied only when the template has one. Its opacity, blur radius and
                // x and y offsets are passed through as floats.
                if (shadowAttr!= null) {
                    textView.setShadowLayer(
                        true, shadowAttr.opacity!!.toFloat(),
                        Color.parseColor(shadowAttr.color!!.color), shadowAttr.blurRadius!!.toFloat(),
                        shadowAttr.offsetX!!.toFloat(),
                        shadowAttr.offsetY!!.toFloat()
                    )
                }

                // attributes is dereferenced with !! here, but a template without attributes has
                // already failed at the font size above.
                val foregroundColor = info.attributes!!.foregroundColor
                if (foregroundColor != null) {
                    // A gradient template switches the view into gradient mode and parses the
                    // listed color strings, in order, into a three-slot array. With only two
                    // colors listed, the third slot stays 0.
                    if (foregroundColor.gradient != null) {
                        textView.setGradientCondition(true)
                        val gradientValues = IntArray(3)
                        for (i in 0..info.attributes?.foregroundColor?.gradient?.colors!!.size.minus(
                            1
                        )) {
                            gradientValues[i] =
                                Color.parseColor(info.attributes?.foregroundColor?.gradient!!.colors!![i])
                        }
                        textView.setGradientColor(gradientValues)
                        // The direction is stored in gradientAngle and mapped in 45 degree steps
                        // to a DIRECTION value plus the same angle. For example, 135 gives
                        // DIALOGNAL_LEFT with 135; any other number falls back to RIGHT with 0.
                        gradientAngle = info.attributes?.foregroundColor?.gradient!!.direction

                        when ( info.attributes?.foregroundColor?.gradient!!.direction) {
                            0 -> textView.setGradientDirection(DIRECTION.RIGHT, 0)
                            45 -> textView.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT, 45)
                            90 -> textView.setGradientDirection(DIRECTION.TOP, 90)
                            135 -> textView.setGradientDirection(DIRECTION.DIALOGNAL_LEFT, 135)
                            180 -> textView.setGradientDirection(DIRECTION.LEFT, 180)
                            225 -> textView.setGradientDirection(DIRECTION.DIALOGNAL_LEFT_REVERSE, 225)
                            270 -> textView.setGradientDirection(DIRECTION.BOTTOM, 270)
                            315 -> textView.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT_REVERSE, 315)
                            else -> textView.setGradientDirection(DIRECTION.RIGHT, 0)
                        }

                    } else {
                        // A solid template turns gradient mode off and uses foregroundColor.color
                        // as the single fill.
                        textView.setGradientCondition(false)
                        textView.setSolidColorGradient(
                            Color.parseColor(
                               foregroundColor.color!!
                            ), false
                        )
                    }
                }

            }

            // A view is returned even when info is null, giving a bare CustomNeonView with none of
            // the template's styling.
            return textView
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Restyles an existing view with template s instead of creating a new one. It clears the
     * view's data, then applies text, font, stroke, shadow and fill the same way NewFont does.
     * Unlike NewFont, it keeps the view's current text size and moves the ruler to match it, so
     * changing style does not undo a size the user chose. Errors are logged, and the view keeps
     * whatever the steps before the error applied.
     */
    private fun UpdateOld( s: String,contt : CustomNeonView) {
        try {
            Log.e("error", "name $s")
            val jsonString: String? = loadJSONFromAsset(s)
            val gson = Gson()
            val info = gson.fromJson(jsonString, JsonModel::class.java)

            contt.invalidate()
            // clearAllData runs before anything is applied, so settings from the previous template
            // do not mix with the new one. It runs even when the JSON could not be read.
            contt.clearAllData()
            if (info != null) {

                if (TextUtils.isEmpty(specialText) || specialText == "")
                    contt.text =  info.text!!
                else
                    contt.text = specialText

                // Text size is read back from the view and written again rather than taken from
                // the template. For example, a view resized to 60 stays at 60 after switching
                // styles.
                val textsize: Float = contt.textSize
                contt.textSize = textsize
                NeonSize!!.setProgress(contt.textSize.roundToInt())
                // FONT
                val fontPath = "neons_fonts/${info.attributes?.font!!.name}"
                val typeface = Typeface.createFromAsset(context!!.assets, fontPath)
                contt.fontFamily(typeface)
                typefaceName =  info.attributes?.font!!.name
                val borderAttr =  info.attributes?.stroke

                val shadowAttr =  info.attributes?.shadow
                if (borderAttr != null) {
                    contt.setStrokeCondition(true)
                    contt.setStroke(
                        Color.parseColor(borderAttr.color!!.color),
                         borderAttr.width!!.toFloat()
                    )
                } else {
                    contt.setStrokeCondition(false)
                    contt.setStroke(Color.parseColor("#00FFFFFF"), 0f)
                }

                if (shadowAttr!= null) {
                    contt.setShadowLayer(
                        true, shadowAttr.opacity!!.toFloat(),
                        Color.parseColor(shadowAttr.color!!.color), shadowAttr.blurRadius!!.toFloat(),
                        shadowAttr.offsetX!!.toFloat(),
                        shadowAttr.offsetY!!.toFloat()
                    )
                }

                val foregroundColor = info.attributes!!.foregroundColor
                if (foregroundColor != null) {
                    // Gradient handling is the same as in NewFont. The parsed colors fill a
                    // three-slot array, and the direction maps in 45 degree steps, with unmatched
                    // angles drawn as RIGHT at 0.
                    if (foregroundColor.gradient != null) {
                        contt.setGradientCondition(true)
                        val gradientValues = IntArray(3)
                        for (i in 0..info.attributes?.foregroundColor?.gradient?.colors!!.size.minus(
                            1
                        )) {
                            gradientValues[i] =
                                Color.parseColor(info.attributes?.foregroundColor?.gradient!!.colors!![i])
                        }
                        contt.setGradientColor(gradientValues)
                        gradientAngle = info.attributes?.foregroundColor?.gradient!!.direction

                        when ( info.attributes?.foregroundColor?.gradient!!.direction) {
                            0 -> contt.setGradientDirection(DIRECTION.RIGHT, 0)
                            45 -> contt.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT, 45)
                            90 -> contt.setGradientDirection(DIRECTION.TOP, 90)
                            135 -> contt.setGradientDirection(DIRECTION.DIALOGNAL_LEFT, 135)
                            180 -> contt.setGradientDirection(DIRECTION.LEFT, 180)
                            225 -> contt.setGradientDirection(DIRECTION.DIALOGNAL_LEFT_REVERSE, 225)
                            270 -> contt.setGradientDirection(DIRECTION.BOTTOM, 270)
                            315 -> contt.setGradientDirection(DIRECTION.DIALOGNAL_RIGHT_REVERSE, 315)
                            else -> contt.setGradientDirection(DIRECTION.RIGHT, 0)
                        }

                    } else {
                        contt.setGradientCondition(false)
                        contt.setSolidColorGradient(
                            Color.parseColor(
                                foregroundColor.color!!
                            ), false
                        )
                    }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called when a style is chosen in the slider. The first time, it builds a view through
     * NewFont, registers this class as its callback, makes it current and adds it at the top-left
     * of layoutEditor. Later choices restyle whichever view is current through UpdateOld. If
     * NewFont returns null, old_itemValue is still updated but nothing is added, and the next
     * choice tries to build again.
     */
    private fun openCustomEditingArea(itemValue: String, layoutEditor: RelativeLayout?) {
        if (neonTextView == null) {
            neonTextView = NewFont(itemValue)
            old_itemValue = itemValue
            neonTextView?.callbackAttached(this)
            if (neonTextView != null) {
                currentNeonView = neonTextView as CustomNeonView
                neonTextView?.x = 0f
                neonTextView?.y = 0f
                layoutEditor!!.addView(neonTextView)
            }

        } else {
            UpdateOld(itemValue,currentNeonView!!)
            old_itemValue = itemValue
        }
    }

    /**
     * Sets the view's rotation in degrees straight from the dial value. For example, 90 turns it a
     * quarter turn clockwise, since positive View rotation is clockwise.
     */
    private fun changeRotation(
        i: Int,
        currentNeonView: View,
        context: Context?,
    ) {
        Log.e("UndoRedo", "changeRotation")
        currentNeonView.rotation = i.toFloat()
    }

    // Shows only the editing panel that belongs to the selected tool
    fun NeonsCalling(tag: String?) {
        // tag must be non-null because of !!, and unknown tags change nothing. Every tab except
        // fonts needs neonTextView and otherwise shows the select_template_first toast. The border
        // tab hides all six panels without showing any, and the background tab also notifies
        // PresetActivity through onItemTouchForLayers.
        if (tag!!.equals("fonts", ignoreCase = true)) {
            styles_neon!!.visibility = View.VISIBLE
            neon_size_area!!.visibility = View.GONE
            item_color_text!!.visibility = View.GONE
            opacity_area!!.visibility = View.GONE
            rotation_area!!.visibility = View.GONE
            shadow_area!!.visibility = View.GONE
        } else if (tag.equals("size", ignoreCase = true)) {
            if (neonTextView != null) {
                neon_size_area!!.visibility = View.VISIBLE
                styles_neon!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(context, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (tag.equals("background", ignoreCase = true)) {
            if (neonTextView != null) {
                item_color_text!!.visibility = View.VISIBLE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
                (context as PresetActivity).onItemTouchForLayers()
            } else {
                Toast.makeText(context, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (tag.equals("opacity", ignoreCase = true)) {
            if (neonTextView != null) {
                item_color_text!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.VISIBLE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(context, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (tag.equals("rotation", ignoreCase = true)) {
            if (neonTextView != null) {
                rotation_area!!.visibility = View.VISIBLE
                item_color_text!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(context, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (tag.equals("shadow", ignoreCase = true)) {
            if (neonTextView != null) {
                styles_neon!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.VISIBLE
            } else {
                Toast.makeText(context, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (tag.equals("border", ignoreCase = true)) {
            if (neonTextView != null) {
                styles_neon!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(context, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Binds every panel view from top_neons_layout and installs the listeners. It must run before
     * NeonsCalling, ShadowModel, NewFont or UpdateOld touch those fields. The style slider's
     * listener captures layoutEditor, which becomes the parent of the first view built.
     */
    fun NeonsWorking(top_neons_layout: View?, layoutEditor: RelativeLayout?) {

        styles_neon = top_neons_layout!!.findViewById<View>(R.id.styles_neon) as RecyclerView
        neon_size_area = top_neons_layout.findViewById<View>(R.id.neon_size_area) as RelativeLayout
        NeonSize = top_neons_layout.findViewById<View>(R.id.NeonSize) as RulerView
        // Each ruler value goes to setSize for currentNeonView. Because the view is passed with
        // !!, a ruler move needs a current view.
        NeonSize!!.setCallBacks(object : HorizontalRulerCallback {
            override fun getHorizontalRulerValue(tag: Int) {
                setSize(
                    tag,
                    currentNeonView!!, context
                )
            }
        })
        opacity_area = top_neons_layout.findViewById<View>(R.id.opacity_area) as RelativeLayout
        seekbar_text_opacity = top_neons_layout.findViewById<View>(R.id.seekbar_text_opacity) as SeekBar
        shadow_area = top_neons_layout.findViewById<View>(R.id.shadow_area) as RelativeLayout
        item_color_text = top_neons_layout.findViewById<View>(R.id.item_color_text) as RelativeLayout

        rotation_area = top_neons_layout.findViewById<View>(R.id.rotation_area) as RelativeLayout
        rotation_circle = top_neons_layout.findViewById<View>(R.id.rotation_circle) as CircularRulerView
        // The dial starts at the current view's rotation truncated to whole degrees (37.8 shows as
        // 37), or at 0 when no view is current.
        if (currentNeonView != null) {
            val rotation =
                currentNeonView?.rotation!!
            rotation_circle!!.setProgress(currentNeonView?.rotation!!.toInt())
        } else rotation_circle!!.setProgress(0)
        rotation_circle!!.setCallBacks(object :
            CircularRulerCallback {
            // Dial values are applied only while a view is current, so turning the dial before any
            // template exists does nothing.
            override fun getCircularRulerValue(tag: Int) {
                if (currentNeonView != null && currentNeonView != null) {

                    changeRotation(
                        tag,
                        currentNeonView!!, context
                    )
                }
            }

        })
        // Each entry pairs a preview drawable with a template name, and the list order is the
        // slider order. The name is later used as Neons/<name>.json, so a new style needs both a
        // matching JSON asset and a drawable.
        val imageList = ArrayList<NeonSpecialModel>()
        imageList.add(NeonSpecialModel(R.drawable.meron, "meron"))
        imageList.add(NeonSpecialModel(R.drawable.lowewt, "lowest"))
        imageList.add(NeonSpecialModel(R.drawable.china, "china"))
        imageList.add(NeonSpecialModel(R.drawable.silver, "silver"))
        imageList.add(NeonSpecialModel(R.drawable.fairy, "fairy"))
        imageList.add(NeonSpecialModel(R.drawable.joker, "joker"))
        imageList.add(NeonSpecialModel(R.drawable.clouds, "clouds"))
        imageList.add(NeonSpecialModel(R.drawable.never, "never"))
        imageList.add(NeonSpecialModel(R.drawable.bella, "bella"))
        imageList.add(NeonSpecialModel(R.drawable.sweet, "sweet"))
        imageList.add(NeonSpecialModel(R.drawable.young, "young"))
        imageList.add(NeonSpecialModel(R.drawable.disco, "disco"))
        imageList.add(NeonSpecialModel(R.drawable.zibra, "zibra"))
        imageList.add(NeonSpecialModel(R.drawable.flock, "flock"))
        imageList.add(NeonSpecialModel(R.drawable.champ, "champ"))
        imageList.add(NeonSpecialModel(R.drawable.juice, "juice"))
        imageList.add(NeonSpecialModel(R.drawable.speed, "speed"))
        imageList.add(NeonSpecialModel(R.drawable.beauty, "beauty"))
        imageList.add(NeonSpecialModel(R.drawable.blound, "blound"))
        imageList.add(NeonSpecialModel(R.drawable.vintage, "vintage"))
        imageList.add(NeonSpecialModel(R.drawable.lazy, "lazy"))
        imageList.add(NeonSpecialModel(R.drawable.yourself, "yourself"))
        imageList.add(NeonSpecialModel(R.drawable.freak, "freak"))
        imageList.add(NeonSpecialModel(R.drawable.lolly, "lolly"))
        imageList.add(NeonSpecialModel(R.drawable.future, "future"))
        imageList.add(NeonSpecialModel(R.drawable.unicorn, "unicorn"))

        styles_neon!!.setHasFixedSize(true)

        val layoutManager: SliderLayoutManager = SliderLayoutManager(context)
        // The same listener is given to both the layout manager and the adapter. Whichever reports
        // a position, the name at that index in imageList is opened as a template.
        val onItemSelectedListener = object : SliderLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(layoutPosition: Int) {
                openCustomEditingArea(imageList[layoutPosition].name,layoutEditor)
            }
        }
        layoutManager.setCallbacks(onItemSelectedListener)

        val adapter = NeonStyleAdapter(context!!, onItemSelectedListener)

        // Padding of half the screen width minus half an item's width on each side lets the first
        // and last items reach the center. For example, a 1080 wide screen with 200 wide items
        // gives 540 - 100 = 440 on both sides.
        val padding: Int = context!!.resources.displayMetrics.widthPixels.div(2) - adapter.getWidth().div(2)
        styles_neon!!.setPadding(padding, 0, padding, 0)
        styles_neon!!.layoutManager = layoutManager
        styles_neon!!.adapter = adapter
        adapter.setItems(imageList)
        // The color, opacity and shadow panels are wired last, after the fields above are bound.
        neonNewColorChecking(top_neons_layout)
        neonOpacityArea()
        shadowArea(top_neons_layout)

    }

    /**
     * Starts the bar at 10, which is treated as fully opaque, and turns every change into a text
     * alpha for the current view.
     */
    private fun neonOpacityArea() {
        seekbar_text_opacity!!.progress = 10
        seekbar_text_opacity!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                if (currentNeonView != null && currentNeonView != null) {

                    val customTextView = currentNeonView!!.findViewById<NeonTextView>(R.id.neon_value)
                    // Progress 10 maps to 1. Other single-digit values become a decimal by placing
                    // the digit after "0.", so 3 gives 0.3 and 0 gives 0.0, which is fully
                    // transparent.
                    if (progress == 10) {
                        changeTextOpacity(1f,  currentNeonView!!)
                    } else {
                        changeTextOpacity("0.$progress".toFloat(),
                            currentNeonView!!)

                    }


                }
            }

            // Starting a touch notifies PresetActivity through onItemTouchForLayers; the cast
            // expects that activity as the host.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                (context as PresetActivity).onItemTouchForLayers()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * Binds the shadow sub-panels and connects each to currentNeonView: arrow buttons nudge the
     * offset, the blur bar sets the radius, the opacity bar sets alpha, and swatches set the
     * color, with a sixth swatch opening the activity's picker. Each change goes through
     * setShadowLayer with the other shadow values read back from the view, so one control leaves
     * the others as they were.
     */
    private fun shadowArea(top_neons_layout: View) {
        val item_list_recycler = top_neons_layout.findViewById<View>(R.id.item_list_recycler) as RecyclerView
        angles_area = top_neons_layout.findViewById<View>(R.id.angles_area) as RelativeLayout
        blur = top_neons_layout.findViewById<View>(R.id.blur) as RelativeLayout
        opacity = top_neons_layout.findViewById<View>(R.id.opacity) as RelativeLayout
        shadow_color = top_neons_layout.findViewById<View>(R.id.shadow_color) as RelativeLayout
        left_angle = top_neons_layout.findViewById<View>(R.id.left_angle) as ImageView
        right_angle = top_neons_layout.findViewById<View>(R.id.right_angle) as ImageView
        right_up = top_neons_layout.findViewById<View>(R.id.right_up) as ImageView
        right_down = top_neons_layout.findViewById<View>(R.id.right_down) as ImageView
        // Each arrow tap moves the shadow by exactly 1 on one axis: left_angle subtracts from x,
        // right_angle adds to x, right_up adds to y and right_down subtracts from y.
        left_angle!!.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView?.shadowX = currentNeonView?.shadowX!! - 1f
            }
        }
        right_angle!!.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView?.shadowX = currentNeonView?.shadowX!! + 1f
            }
        }
        right_up!!.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView?.shadowY = currentNeonView?.shadowY!! + 1
            }
        }
        right_down!!.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView?.shadowY = currentNeonView?.shadowY!! - 1
            }
        }
        blur_see = top_neons_layout.findViewById<View>(R.id.blur_see) as SeekBar
        // Blur starts at 0, and the listener ignores 0, so the bar only ever sets a radius of 1 or
        // more. Alpha is passed both as shadowAlpha and folded into the color after rounding, so
        // 127.6 becomes 128.
        blur_see!!.progress = 0
        blur_see!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                if (progress > 0 && currentNeonView != null
                    && currentNeonView != null
                ) {
                    currentNeonView!!.setShadowLayer(true,
                        currentNeonView!!.shadowAlpha,
                        ColorUtils.setAlphaComponent(
                            currentNeonView!!.shadowColor,
                            currentNeonView!!.shadowAlpha.roundToInt()
                        ),
                        progress.toFloat(),
                        currentNeonView!!.shadowX, currentNeonView!!.shadowY)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        opacity_seekbar = top_neons_layout.findViewById<View>(R.id.opacity_seekbar) as SeekBar
        // Opacity starts at 255. Progress is used both as the alpha argument and as the color's
        // alpha byte, and ColorUtils.setAlphaComponent accepts only 0 to 255 for that byte.
        opacity_seekbar!!.progress = 255
        opacity_seekbar!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                if (currentNeonView != null && currentNeonView != null) {
                    // The view is invalidated and then given the new layer, with the current
                    // color, radius and offsets kept.
                    currentNeonView?.invalidate()
                    currentNeonView!!.setShadowLayer(true,
                        progress.toFloat(),
                        ColorUtils.setAlphaComponent(currentNeonView!!.shadowColor, progress),
                        currentNeonView!!.shadowRadius,
                        currentNeonView!!.shadowX,
                        currentNeonView!!.shadowY
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        val shadow_color_one = top_neons_layout.findViewById<View>(R.id.item_1_shadow) as View
        val shadow_color_two = top_neons_layout.findViewById<View>(R.id.item_0_shadow) as View
        val shadow_color_three = top_neons_layout.findViewById<View>(R.id.item_2_shadow) as View
        val shadow_color_four = top_neons_layout.findViewById<View>(R.id.item_3_shadow) as View
        val shadow_color_five = top_neons_layout.findViewById<View>(R.id.item_4_shadow) as View
        val shadow_color_six = top_neons_layout.findViewById<View>(R.id.item_5_shadow) as ImageView
        // Five oval drawables, each filled and outlined at 1sdp in one color, form the round
        // swatches. Each view's drawable uses the same color resource its click listener applies.
        val one = GradientDrawable()
        val two = GradientDrawable()
        val three = GradientDrawable()
        val four = GradientDrawable()
        val five = GradientDrawable()
        one.shape = GradientDrawable.OVAL
        two.shape = GradientDrawable.OVAL
        three.shape = GradientDrawable.OVAL
        four.shape = GradientDrawable.OVAL
        five.shape = GradientDrawable.OVAL
        val oner = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        one.setStroke(oner, context!!.resources.getColor(R.color.md_black_1000))
        one.setColor(context!!.resources.getColor(R.color.md_black_1000))
        shadow_color_one.background = one
        val twoo = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        two.setStroke(twoo, context!!.resources.getColor(R.color.md_purple_A700))
        two.setColor(context!!.resources.getColor(R.color.md_purple_A700))
        shadow_color_two.background = two
        val thrre = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        three.setStroke(thrre, context!!.resources.getColor(R.color.md_blue_grey_400))
        three.setColor(context!!.resources.getColor(R.color.md_blue_grey_400))
        shadow_color_three.background = three
        val five2 = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        four.setStroke(five2, context!!.resources.getColor(R.color.md_pink_400))
        four.setColor(context!!.resources.getColor(R.color.md_pink_400))
        shadow_color_four.background = four
        val fourr = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        five.setStroke(fourr, context!!.resources.getColor(R.color.md_amber_600))
        five.setColor(context!!.resources.getColor(R.color.md_amber_600))
        shadow_color_five.background = five
        // A swatch click replaces only the shadow color and keeps shadowAlpha, radius and offsets.
        // The resource color is passed as read, while alpha travels in the separate argument.
        shadow_color_one.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setShadowLayer(true, currentNeonView!!.shadowAlpha,
                     context!!.resources.getColor(R.color.md_black_1000), currentNeonView!!.shadowRadius, currentNeonView!!.shadowX, currentNeonView!!.shadowY)
                currentNeonView!!.invalidate()
            }
        }
        shadow_color_two.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setShadowLayer(true, currentNeonView!!.shadowAlpha,
                    context!!.resources.getColor(R.color.md_purple_A700), currentNeonView!!.shadowRadius, currentNeonView!!.shadowX, currentNeonView!!.shadowY)
                currentNeonView!!.invalidate()
            }

        }
        shadow_color_three.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setShadowLayer(true, currentNeonView!!.shadowAlpha,
                    context!!.resources.getColor(R.color.md_blue_grey_400), currentNeonView!!.shadowRadius, currentNeonView!!.shadowX, currentNeonView!!.shadowY)

                currentNeonView!!.invalidate()
            }
        }
        shadow_color_four.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setShadowLayer(true, currentNeonView!!.shadowAlpha,
                    context!!.resources.getColor(R.color.md_pink_400), currentNeonView!!.shadowRadius, currentNeonView!!.shadowX, currentNeonView!!.shadowY)
                currentNeonView!!.invalidate()
            }
        }
        shadow_color_five.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setShadowLayer(true, currentNeonView!!.shadowAlpha,
                    context!!.resources.getColor(R.color.md_amber_600), currentNeonView!!.shadowRadius, currentNeonView!!.shadowX, currentNeonView!!.shadowY)

                currentNeonView!!.invalidate()
            }
        }
        // The sixth swatch hands the tap to PresetActivity.shadow_neon_font_view only when the
        // host is that activity; otherwise the tap does nothing.
        shadow_color_six.setOnClickListener { v ->
            if (context is PresetActivity) {
                (context as PresetActivity).shadow_neon_font_view(v)
            }
        }
        item_list_recycler.setHasFixedSize(true)
        // The lower-case strings are the same words ShadowModel compares against, while the
        // localized labels come from string resources. This list also feeds the adapter and the
        // selection listener.
        val imageList: ArrayList<ShadowItem> = ArrayList()
        imageList.add(ShadowItem(context!!.resources.getString(R.string.off), "off", false))
        imageList.add(ShadowItem(context!!.resources.getString(R.string.angle), "angle", false))
        imageList.add(ShadowItem(context!!.resources.getString(R.string.blur), "blur", false))
        imageList.add(ShadowItem(context!!.resources.getString(R.string.color), "color", false))
        imageList.add(ShadowItem(context!!.resources.getString(R.string.opacity), "opacity", false))
        val adapter = ShadowAdapter(context!!, imageList, this)
        item_list_recycler.adapter = adapter
        val layoutManager: SliderLayoutManager = SliderLayoutManager(context!!)
        layoutManager.setCallbacks(ShadowSelectionListener(adapter, this, imageList))
        item_list_recycler.layoutManager = layoutManager
        // Padding is computed the same way as for the style slider, using the adapter's size as
        // the item width.
        val paddings: Int = context!!.resources.displayMetrics.widthPixels.div(2) - adapter.size.div(2)
        item_list_recycler.setPadding(paddings, 0, paddings, 0)
    }

    /**
     * Shows at most one of the four shadow sub-panels for the tag chosen in the shadow list: "off"
     * hides them all, unknown tags leave them unchanged, and a null tag throws through !!. It only
     * changes visibility, so shadowArea must have bound the fields first.
     */
    override fun ShadowModel(tag: String?) {
        if (tag!!.equals("off", ignoreCase = true)) {
            angles_area!!.visibility = View.GONE
            blur!!.visibility = View.GONE
            opacity!!.visibility = View.GONE
            shadow_color!!.visibility = View.GONE
        } else if (tag.equals("angle", ignoreCase = true)) {
            angles_area!!.visibility = View.VISIBLE
            blur!!.visibility = View.GONE
            opacity!!.visibility = View.GONE
            shadow_color!!.visibility = View.GONE
        } else if (tag.equals("blur", ignoreCase = true)) {
            angles_area!!.visibility = View.GONE
            blur!!.visibility = View.VISIBLE
            opacity!!.visibility = View.GONE
            shadow_color!!.visibility = View.GONE
        } else if (tag.equals("color", ignoreCase = true)) {
            angles_area!!.visibility = View.GONE
            blur!!.visibility = View.GONE
            opacity!!.visibility = View.GONE
            shadow_color!!.visibility = View.VISIBLE
        } else if (tag.equals("opacity", ignoreCase = true)) {
            angles_area!!.visibility = View.GONE
            blur!!.visibility = View.GONE
            opacity!!.visibility = View.VISIBLE
            shadow_color!!.visibility = View.GONE
        }
    }

    /**
     * Applies a solid fill to the given view. A value of 0 is replaced with opaque black, so a
     * fully transparent color cannot be set through this path. Callers switch gradient mode off
     * themselves before calling.
     */
    private fun textSolidColorsItemClick(
        normalColorValue: Int,
        currentNeonView: CustomNeonView,
    ) {
        Log.e("UndoRedo", "textSolidColorsItemClick")
        val normalColor: Int = currentNeonView.neonfont?.getCurrentTextColor()!!
        if (normalColorValue != 0) {
            currentNeonView.setSolidColorGradient(normalColorValue, false)
        } else {
            currentNeonView.setSolidColorGradient(Color.parseColor("#000000"), false)
        }
    }

    /**
     * Forwards the ruler's whole-number value to updateTextSize on the given view.
     */
    fun setSize(
        newSize: Int,
        currentEditText: CustomNeonView,
        context: Context?,
    ) {
        currentEditText.updateTextSize(newSize)
    }

    /**
     * Replaces the view's text after invalidating it so that it redraws. getNewText calls this
     * after storing the same text in specialText.
     */
    fun setTxt(et: CustomNeonView, text: String) {
        Log.e("undoredo", "textchage")

        et.text.toString()
        et.invalidate()
        et.text =   text.toString()

    }

     /**
      * Applies a color chosen outside the swatches: gradient mode is switched off and newColor
      * becomes the solid fill of the current view. Unlike stickerColor, it passes 0 through
      * unchanged, and it does nothing when no view is current.
      */
     fun setCustomSelectedColor(newColor: Int) {
         if (currentNeonView != null && currentNeonView != null) {
             currentNeonView!!.invalidate()
             currentNeonView!!.setGradientCondition(false)
             currentNeonView!!.setSolidColorGradient(newColor, false)
         }
    }


    /**
     * Replaces only the shadow color of the current view, keeping its alpha, radius and offsets,
     * with a redraw before and after.
     */
    fun setCustomShadowColor(newColor: Int) {
        if (currentNeonView != null && currentNeonView != null) {
            currentNeonView?.invalidate()
            currentNeonView!!.setShadowLayer(true, currentNeonView!!.shadowAlpha,
                newColor, currentNeonView!!.shadowRadius,
                currentNeonView!!.shadowX,
                currentNeonView!!.shadowY)
            currentNeonView?.invalidate()
        }
    }

    /**
     * These SelectedColorCallBacks methods have empty bodies, so these events change nothing in
     * this editor.
     */
    override fun onAddColorCodeClicked() {


    }

    override fun onDoneClicked() {


    }

    override fun onColorSelected(newColor: Int) {

    }

    override fun onShadowColor(newColor: Int) {

    }

    /**
     * Touching a neon view makes it current, so later panel changes apply to it. neonTextView is
     * left as it was.
     */
    override fun clickDown(view: CustomNeonView) {
        try {

            Log.e("error", "value a gyi")
            currentNeonView = (view as CustomNeonView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the view from PresetActivity.custom_layout, hides the neon layout and color picker,
     * and shows the background and add-text controls again. If neonTextView is set, doneAll hides
     * it while the reference still exists; only then are the reference and specialText cleared, so
     * the next template starts from its own text. A host other than PresetActivity makes the call
     * do nothing.
     */
    override fun deleteClickNeon(view: CustomNeonView) {
        if (context is PresetActivity) {
            (context as PresetActivity).custom_layout!!.removeView(view)
            (context as PresetActivity).findViewById<FrameLayout>(R.id.neonMainLayout).visibility =
                View.GONE
            (context as PresetActivity).findViewById<RelativeLayout>(R.id.backgrImgClick)
                .visibility = View.VISIBLE
            (context as PresetActivity).findViewById<LinearLayout>(R.id.addTextMain).visibility =
                View.VISIBLE
            (context as PresetActivity).findViewById<LinearLayout>(R.id.neoncolorpicker).visibility =
                View.GONE
            if (neonTextView != null) {
                neonTextView!!.invalidate()
                doneAll()
                // Identity comparison, so currentNeonView is cleared only when it is exactly the
                // instance being deleted.
                if (currentNeonView === view) currentNeonView = null
                neonTextView = null
                specialText=""
            }
        }
    }

    override fun editClickedNeon() {
        // Only sets the shared neon editing flag in ViewSettings; the view itself is not changed
        // here.
        ViewSettings.instance.setNeonEditing(true)
    }

    /**
     * Opens EditTextActivity with the text of neonTextView, not of the touched view, under the
     * TEXT extra and request code 2060, so the host's result handler can tell this reply apart.
     * Both branches start the same activity, and any exception, such as a null neonTextView, is
     * logged.
     */
    override fun changeTextClickedNeon(view: CustomNeonView) {
        try {
            if (context is PresetActivity) {
                (context as ComponentActivity).startActivityForResult(
                    Intent(context, EditTextActivity::class.java)
                        .putExtra("TEXT", neonTextView!!.text),
                    2060
                )
            } else {
                (context as PresetActivity).startActivityForResult(
                    Intent(context, EditTextActivity::class.java)
                        .putExtra("TEXT", neonTextView!!.text),
                    2060
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first call builds the default "meron" template, hides its control items, makes it
     * current and adds it to canvasLayout. Later calls only turn editing back on and hide the
     * controls again. The editing flag is set even if NewFont returns null and nothing is added.
     */
    fun firstAdd(canvasLayout: RelativeLayout?) {
        if (neonTextView == null) {
            neonTextView = NewFont( "meron")
            ViewSettings.instance.setNeonEditing(true)
            neonTextView?.callbackAttached(this)
            if (neonTextView != null) {
                (neonTextView as CustomNeonView)?.setControlItemsHidden(true)
                currentNeonView = neonTextView as CustomNeonView
                canvasLayout!!.addView(neonTextView)
            }

        } else {
            ViewSettings.instance.setNeonEditing(true)
            neonTextView!!.setControlItemsHidden(true)
        }
    }


    /**
     * Leaves editing mode by hiding neonTextView and clearing the shared editing flag. doneAll2
     * below does the reverse, and both do nothing when neonTextView is null.
     */
    fun doneAll() {
        if (neonTextView != null) {
            neonTextView!!.hide(context!!)
            ViewSettings.instance.setNeonEditing(false)
        }
    }

    fun doneAll2() {
        if (neonTextView != null) {
            neonTextView!!.show(context!!)
            ViewSettings.instance.setNeonEditing(true)
        }
    }

    /**
     * Forwards sn to setControlItemsHidden on neonTextView; does nothing while no view is held.
     */
    fun changeStateofTooltip(sn: Boolean) {
        neonTextView?.setControlItemsHidden(sn)
    }

    /**
     * Drops this editor's reference without removing the view from its layout or touching
     * currentNeonView. After this, the next style choice builds a new view instead of restyling
     * the old one.
     */
    fun nullSetBehave() {
            if (neonTextView != null) {
                neonTextView!!.invalidate()
                neonTextView = null
            }
    }


    /**
     * Takes over an existing view as both neonTextView and currentNeonView only when none is held.
     * It registers this class as the view's callback and leaves the view hidden with editing off;
     * if a view is already held, the call changes nothing.
     */
    fun updateNeon(currntTool: CustomNeonView) {
        if (neonTextView == null) {
            neonTextView = currntTool
            neonTextView!!.setControlItemsHidden(true)
            currentNeonView = neonTextView
            neonTextView!!.callbackAttached(this)
            ViewSettings.instance.setNeonEditing(false)
            currentNeonView!!.hide(context!!)
        }


    }

    /**
     * Ignores null or empty text. Otherwise it stores the text in specialText, so later style
     * changes keep it, and writes it into neonTextView. With no view held, the text is dropped and
     * specialText is left as it was.
     */
    fun getNewText(text: String?) {
        if (text == null || TextUtils.isEmpty(text)) return
        if (neonTextView != null) {
            specialText = text
            setTxt(neonTextView!!, text)

        }
    }

    /**
     * Builds five round swatches from local views and binds them to text fill colors. Each click
     * turns gradient mode off where a view is current and sends the swatch's color through
     * stickerColor. The null check inside stickerColor means a click with no current view applies
     * nothing.
     */
    fun colorChecking(top_neons_layout: View) {
        val roundView0 = top_neons_layout.findViewById<View>(R.id.roundView0)
        val roundView11 = top_neons_layout.findViewById<View>(R.id.roundView1)
        val roundView2 = top_neons_layout.findViewById<View>(R.id.roundView2)
        val roundView3 = top_neons_layout.findViewById<View>(R.id.roundView3)
        val roundView4 = top_neons_layout.findViewById<View>(R.id.roundView4)
        val roundView6 = top_neons_layout.findViewById<View>(R.id.roundView6Text)
        val one = GradientDrawable()
        val two = GradientDrawable()
        val three = GradientDrawable()
        val four = GradientDrawable()
        val five = GradientDrawable()
        one.shape = GradientDrawable.OVAL
        two.shape = GradientDrawable.OVAL
        three.shape = GradientDrawable.OVAL
        four.shape = GradientDrawable.OVAL
        five.shape = GradientDrawable.OVAL
        val oner = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        one.setStroke(oner, context!!.resources.getColor(R.color.md_black_1000))
        one.setColor(context!!.resources.getColor(R.color.md_black_1000))
        roundView11.background = one
        val twoo = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        two.setStroke(twoo, context!!.resources.getColor(R.color.md_purple_A700))
        two.setColor(context!!.resources.getColor(R.color.md_purple_A700))
        roundView0.background = two
        val thrre = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        three.setStroke(thrre, context!!.resources.getColor(R.color.md_blue_grey_400))
        three.setColor(context!!.resources.getColor(R.color.md_blue_grey_400))
        roundView2.background = three
        val five2 = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        four.setStroke(five2, context!!.resources.getColor(R.color.md_pink_400))
        four.setColor(context!!.resources.getColor(R.color.md_pink_400))
        roundView3.background = four
        val fourr = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        five.setStroke(fourr, context!!.resources.getColor(R.color.md_amber_600))
        five.setColor(context!!.resources.getColor(R.color.md_amber_600))
        roundView4.background = five
        roundView11.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.setGradientCondition(false)
                stickerColor(context!!.resources.getColor(R.color.md_black_1000))
            }
        }
        roundView0.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {

                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
            }
            stickerColor(context!!.resources.getColor(R.color.md_purple_A700))
        }
        roundView2.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
            }
            stickerColor(context!!.resources.getColor(R.color.md_blue_grey_400))
        }
        roundView3.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
                stickerColor(context!!.resources.getColor(R.color.md_pink_400))
            }
        }
        roundView4.setOnClickListener {
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
                stickerColor(context!!.resources.getColor(R.color.md_amber_600))
            }
        }
    }

    /**
     * Sends a swatch color to textSolidColorsItemClick for the current view, so a 0 would become
     * black. Nothing happens while no view is current.
     */
    fun stickerColor(color: Int) {
        if (currentNeonView != null) {
            textSolidColorsItemClick(color, currentNeonView!!)
        }

    }

    /**
     * Binds the neon color row into fields and gives four of its swatches oval drawables;
     * roundView4 gets a click listener but keeps its layout background. Each swatch click calls
     * onItemTouchForLayers, then sets a solid color on the current view if there is one, then
     * disableEyeDropper. The PresetActivity casts therefore run even when no view is current.
     */
    fun neonNewColorChecking(top_neons_layout: View) {

        roundView0 = top_neons_layout.findViewById(R.id.neonColorblack)
        roundView1 = top_neons_layout.findViewById(R.id.neonColorwhite)
        roundView2 = top_neons_layout.findViewById(R.id.neonColorpink)
        roundView3 = top_neons_layout.findViewById(R.id.neonColoryellow)
        roundView4 = top_neons_layout.findViewById(R.id.neonColordroperimg)
        roundView6Text = top_neons_layout.findViewById(R.id.neonColorpic)
        roundNeonColor = top_neons_layout.findViewById(R.id.neoncolorsroundLayout)

        val one = GradientDrawable()
        val two = GradientDrawable()
        val three = GradientDrawable()
        val four = GradientDrawable()
        val five = GradientDrawable()
        one.shape = GradientDrawable.OVAL
        two.shape = GradientDrawable.OVAL
        three.shape = GradientDrawable.OVAL
        four.shape = GradientDrawable.OVAL
        five.shape = GradientDrawable.OVAL
        val oner = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        one.setStroke(oner, context!!.resources.getColor(R.color.md_black_1000))
        one.setColor(context!!.resources.getColor(R.color.md_black_1000))
        roundView1!!.background = one
        val twoo = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        two.setStroke(twoo, context!!.resources.getColor(R.color.ofwhite))
        two.setColor(context!!.resources.getColor(R.color.ofwhite))
        roundView0!!.background = two
        val thrre = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        three.setStroke(thrre, context!!.resources.getColor(R.color.pink))
        three.setColor(context!!.resources.getColor(R.color.pink))
        roundView2!!.background = three
        val five2 = context!!.resources.getDimension(R.dimen._1sdp).toInt()
        four.setStroke(five2, context!!.resources.getColor(R.color.yellow))
        four.setColor(context!!.resources.getColor(R.color.yellow))
        roundView3!!.background = four
        roundView1!!.setOnClickListener {
            (context as PresetActivity).onItemTouchForLayers()
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.setGradientCondition(false)
                stickerColor(context!!.resources.getColor(R.color.md_black_1000))
            }
            (context as PresetActivity).disableEyeDropper()
        }
        roundView0!!.setOnClickListener {
            (context as PresetActivity).onItemTouchForLayers()
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
            }
            stickerColor(context!!.resources.getColor(R.color.ofwhite))

            (context as PresetActivity).disableEyeDropper()
        }
        roundView2!!.setOnClickListener {
            (context as PresetActivity).onItemTouchForLayers()
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
            }
            stickerColor(context!!.resources.getColor(R.color.pink))

            (context as PresetActivity).disableEyeDropper()
        }
        roundView3!!.setOnClickListener {
            (context as PresetActivity).onItemTouchForLayers()
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()

                currentNeonView!!.setGradientCondition(false)
                stickerColor(context!!.resources.getColor(R.color.yellow))
            }

            (context as PresetActivity).disableEyeDropper()
        }
        roundView4!!.setOnClickListener {
            (context as PresetActivity).onItemTouchForLayers()
            if (currentNeonView != null && currentNeonView != null) {
                currentNeonView!!.invalidate()
                currentNeonView!!.setGradientCondition(false)
                stickerColor(context!!.resources.getColor(R.color.lightgreen))
            }

            (context as PresetActivity).disableEyeDropper()
        }
        // The picker swatch hides neonBack, shows the neoncolorpicker panel and calls
        // neonColorPicker with the tapped view. neonColorVisibility below undoes both visibility
        // changes.
        roundView6Text!!.setOnClickListener { view ->
            (context as PresetActivity).onItemTouchForLayers()
            (context as PresetActivity).findViewById<ImageView>(R.id.neonBack).visibility =
                View.GONE
            (context as PresetActivity).findViewById<LinearLayout>(R.id.neoncolorpicker).visibility =
                View.VISIBLE
            (context as PresetActivity).neonColorPicker(view)
            (context as PresetActivity).findViewById<LinearLayout>(R.id.neoncolorpicker).visibility =
                View.VISIBLE
            (context as PresetActivity).disableEyeDropper()
        }
    }

    /**
     * Closes the color picker panel, brings back neonBack and shows the round color row. The row
     * is visible only after neonNewColorChecking has bound roundNeonColor.
     */
    fun neonColorVisibility() {
            (context as PresetActivity).findViewById<LinearLayout>(R.id.neoncolorpicker).visibility = View.GONE
            (context as PresetActivity).findViewById<ImageView>(R.id.neonBack).visibility = View.VISIBLE
            roundNeonColor!!.visibility = View.VISIBLE
    }

}
