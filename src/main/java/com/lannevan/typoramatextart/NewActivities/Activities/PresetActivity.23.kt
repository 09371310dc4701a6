package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.text.on.photo.quotes.creator.R
import d.k.a.EditorCallbacks
import d.k.a.k.FontCallbacks
import d.k.a.o.BrandItem
import d.k.a.o.ScreenSize
import d.k.a.o.Utils
import d.k.a.p.StickerCallbacks
import o.a.ScopedCallbacks

class PresetActivity : CompactActivity(), EditorCallbacks.EditorListener, FontCallbacks.FontListener,
    NewImageStickerView.Callbacks, DoubleTapStickerView.Callbacks, SelectedColorCallBacks,
    StickerCallbacks.StickerListener, MoveViewTouchListener.EditTextCallBacks, TextCallbacks,
    LayersAdapterNew.LayersCallbacks, StickerCallbacks.StickerActionListener,
    ScopedCallbacks,
    View.OnClickListener, PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {

    var mainViewModel: MainViewModel? = null
    private var utilis: Utils? = null

    // Undo & Redo
    private lateinit var undoManager: UndoRedoManager
    private var custom_layout: RelativeLayout? = null

    /**
     * Holds the alpha that undoRedoAlpha registers for restoring.
     */
    private var myOldAlpha: Int = 0

    var selectedItemType: String? = ""
    var videoAdIntentType = ""
    private var newCustomSticker: NewImageStickerView? = null

    var typoAdapterPosition = 0
    private var brandsItem: BrandItem? = null
    /**
     * Counts typography stickers placed with tag "1". Nothing here decrements it.
     */
    var typoCountor = 0
    private var currentView: View? = null

    private var typoCategory: String? = null

    fun typoClick(v: View) {
        utilis!!.track(this, "typography")
        onItemTouchForLayers()
        findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bottomTypo).visibility = View.VISIBLE
        selectedItemType = "Typo"

        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
        findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.typoBack).bringToFront()
        selectOption(findViewById<ImageView>(R.id.typoTxtimg))
        enableColor(findViewById<TextView>(R.id.typoTxtView))
    }

    fun typoClickListner(localPathStickerFile: String, tagId: String) {
        onItemTouchForLayers()

        // Tags "3" and "4" select the decoration colour option before the sticker is created.
        if (tagId == "3" || tagId == "4") {
            selectOption(findViewById<ImageView>(R.id.decorColorimg))
            enableColor(findViewById<TextView>(R.id.decorColorTxt))
        }

        if (tagId == "1") {
            // Only tag "1" placements count. Colour and opacity stay blocked while this is zero,
            // even when decoration stickers are on the canvas.
            typoCountor++
        }

        // Tag "2" switches to the sticker panel and hides the other bottom panels.
        if (tagId == "2") {
            findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.addTextMain).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
            findViewById<TextControlsView>(R.id.textControlsView).visibility = View.GONE
            findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.GONE
        }

        // Hide the handles of the sticker placed last before the field is pointed at a new one.
        // That earlier sticker stays in custom_layout, and nothing here reaches it afterwards.
        if (newCustomSticker != null)
            newCustomSticker!!.setControlItemsHidden(true)

        newCustomSticker = NewImageStickerView(this, this)
        // The tag goes under R.id.typoSticker so the decoration check below can read it back from
        // the view.
        newCustomSticker!!.imageView.setTag(R.id.typoSticker, tagId)

        // position settings
        val viewX = ScreenSize.width() / 5 - newCustomSticker!!.stickerWidth / 10
        // Both offsets use integer division. With a 1080-wide screen and a stickerWidth of 500,
        // viewX above is 1080/5 - 500/10 = 216 - 50 = 166; viewY follows the same rule with
        // height.
        val viewY = ScreenSize.height() / 5 - newCustomSticker!!.stickerHeight / 10

        newCustomSticker?.setImagePath(localPathStickerFile)
        newCustomSticker?.x = viewX.toFloat()
        newCustomSticker?.y = viewY.toFloat()

        newCustomSticker!!.setOnClickListener { v1 ->
            onTypoStickerClick(this@PresetActivity, v1)
        }

        currentView = newCustomSticker
        custom_layout?.addView(newCustomSticker)
        typoApplyImage(newCustomSticker, true)

        // Decoration stickers (tags "3" and "4") open the decoration colour controls
        if (newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "3" || newCustomSticker?.imageView?.getTag(R.id.typoSticker).toString() == "4") {
            findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.borderRecylrL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.framRecyclrL).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.decorOpenBotomL).visibility = View.GONE
        }
    }

    fun typoColorClick(v: View) {
        if (typoCountor == 0) {
            Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            return
        }
        onItemTouchForLayers()
        selectedItemType = "Typo"
        // The colour panel acts on the sticker placed last, so it needs a live reference as well
        // as a non-zero count.
        if (newCustomSticker == null) {
            Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            return
        }
        // Only the typoColorimg view opens the colour panel. Other views get past the guards but
        // only set selectedItemType.
        if (v == findViewById<ImageView>(R.id.typoColorimg)) {
            findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.typoOpLayout).visibility = View.GONE
            selectOption(findViewById<ImageView>(R.id.typoColorimg))
            enableColor(findViewById<TextView>(R.id.typocolorTxt))
        }
    }

    fun typoOpacityClick(v: View) {
        if (typoCountor == 0) {
            Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            return
        } else onItemTouchForLayers()
        findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.typoOpLayout).visibility = View.VISIBLE
        selectOption(findViewById<ImageView>(R.id.typoOpacityimg))
        enableColor(findViewById<TextView>(R.id.typoOpacityTxt))
    }

    fun typoOrOrnamntOpacityFun(
        seekProgress: Int,
        newCustomStickerView: NewImageStickerView
    ) {
        onItemTouchForLayers()
        // Both branches set imageAlpha to seekProgress. ImageView alpha runs from 0 (transparent)
        // to 255 (opaque).
        if (seekProgress == 255) newCustomStickerView.imageView!!.imageAlpha =
            255 else newCustomStickerView.imageView!!.imageAlpha = seekProgress
    }

    fun typoTempsClick(v: View) {
        onItemTouchForLayers()
        findViewById<RecyclerView>(R.id.typoRecycler).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.typoColorControlsLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.typoOpLayout).visibility = View.GONE
        selectOption(findViewById<ImageView>(R.id.typoTxtimg))
        enableColor(findViewById<TextView>(R.id.typoTxtView))
    }


    fun undoRedoAlpha() {
        // Copy the value now. The undo lambda then restores the alpha from the moment of
        // registration, not whatever myOldAlpha holds when undo runs.
        val oldAlpha = myOldAlpha
        undoManager.registerEvent {
            restoreAlpha(this@PresetActivity, oldAlpha)
        }
    }


    /**
     * mainViewModel must be set before this call, or the !! throws. Each call adds a fresh set of
     * lifecycle-bound observers. appSettings gets two observers, so both handlers run on every
     * emission.
     */
    fun viewModelOperations() {
        mainViewModel!!.collectionList.observe(this) { collectionItems ->
            onCollectionListChanged(this@PresetActivity, collectionItems)
        }

        mainViewModel!!.appSettings.observe(
            this
        ) { setting ->
            onAppSettingsLoaded(this@PresetActivity, setting)
        }

        mainViewModel!!.templateModel.observe(
            this
        ) { templateModel ->
            onTemplateModelChanged(this@PresetActivity, templateModel)
        }

        mainViewModel!!.eventStatus.observe(this) { eventStatus ->
            onEventStatusChanged(this@PresetActivity, eventStatus)
        }
        mainViewModel!!.appSettings.observe(
            this
        ) { setting ->
            onAppSettingsChanged(this@PresetActivity, setting)
        }
    }

    /**
     * If position is out of range, getChildAt returns null and no branch matches. Only the first
     * matching type applies.
     */
    fun visibleBottomOnLayerVisible(position: Int) {
        when {
            custom_layout?.getChildAt(position) is CustomNeonView -> {
                findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
                styleTextMainLayout.visibility = View.GONE
            }

            custom_layout?.getChildAt(position) is EditText -> {
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
            }

            custom_layout?.getChildAt(position) is NewImageStickerView -> {
                findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

                findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE

            }
        }


        // These lines run after every branch. So addTextMain always ends GONE and backgrImgClick
        // ends GONE, whatever child type matched.
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.GONE

        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
    }


    fun watermarkclick_dialogue(
        type: String,
        position: Int,
        items: BrandItem?,
        category: String
    ) {
        // Stored on the activity so they outlive this call. The next call overwrites them.
        typoAdapterPosition = position
        brandsItem = items
        videoAdIntentType = type
        typoCategory = category
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        // The view is inflated with a null parent because the dialog attaches it. Any layout
        // params on the layout's root are dropped.
        val dialoagueView = inflater.inflate(R.layout.remove_water_mark_alert_box, null)
        dialogBuilder.setView(dialoagueView)
        dialogBuilder.setCancelable(true)


        val dialogueTitle = dialoagueView.findViewById<View>(R.id.title) as TextView
        val dialogueClose = dialoagueView.findViewById<View>(R.id.close) as ImageView
        val dialogueDescription = dialoagueView.findViewById<View>(R.id.description) as TextView
        val dialogueBuyPremium = dialoagueView.findViewById<View>(R.id.button_buy_premium) as Button

        val dialogueWatchVideo = dialoagueView.findViewById<View>(R.id.watch_video) as Button

        // Any type other than "fromWatermark" gets the general description.
        if (type == "fromWatermark") {
            dialogueDescription.text =
                getString(R.string.remove_water_mark_subscription_and_video_ad_1)
        } else
            dialogueDescription.text =
                getString(R.string.remove_water_mark_subscription_and_video_ad)


        // Create the dialog before wiring the buttons, so each handler receives this dialog
        // instance.
        val alertDialog = dialogBuilder.create()

        dialogueBuyPremium.setOnClickListener { v ->
            onBuyPremiumClick(alertDialog, this@PresetActivity, v)
        }

        dialogueWatchVideo.setOnClickListener { v ->
            onWatchVideoClick(alertDialog, this@PresetActivity, v)
        }

        dialogueClose.setOnClickListener { v ->
            onCloseDialogClick(alertDialog, v)
        }
        alertDialog.show()

    }


}
