package com.lannevan.typoramatextart.NewActivities.Activities

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView.c_2 as NewImageStickerCallback
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView.c_2 as DoubleTapStickerCallback
import d.k.a.j_2.b_2 as TextEditHelperListener
import d.k.a.k.n_2.a as ColorHelperCallback
import d.k.a.o.u as AppBilling
import d.k.a.p.b_2.b_3 as ColorPickerSelectionListener
import d.k.a.p.b_2.a as ColorPickerPreviewListener
import kotlinx.coroutines.CoroutineScope

/**
 * Editor screen that implements the callbacks for stickers, text, layers, colour pickers and neon
 * text. Sticker taps go through clickDown, which resets the shared panels and then opens the one
 * for the tapped item.
 */
class PresetActivity : CompactActivity(), TextEditHelperListener, ColorHelperCallback,
    NewImageStickerCallback, DoubleTapStickerCallback, SelectedColorCallBacks,
    ColorPickerSelectionListener, MoveViewTouchListener.EditTextCallBacks, TextCallbacks, LayersAdapterNew.LayersCallbacks,
    ColorPickerPreviewListener, CoroutineScope, View.OnClickListener, PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack{
    private var currentNeonView: CustomNeonView? = null
    private var currentView: View? = null
    private var currentEditText: EditText? = null
    private var newCustomSticker: NewImageStickerView? = null
    /**
     * Set in clickDown to "Typo", "Sticker", "Fram" or "Border", matching tag values 1 to 4. Any
     * other tag leaves the previous value in place.
     */
    private var selectedItemType: String? = null
    private var neonTextView: CustomNeonView? = null

    /**
     * Runs on every tap of a sticker-type view. Common panels are hidden first so that the branch
     * below only has to show its own panel. The view must be a NewImageStickerView or null,
     * because any other type throws ClassCastException at the cast below and is not caught.
     */
    override fun clickDown(currentView: View?) {
        findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
        findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =View.INVISIBLE
        onItemTouchForLayers()
        // Clears the background of the text field that was last edited, so it no longer looks
        // selected once a sticker takes focus.
        currentEditText?.setBackgroundResource(com.text.on.photo.quotes.creator.R.color.transparent)
        hideStyleTextControls()
        doneAll()
        getPlanTextToolTip().visibility = View.GONE
        disableEyeDropper()
        hideStyleTextControls()
        // j() has to run on the previously selected sticker before the field is reassigned below.
        // After that point the old reference is lost.
        if (newCustomSticker != null) {
            if (newCustomSticker != null) {
                newCustomSticker?.j()
            }
        }
        // Both fields point at the same view after this. currentView keeps the plain View and
        // newCustomSticker keeps the cast.
        this.currentView = currentView
        newCustomSticker = currentView as NewImageStickerView?
        // The typoSticker tag tells the item kind: 1 typography, 2 sticker, 3 frame, 4 border
        val s: String = newCustomSticker?.g?.getTag(R.id.typoSticker).toString()
        if (s == "1") {
            selectedItemType = "Typo"
            // When C is set, freezStickerFun() runs instead of opening the typography panel. The
            // same check guards each of the other three branches.
            if (newCustomSticker!!.C) {
                freezStickerFun()
            } else {
                val typoTxtimg = findViewById<ImageView>(R.id.typoTxtimg)
                selectOption(typoTxtimg)
                val typoTxtView = findViewById<TextView>(R.id.typoTxtView)
                enableColor(typoTxtView)
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.VISIBLE
                // Typography keeps the layouts GONE where the other branches use INVISIBLE. With
                // GONE those layouts give up their space in the parent layout as well as being
                // hidden.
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
                if (newCustomSticker?.g!!.imageAlpha.toString()
                        .replace("0", "") == "255"
                ) {
                    findViewById<SeekBar>(R.id.typoOpSeekbar).progress = 255
                } else {
                    findViewById<SeekBar>(R.id.typoOpSeekbar).progress = newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "").toInt()
                    findViewById<TextView>(R.id.typoOPPercent).text = newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "")
                }
            }
        }
        // The tag is read again for each branch. The branches exclude each other because a view
        // holds one tag value.
        if (newCustomSticker?.g?.getTag(R.id.typoSticker).toString() == "2") {
            selectedItemType = "Sticker"
            if (newCustomSticker!!.C) {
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
                if (newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "") == "255"
                ) {
                    findViewById<SeekBar>(R.id.stickerOpacitySeekbar).progress = 255
                } else {
                    // Any exception while filling the sticker opacity controls is printed and
                    // swallowed. The sticker panel stays open with whatever progress was already
                    // set.
                    try {
                        findViewById<SeekBar>(R.id.stickerOpacitySeekbar).progress = newCustomSticker?.g!!.imageAlpha
                            .toString().replace("0", "").toInt()
                        findViewById<TextView>(R.id.stickersOPPercent).setText(
                            newCustomSticker?.g!!.imageAlpha.toString()
                                .replace("0", "").toInt().toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (newCustomSticker?.g?.getTag(R.id.typoSticker).toString() == "3") {
            selectedItemType = "Fram"
            if (newCustomSticker!!.C) {
                freezStickerFun()
            } else {
                // Frames and borders both use decorationBottomLayout and
                // bordersColorControlsLayout. They differ in which option is highlighted and which
                // of the other layouts end up INVISIBLE or GONE.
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
                // decorColorOpL is shown only while the decor colour-picker tooltip is not
                // visible, so the two are never on screen together.
                if (findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility == View.VISIBLE) {
                    findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
                }
                findViewById<ConstraintLayout>(R.id.decorOpenBotomL).visibility = View.GONE
                // Colours the frame label with selectionframColor so it reads as the active
                // option.
                findViewById<TextView>(R.id.decorColorTxt).setTextColor(
                    ContextCompat.getColor(
                        this, com.text.on.photo.quotes.creator.R.color.selectionframColor
                    )
                )
                val decorColorimg = findViewById<ImageView>(R.id.decorColorimg)
                selectOption(decorColorimg)
                val decorColorTxt = findViewById<TextView>(R.id.decorColorTxt)
                enableColor(decorColorTxt)
                if (newCustomSticker?.g!!.imageAlpha.toString()
                        .replace("0", "") == "255"
                ) {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = 255
                } else {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "").toInt()
                    findViewById<TextView>(R.id.bordersOPPercent).text = newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "")
                }
            }
        }
        if (newCustomSticker?.g?.getTag(R.id.typoSticker).toString() == "4") {
            selectedItemType = "Border"
            if (newCustomSticker!!.C) {
                freezStickerFun()
            } else {
                // Unlike the frame branch, this one always shows decorColorOpL and does not check
                // the tooltip.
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
                if (newCustomSticker?.g!!.imageAlpha.toString()
                        .replace("0", "") == "255"
                ) {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = 255
                } else {
                    findViewById<SeekBar>(R.id.bordersOpSeekbar).progress = newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "").toInt()
                    findViewById<TextView>(R.id.bordersOPPercent).text = newCustomSticker?.g!!.imageAlpha
                        .toString().replace("0", "")
                }
            }
        }
    }

    /**
     * Does nothing. Neon selection is handled in clickDownNeon instead.
     */
    override fun clickDown(mView: CustomNeonView) {

    }


    /**
     * A view that is not a CustomNeonView throws in the cast and is caught. In that case
     * currentNeonView keeps its previous value and the rest of the block is skipped.
     */
    fun clickDownNeon(view: View?) {
        try {
            Log.e("error","value a gyi")
            currentNeonView = view as CustomNeonView
            // Both outcomes of the billing check set isControlItemsHidden to false. If
            // neonTextView is null the safe call skips the assignment.
            if (AppBilling.a.g()) {
                neonTextView?.isControlItemsHidden = false
            } else {
                neonTextView?.isControlItemsHidden = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Double taps on stickers get no handling here.
     */
    override fun clickDownDoubleTap(view: View?) {
    }


}
