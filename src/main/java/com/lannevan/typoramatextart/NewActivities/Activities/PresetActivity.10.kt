package com.lannevan.typoramatextart.NewActivities.Activities

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.CustomPaletteView
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.StyleTextTemplatesAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewCustomStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.StickerView.StickerView
import com.lannevan.typoramatextart.model.Bg_Item
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.u
import d.k.a.p.b_2
import o.a.p
import o.a.r

/**
 * Implements the editor's many callback interfaces so this activity can be handed to each view,
 * adapter and fragment as its listener.
 */
class PresetActivity : CompactActivity(),
    j_2.b_2,
    n_2.a,
    NewImageStickerView.c_2,
    DoubleTapStickerView.c_2,
    SelectedColorCallBacks,
    b_2.b_3,
    MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks,
    LayersAdapterNew.LayersCallbacks,  b_2.a,
    p ,View.OnClickListener,
    PropertiesBSFragment.Properties,EditingToolsAdapter.OnItemSelected,TemplateListener,
    NeonFontCallBack
 {

    // Keeps the raw contrast progress via setContrast; it stays null until assigned, and
    // contrastChanged then skips storing it.
    private var bg_item: Bg_Item? = null
    private var selectedItemType: String? = null
    private var newCustomSticker: NewImageStickerView? = null
    // Last raw contrast SeekBar progress, before the -10 offset that contrastChanged applies.
    private var progressChangedValue = 0
    // Must be set before any undo/redo click or contrast change, otherwise access throws
    // UninitializedPropertyAccessException.
    lateinit var undoManager: UndoRedoManager

    var mPhotoEditor: r? = null

     /*
     * This method  handle main layout
     * click listners of the image editor
     * */
    fun clickListners() {

        findViewById<ImageView>(R.id.undoBtn).setOnClickListener {
            undoManager.undo()
        }

        findViewById<ImageView>(R.id.redoBtn).setOnClickListener {
            undoManager.redo()
        }



        findViewById<SeekBar>(R.id.styleTextsizeRuler).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // This local shadows the activity field of the same name, so text-size changes never
            // touch the contrast value kept there.
            var progressChangedValue = 0
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                progressChangedValue = progress
                // Nothing happens while mPhotoEditor is null.
                mPhotoEditor?.l(progressChangedValue)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // The three style tabs are exclusive: each click shows exactly one tab header and its
        // matching panel and hides the other two.
        findViewById<LinearLayout>(R.id.styleTextTempl).setOnClickListener {
            // A new adapter and layout manager are built on every click of this tab.
            val adapter = StyleTextTemplatesAdapter(this)
            val linearLayoutManagerStyles = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.style_templRecycler).layoutManager = linearLayoutManagerStyles
            findViewById<RecyclerView>(R.id.style_templRecycler).adapter = adapter

            findViewById<LinearLayout>(R.id.styleTextTempl).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.styleTextSize).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextColor).visibility=View.GONE

            findViewById<LinearLayout>(R.id.style_templLayout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.style_textLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_colorLayout).visibility=View.GONE
        }

        findViewById<LinearLayout>(R.id.styleTextColor).setOnClickListener {
            val mEditingToolsAdapter =
                EditingToolsAdapter(mOnItemSelected = this)
            findViewById<RecyclerView>(R.id.stylecolorTools).adapter = mEditingToolsAdapter

            findViewById<LinearLayout>(R.id.styleTextTempl).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextSize).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextColor).visibility=View.VISIBLE

            findViewById<LinearLayout>(R.id.style_templLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_textLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_colorLayout).visibility=View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.styleTextSize).setOnClickListener {
            findViewById<LinearLayout>(R.id.styleTextTempl).visibility=View.GONE
            findViewById<LinearLayout>(R.id.styleTextSize).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.styleTextColor).visibility=View.GONE

            findViewById<LinearLayout>(R.id.style_templLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.style_textLayout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.style_colorLayout).visibility=View.GONE
        }

        findViewById<ImageView>(R.id.save_home).setOnClickListener {
            // finishAffinity closes this activity and those below it in the task; the activity
            // just started sits above them and stays open.
            startActivity(Intent(this,PickFolderActivity::class.java).putExtra("isPro","home"))
            finishAffinity()
        }

        findViewById<ImageView>(R.id.save_back).setOnClickListener {
            findViewById<RelativeLayout>(R.id.saving_layout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        findViewById<ImageView>(R.id.saveImage).setOnClickListener {
            // Click listeners already run on the main thread, so runOnUiThread calls saveImage at
            // once instead of posting it.
            runOnUiThread {
                saveImage()
            }
        }

        // Consumes all touches on the overlay
        findViewById<RelativeLayout>(R.id.topLayoutForSave).setOnTouchListener { _, _ ->
            true
        }

        findViewById<TextView>(R.id.shareFinal).setOnClickListener {
            findViewById<RelativeLayout>(R.id.shareSavingLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        // Same result as shareFinal: both just close the share/save overlay and return to the
        // editor.
        findViewById<TextView>(R.id.saveFinal).setOnClickListener {
            findViewById<RelativeLayout>(R.id.shareSavingLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        findViewById<ImageView>(R.id.planTextBack).setOnClickListener {
            findViewById<RelativeLayout>(R.id.planTextComponent).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        // When u.a.a() holds, the ratio picker is hidden and the editor shown directly.
        if(u.a.a()){
            findViewById<TextView>(R.id.ratioHWtxt).visibility=View.GONE
            findViewById<RecyclerView>(R.id.ratio_recycler).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.ratioToplayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorRatiosLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorToplayout).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgrImgClick).visibility=View.VISIBLE
            u.a.h(false)
        }


        findViewById<ImageView>(R.id.ratio_back).setOnClickListener {
            findViewById<RelativeLayout>(R.id.editorRatiosLayout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.editorLayout).visibility=View.VISIBLE
        }

        // Three exclusive cases: a filter was applied, so revert to filterOriginalUri; the image
        // was edited, so revert to originalImageUri; otherwise show the background panel. The
        // first two also clear undo history, since their recorded steps no longer match the image.
        findViewById<ImageView>(R.id.editor_back).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.openCloseOuterLayout).visibility=View.GONE
            findViewById<ConstraintLayout>(R.id.cropEditLayout).visibility=View.GONE
            if (isFilterApply) {
                undoManager.resetEvents()
                isFilterApply = false
                findViewById<ImageView>(R.id.save_all_diag).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.save_all_diag).setImageURI(filterOriginalUri)
                filteredImageUri = filterOriginalUri
                isImageEdited = false

            } else if (isImageEdited) {
                isImageEdited = false
                undoManager.resetEvents()
                image_preview.setImageUri(
                    originalImageUri, null, null,

                    )
                findViewById<ImageView>(R.id.save_all_diag)?.setImageURI(originalImageUri)
                findViewById<ImageView>(R.id.save_all_diag).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.reset_filter_llayout).visibility = View.GONE
            }
            else{
                findViewById<ConstraintLayout>(R.id.backgrLayout).visibility=View.VISIBLE
            }
            // Runs in every case, dropping any background tint and the top layout's touch
            // listener.
            findViewById<RelativeLayout>(R.id.backgrImgClick).setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.typoLayout).setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.editorToplayout).setOnTouchListener(null)
        }

        findViewById<ImageView>(R.id.layerDel).setOnClickListener {
        }

        layerHide.setOnClickListener {
        }

        findViewById<ImageView>(R.id.stickerOpacityDone).setOnClickListener {
            // The panel is closed first; the opacity is then applied only to a selected
            // StickerView or DoubleTapStickerView that is current.
            findViewById<ConstraintLayout>(R.id.stickerOPLayout).visibility = View.GONE
            if (selectedView != null) {
                if (selectedView is StickerView) {
                    val stickerView = selectedView as StickerView
                    if (stickerView.isCurrentSelected) {
                        // Maps a 0..100 percentage to the 0..255 drawable alpha with integer
                        // division, e.g. 50 -> 127 and 100 -> 255.
                        val _100int = (stickerOpacityPercentage * 255 / 100)
                        val imageView = stickerView.findViewById(R.id.imageViewSticker) as ImageView
                        // mutate() gives this view its own drawable state, so other views that
                        // share the same resource keep their alpha.
                        imageView.drawable.mutate().alpha = _100int
                    }
                }
                if (selectedView is DoubleTapStickerView) {
                    val stickerView = selectedView as DoubleTapStickerView
                    if (stickerView.isCurrentSelected) {
                        val _100int = (stickerOpacityPercentage * 255 / 100)
                        val imageView = stickerView.findViewById(R.id.imageViewSticker) as ImageView
                        imageView.drawable.mutate().alpha = _100int

                    }
                }
            }
        }

        findViewById<ImageView>(R.id.decorBack).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.borderLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.colorControlsLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerBorder).visibility = View.VISIBLE
            // Layer panels come back only when the selection is a current NewCustomStickerView;
            // otherwise just the colour controls are reshown.
            if (selectedView != null) {
                if (selectedView is NewCustomStickerView) {
                    val stickerView = selectedView as NewCustomStickerView
                    if (stickerView.isCurrentSelected) {
                        findViewById<LinearLayout>(R.id.borderLayrLimit).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.closeBorderlayout).visibility =   View.GONE
                        findViewById<ConstraintLayout>(R.id.layersLayout).visibility =  View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.stickerTgLayers).visibility =   View.VISIBLE

                    }
                }
            }
        }

        findViewById<ImageView>(R.id.COLOROPback).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.bottomTypo).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.opacityTypoLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.COLOROPback).visibility=View.GONE
            findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
            if (selectedView != null) {
                if (selectedView is  DoubleTapStickerView) {
                    val stickerView = selectedView as  DoubleTapStickerView
                    if (stickerView.isCurrentSelected) {
                        // Leaving colour/opacity mode resets the current sticker to a white
                        // background and a fully opaque image (alpha 255).
                        stickerView.setBackgroundColor(Color.parseColor("#ffffff"))
                        val imageView =
                            stickerView.findViewById(R.id.imageViewSticker) as ImageView
                        imageView.getDrawable().mutate().alpha = 255


                        getLayerHide().visibility=View.VISIBLE
                        getLayerHide().setImageResource(R.drawable.show_eye)
                        binding.ivDelete.visibility=View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.layersLayout).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.stickerTgLayers).visibility = View.VISIBLE
                    }
                }
            }


        }

        findViewById<ImageView>(R.id.neonBack).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.neonOuterlayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.neonOpacityLayout).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.backgroundBack).setOnClickListener {
            findViewById<RecyclerView>(R.id.customColorsRecycler).visibility = View.VISIBLE
            findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.backgroundOp).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.typoBack).setOnClickListener {
            findViewById<ImageView>(R.id.editor_back)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.save_back)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.backgrLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.toolsLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerTools).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.textEditorLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.customLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.customTabsRecycler).visibility = View.GONE
            findViewById<LinearLayout>(R.id.backLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.customSubTabsRecycler).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.opacityTypoLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.typoBack).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.customfontsRecycler).visibility = View.GONE
            findViewById<CustomPaletteView>(R.id.customPaletteView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.styleTxtLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.styleTxtBack).visibility = View.GONE
            // With no selection the layer panels are shown; otherwise selectedView must be a
            // StickerView, since any other type makes the cast throw.
            if (selectedView == null) {
                findViewById<ConstraintLayout>(R.id.layersLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.stickerTgLayers).visibility = View.VISIBLE
            } else {
                setLayerSelectionOfItem((selectedView as StickerView?)!!)
            }

            // Clears the sub-selection so it does not stay marked after leaving the text tools.
            if (subselectedView != null) {
                subselectedView!!.isCurrentSelected = false
            }
            (findViewById<View>(R.id.crop_rotate_recycler) as RecyclerView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cropEditLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.openCloseOuterLayout).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.styleTxtBack).setOnClickListener {
            findViewById<RecyclerView>(R.id.customfontsRecycler).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.styleTxtLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.styleTxtBack).visibility = View.GONE
        }
    }


    fun colorBlackClick(view: View?) {
        // Each preset colour is applied only when newCustomSticker is non-null, but the eye
        // dropper is turned off in every case.
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#000000"))
        }
        disableEyeDropper()
    }

    fun colorGreenClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#69FFBF"))
        }
        disableEyeDropper()
    }


    fun colorPickerClickFun(view: View?) {
        onItemTouchForLayers()
        // Marks the open palette as "Typo", unlike "Decor" in decorColorPickerClickFun.
        selectedItemType  = "Typo"
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(R.id.customPaletteViewText).setCallBacks(this)
        findViewById<CustomPaletteView>(R.id.customPaletteViewText).reset()
        findViewById<ImageView>(R.id.typoBack).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).visibility = View.VISIBLE
        // bringToFront draws the picker above its siblings in the same parent.
        findViewById<ConstraintLayout>(R.id.tooltipcolorpicker).bringToFront()
        findViewById<ConstraintLayout>(R.id.bottomTypo).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.colorsroundLayout).visibility = View.GONE
    }

    fun colorPickerTypo(newCustomStickerView: NewImageStickerView, selectedColor: Int) {
        onItemTouchForLayers()
        applyLogoColor(selectedColor, newCustomStickerView)
    }

    fun colorPinkClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#E61CA0"))
        }
        disableEyeDropper()
    }

    fun colorWhiteClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#E3E3E3"))
        }
        disableEyeDropper()
    }

    fun colorYellowClickFun(view: View?) {
        onItemTouchForLayers()
        if (newCustomSticker != null) {
            colorPickerTypo(newCustomSticker!!, Color.parseColor("#FFCC22"))
        }
        disableEyeDropper()
    }


    fun color_picker_dialog(color: String) {
    }

    fun contrastChanged(progress: Int, isUndoC: Boolean = false) {
        var progress = progress
        // Undo/redo path: the SeekBar's current value is registered as the inverse step before the
        // bar is moved to the target value.
        if (isUndoC) {
            Log.e("brightnessChanged","undoC $progress")
            val contrastSeekbar=findViewById<SeekBar?>(R.id.contrastSeekbarNew);
            // The !! throws if the layout has no contrastSeekbarNew.
            val blurStrengthnew: kotlin.Int = contrastSeekbar!!.progress
            try {
                // A failure to register is only printed; the SeekBar is still moved below.
                undoManager.registerEvent {
                    contrastChanged(blurStrengthnew)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Setting progress to a different value fires onProgressChanged, which calls
            // contrastChanged again without isUndoC.
            findViewById<SeekBar?>(R.id.contrastSeekbarNew)?.progress = progress
        }
        progressChangedValue = progress
        // SeekBar progress is shifted so 10 means no change, e.g. 0 -> -10, 10 -> 0, 25 -> 15.
        progress -= 10

            // Progress 18 would give 8, which is replaced by -2, so applyContrast never receives
            // 8.
            if(progress==8){
                progress = -2;
            }

        // bg_item keeps the unshifted progress, e.g. 18 rather than -2.
        bg_item?.setContrast(progressChangedValue)
        Log.e("brightnessChanged","notUndoC $progress")
        applyContrast(progress.toFloat())
    }


    fun contrastSeekbarFun() {
        findViewById<SeekBar>(R.id.contrastSeekbarNew).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Records the value before the drag as an undo step.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val contrastSeekbar=findViewById<SeekBar?>(R.id.contrastSeekbarNew)
                val contrastStrengthnew: kotlin.Int = contrastSeekbar!!.progress
                try {
                    undoManager.registerEvent {
                        contrastChanged(contrastStrengthnew,true)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Applied on every progress change, including programmatic ones, without touching undo
            // history.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                contrastChanged(progress)
            }
            // Records the value after the drag as a further undo step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val contrastSeekbar=findViewById<SeekBar?>(R.id.contrastSeekbarNew)
                val contrastStrengthnew: kotlin.Int = contrastSeekbar!!.progress
                try {
                    undoManager.registerEvent {
                        contrastChanged(contrastStrengthnew,true)

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        })

    }

    fun copyFonts() {
        //ADD PERMISSiON
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        // check if all permissions are granted
                        if (report != null && report.areAllPermissionsGranted()) copyFontAssetsToSDCard()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest?>?,
                        token: PermissionToken?,
                    ) {
                        // Dexter waits until the token is continued or cancelled; continuing goes
                        // straight to the system dialog without showing a rationale.
                        token?.continuePermissionRequest()
                    }
                }).withErrorListener { error ->
                    Log.e("dexter", "There was an error: $error")
                }.check()
        }else{
            // Below Q only write access is requested, and a denial shows a toast.
            Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        copyFontAssetsToSDCard()
                    }
                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        Toast.makeText(this@PresetActivity, com.text.on.photo.quotes.creator.R.string.permission_denied, Toast.LENGTH_LONG)
                            .show()
                    }
                    override fun onPermissionRationaleShouldBeShown(
                        request: PermissionRequest?, token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }
                }).check()
        }


    }

    fun decorColorClick(view: View?) {
        // Switches the decor panel to colour controls; decorOPclick switches it back to opacity
        // controls.
        onItemTouchForLayers()
        findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.decorBack).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.colorsDecorroundLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bordersOPLayout).visibility = View.GONE
        selectOption(findViewById<ImageView>(R.id.decorColorimg))
        enableColor(findViewById<TextView>(R.id.decorColorTxt))
    }


    fun decorColorPickerClickFun(view: View?) {
        onItemTouchForLayers()
        // The eye dropper is turned off before the palette opens, unlike the preset colour
        // buttons, which turn it off after applying.
        disableEyeDropper()
        TextControlsView.from_text_color = true
        findViewById<CustomPaletteView>(R.id.customPaletteViewTextDecor).setCallBacks(this)
        findViewById<CustomPaletteView>(R.id.customPaletteViewTextDecor).reset()
        // Marks the open palette as "Decor", unlike "Typo" in colorPickerClickFun.
        selectedItemType = "Decor"

        findViewById<ImageView>(R.id.decorBack).visibility = View.GONE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tooltipcolorpickerDecor).bringToFront()
        findViewById<ConstraintLayout>(R.id.colorsDecorroundLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.decorColorOpL).visibility = View.GONE
    }


    fun decorOPclick(view: View?) {
        onItemTouchForLayers()
        findViewById<ConstraintLayout>(R.id.bordersColorControlsLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.bordersOPLayout).visibility = View.VISIBLE
        selectOption(findViewById<ImageView>(R.id.decorOpImg))
        enableColor(findViewById<TextView>(R.id.decorOptxt))
    }

}
