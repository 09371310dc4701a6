package com.lannevan.typoramatextart.NewActivities.Activities

import android.view.View
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.Bg_Item
import com.text.on.photo.quotes.creator.R
import d.k.a.ColorPicker
import d.k.a.k.ValueSlider
import d.k.a.o.EventTracker
import d.k.a.p.TextStyler
import kotlinx.android.synthetic.main.activity_preset.*
import o.a.PhotoEditor
import o.a.PhotoEditorListener

/**
 * This activity is the listener for the color picker, sliders, sticker views, layers list, text
 * styler and photo editor callbacks it implements.
 */
class PresetActivity : CompactActivity(), ColorPicker.Listener, ValueSlider.Callbacks, NewImageStickerView.StickerCallBacks,
    DoubleTapStickerView.onClickCallback, SelectedColorCallBacks, TextStyler.Listener, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, TextStyler.Callbacks, PhotoEditorListener,
    View.OnClickListener, PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener, NeonFontCallBack
{

    // mPhotoEditor and utilis are dereferenced with !!, so both must be assigned before any click
    // or color selection arrives, or a NullPointerException is thrown.
    private var mPhotoEditor: PhotoEditor? = null
    private var utilis: EventTracker? = null
    // Values stored in selectedOptionss to mark which adjustment is active.
    private val SATURATION = "saturation"
    private val EXPOSURE = "exposure"
    private val CONTRAST = "contrast"
    private val BLUR = "blur"
    private var selectedOptionss: String? = null
    private var bg_item : Bg_Item? = null
    private var selectedItemType: String? = null

    override fun onClick(view: View?) {
        // Runs for every click, including blur and reset, so the list is shown and the brightness
        // seekbar is set up before the branch for the tapped button.
        rv_styleText!!.visibility = View.VISIBLE
        brightnessSeekbarFun()
        when (view?.id) {
            R.id.brightnessBtn -> {
                utilis!!.logEvent(this, "adjustment_brightness")
                brightness()
                selectionViewsOnClick(brightTxt, saturationTxt, exposureTxt, contrastTxt, blurTxt)
                // Each branch sets all five adjustment icons, so only the tapped one shows its
                // "select" drawable.
                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightnessselect))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                brightnessSeekbarNew.visibility = View.VISIBLE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.GONE

            }
            R.id.saturationBtn -> {
                utilis!!.logEvent(this, "adjustment_saturation")

                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturationselect))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectionViewsOnClick(saturationTxt, brightTxt, exposureTxt, contrastTxt, blurTxt)

                selectOption(saturationBtn)
                selectedOptionss = SATURATION
                // The max is set before the progress, so a stored saturation up to 200 is not
                // clamped by a smaller earlier max.
                saturationSeekbarNew.max = 200
                // bg_item must be non-null here; ?. followed by !! throws when it is null.
                saturationSeekbarNew.progress = bg_item?.saturation!!
                saturationSeekbarFun()

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                brightnessSeekbarNew.visibility = View.GONE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.VISIBLE
                exposureSeekbarNew.visibility = View.GONE


            }
            R.id.exposurBtn -> {
                utilis!!.logEvent(this, "adjustment_exposure")

                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_expesureselect))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectionViewsOnClick(exposureTxt, brightTxt, saturationTxt, contrastTxt, blurTxt)

                selectOption(exposurBtn)
                selectedOptionss = EXPOSURE

                // The exposure slider covers 0..10; the max is set before the progress is
                // restored.
                exposureSeekbarNew.max = 10
                exposureSeekbarNew.progress = bg_item?.exposure!!

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                exposureSeekbarFun()

                brightnessSeekbarNew.visibility = View.GONE
                contrastSeekbarNew.visibility = View.GONE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.VISIBLE

            }
            R.id.contrastBtn -> {
                utilis!!.logEvent(this, "adjustment_contrast")

                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrastselect))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blur))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                selectionViewsOnClick(contrastTxt, brightTxt, saturationTxt, exposureTxt, blurTxt)

                selectOption(contrastBtn)
                selectedOptionss = CONTRAST
                contrastSeekbarNew.progress = bg_item?.contrast!!
                // The contrast slider covers 0..20.
                contrastSeekbarNew.max = 20

                contrastSeekbarFun()

                selectOption(adjustmntimg)
                enableColor(adjustmentText)

                brightnessSeekbarNew.visibility = View.GONE
                contrastSeekbarNew.visibility = View.VISIBLE
                saturationSeekbarNew.visibility = View.GONE
                exposureSeekbarNew.visibility = View.GONE

            }

            R.id.blurBtn -> {
                utilis!!.logEvent(this, "adjustment_blur")
                brightImg.setImageDrawable(resources.getDrawable(R.drawable.ic_brightness))
                contrastImg.setImageDrawable(resources.getDrawable(R.drawable.ic_contrast))
                saturationImg.setImageDrawable(resources.getDrawable(R.drawable.ic_saturation))
                exposureImg.setImageDrawable(resources.getDrawable(R.drawable.ic_exposure))
                blurImg.setImageDrawable(resources.getDrawable(R.drawable.ic_blurselect))
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_reset))

                selectionViewsOnClick(blurTxt, brightTxt, saturationTxt, exposureTxt, contrastTxt)

                selectOption(blurBtn)
                selectedOptionss = BLUR
            }

            R.id.resetBtn -> {
                utilis!!.logEvent(this, "adjustment_blur")
                resetBtn.setImageDrawable(resources.getDrawable(R.drawable.ic_resetselect))
                onItemTouchForLayers()
                resetAdjustmentsonClick()
                selectOption(adjustmntimg)
                enableColor(adjustmentText)
            }
        }

    }

    // Intermediate picker changes are ignored; only onColorSelected applies a color.
    override fun onColorChanged(color: Int) {}

    // Applies the picked color to the kind of item currently being edited
    override fun onColorSelected(color: Int) {

        onItemTouchForLayers()
        when {

            // String?.equals returns false for null, so a null selectedItemType falls through to
            // the else branch.
            selectedItemType.equals("TextTemplate") -> {

                // The int round-trips through hex. For example, 0xFFFF0000 gives "#ffff0000",
                // which is the same color. With a zero alpha the leading digits are dropped:
                // 0x00FF0000 gives "#ff0000", which is read as opaque red. A result that is
                // neither 6 nor 8 digits long makes parseColor throw IllegalArgumentException.
                mPhotoEditor!!.setTextColor(
                    android.graphics.Color.parseColor("#" + Integer.toHexString(color))
                )
            }
            selectedItemType.equals("Neon") -> {

                setNeonColorsFromColorPicker(color)

            }
            selectedItemType.equals("Typo") -> {

                setStickersColorsFromColorPicker(color)

            }
            else -> {

                // Any other or null item type is colored the same way as "Typo".
                setStickersColorsFromColorPicker(color)

            }

        }
    }

}
