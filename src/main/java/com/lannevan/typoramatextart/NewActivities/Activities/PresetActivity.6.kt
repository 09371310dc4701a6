package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextControls.CircularRulerView
import com.lannevan.typoramatextart.NeonTextControls.RulerView
import com.lannevan.typoramatextart.NeonTextControls.SliderLayoutManager
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NeonTextView.NeonSpecialModel
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MainViewModel
import com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels.MakeViewModelFactory
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.model.MyApplication
import com.text.on.photo.quotes.creator.R
import d.k.a.ColorSelector
import d.k.a.k.CircularRulerCallBacks
import d.k.a.k.NeonStylesAdapter
import d.k.a.k.OptionSelector
import d.k.a.k.RulerCallBacks
import d.k.a.o.ConnectionUtils
import d.k.a.o.ScreenUtils
import d.k.a.p.ColorPicker
import es.dmoral.toasty.Toasty
import o.a.b0
import o.a.p

/**
 * Hosts the neon text editor and answers many editor callbacks, so most of its methods are called
 * by views, adapters and dialogs rather than by the activity itself.
 */
class PresetActivity : CompactActivity(), ColorSelector.Callback, OptionSelector.Callback,
    NewImageStickerView.Callback, DoubleTapStickerView.Callback,
    SelectedColorCallBacks, ColorPicker.ColorListener, MoveViewTouchListener.EditTextCallBacks, TextCallbacks,
    LayersAdapterNew.LayersCallbacks, ColorPicker.ColorCallback, p, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener,
    NeonFontCallBack {
    private var neon_size_area: RelativeLayout? = null
    private var rotation_circle: CircularRulerView? = null
    private var rotation_area: RelativeLayout? = null
    private var opacity_area: RelativeLayout? = null
    private var item_color_text: RelativeLayout? = null
    private var neonTextView: CustomNeonView? = null
    private var currentNeonView: CustomNeonView? = null
    private var styles_neon: RecyclerView? = null
    private var shadow_area: RelativeLayout? = null
    private var seekbar_text_opacity: SeekBar? = null
    private var NeonSize: RulerView? = null
    private var custom_layout: RelativeLayout? = null
    var mainViewModel: MainViewModel? = null
    private lateinit var undoManager: UndoRedoManager

    fun MainFunctionalityNeons() {
        val topNeons = findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.top_neons_layout)
        NeonsWorking(topNeons, custom_layout)
    }

    /**
     * Shows at most one of the six tool panels and hides the rest. "fonts" works with no neon
     * view, while every other option needs neonTextView to be set and otherwise only shows a
     * toast. A null str throws, and an unknown one changes nothing. NeonsWorking must have run
     * first, or the panel fields are still null and the !! calls throw.
     */
    fun NeonsCalling(str: String?) {
        if (str!!.equals("fonts", ignoreCase = true)) {
            styles_neon!!.visibility = View.VISIBLE
            neon_size_area!!.visibility = View.GONE
            item_color_text!!.visibility = View.GONE
            opacity_area!!.visibility = View.GONE
            rotation_area!!.visibility = View.GONE
            shadow_area!!.visibility = View.GONE
        } else if (str.equals("size", ignoreCase = true)) {
            if (neonTextView != null) {
                neon_size_area!!.visibility = View.VISIBLE
                styles_neon!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("background", ignoreCase = true)) {
            if (neonTextView != null) {
                item_color_text!!.visibility = View.VISIBLE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
                // Showing the colour panel also runs the layer touch handling, which no other
                // option does.
                onItemTouchForLayers()
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("opacity", ignoreCase = true)) {
            if (neonTextView != null) {
                item_color_text!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.VISIBLE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("rotation", ignoreCase = true)) {
            if (neonTextView != null) {
                rotation_area!!.visibility = View.VISIBLE
                item_color_text!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                styles_neon!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("shadow", ignoreCase = true)) {
            if (neonTextView != null) {
                styles_neon!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.VISIBLE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        } else if (str.equals("border", ignoreCase = true)) {
            // "border" hides every panel and shows none of its own.
            if (neonTextView != null) {
                styles_neon!!.visibility = View.GONE
                neon_size_area!!.visibility = View.GONE
                item_color_text!!.visibility = View.GONE
                opacity_area!!.visibility = View.GONE
                rotation_area!!.visibility = View.GONE
                shadow_area!!.visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.select_template_first, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Neon Click Listener
    override fun NeonsItemView(str: String?) {
        NeonsCalling(str)
    }

    /**
     * Looks up all the panel views and wires their controls, so it has to run before NeonsCalling
     * or any ruler callback.
     */
    fun NeonsWorking(relativeLayout: View?, relativeLayout2: RelativeLayout?) {
        styles_neon = findViewById(com.lannevan.typoramatextart.R.id.styles_neon)
        neon_size_area = findViewById(com.lannevan.typoramatextart.R.id.neon_size_area)
        NeonSize = findViewById(com.lannevan.typoramatextart.R.id.NeonSize)
        // A neon view must be current whenever the size ruler moves, because the !! throws if none
        // is.
        NeonSize!!.setCallBacks(object : RulerCallBacks {
            override fun getHorizontalRulerValue(i: Int) {
                setSize(i, getCurrentNeonView()!!)
            }
        })
        opacity_area = findViewById(com.lannevan.typoramatextart.R.id.opacity_area)
        seekbar_text_opacity = findViewById(com.lannevan.typoramatextart.R.id.seekbar_text_opacity)
        shadow_area = findViewById(com.lannevan.typoramatextart.R.id.shadow_area)
        item_color_text = findViewById(com.lannevan.typoramatextart.R.id.item_color_text)
        rotation_area = findViewById(com.lannevan.typoramatextart.R.id.rotation_area)
        rotation_circle = findViewById(com.lannevan.typoramatextart.R.id.rotation_circle)
        // Starts the dial at the current view's rotation, cut to whole degrees (45.7 becomes 45),
        // or at 0 when no neon view is current.
        rotation_circle!!.setProgress(
            if (currentNeonView != null) currentNeonView!!.rotation.toInt() else 0
        )
        rotation_circle!!.setCallBacks(object : CircularRulerCallBacks {
            override fun getCircularRulerValue(i: Int) {
                if (getCurrentNeonView() != null && getCurrentNeonView() != null) {
                    changeRotationNeon(i, getCurrentNeonView()!!)
                }
            }
        })
        // The list order is the order of styles in the slider. The same list goes to both
        // NeonCallbacks and the adapter, so a position means the same style in each.
        val arrayList = ArrayList<NeonSpecialModel>()
        arrayList.add(NeonSpecialModel(R.drawable.meron, "meron"))
        arrayList.add(NeonSpecialModel(R.drawable.lowewt, "lowest"))
        arrayList.add(NeonSpecialModel(R.drawable.china, "china"))
        arrayList.add(NeonSpecialModel(R.drawable.silver, "silver"))
        arrayList.add(NeonSpecialModel(R.drawable.fairy, "fairy"))
        arrayList.add(NeonSpecialModel(R.drawable.joker, "joker"))
        arrayList.add(NeonSpecialModel(R.drawable.clouds, "clouds"))
        arrayList.add(NeonSpecialModel(R.drawable.never, "never"))
        arrayList.add(NeonSpecialModel(R.drawable.bella, "bella"))
        arrayList.add(NeonSpecialModel(R.drawable.sweet, "sweet"))
        arrayList.add(NeonSpecialModel(R.drawable.young, "young"))
        arrayList.add(NeonSpecialModel(R.drawable.disco, "disco"))
        arrayList.add(NeonSpecialModel(R.drawable.zibra, "zibra"))
        arrayList.add(NeonSpecialModel(R.drawable.flock, "flock"))
        arrayList.add(NeonSpecialModel(R.drawable.champ, "champ"))
        arrayList.add(NeonSpecialModel(R.drawable.juice, "juice"))
        arrayList.add(NeonSpecialModel(R.drawable.speed, "speed"))
        arrayList.add(NeonSpecialModel(R.drawable.beauty, "beauty"))
        arrayList.add(NeonSpecialModel(R.drawable.blound, "blound"))
        arrayList.add(NeonSpecialModel(R.drawable.vintage, "vintage"))
        arrayList.add(NeonSpecialModel(R.drawable.lazy, "lazy"))
        arrayList.add(NeonSpecialModel(R.drawable.yourself, "yourself"))
        arrayList.add(NeonSpecialModel(R.drawable.freak, "freak"))
        arrayList.add(NeonSpecialModel(R.drawable.lolly, "lolly"))
        arrayList.add(NeonSpecialModel(R.drawable.future, "future"))
        arrayList.add(NeonSpecialModel(R.drawable.unicorn, "unicorn"))
        // Padding and the layout manager are set before the items, so the first item is laid out
        // already centred.
        this.styles_neon!!.setHasFixedSize(true)
        val sliderLayoutManager = SliderLayoutManager(this)
        val neonNewCallbacks = NeonCallbacks(arrayList, this)
        sliderLayoutManager.setCallbacks(neonNewCallbacks)
        val neonStylesAdapter = NeonStylesAdapter(this, neonNewCallbacks)
        // Side padding that lets the first and last style reach the centre of the screen
        val screenWidth: Int = ScreenUtils.screenWidth(this) / 2
        // screenWidth already holds half the screen width. With a 1080 px screen and a 200 px
        // item, the padding is 540 - 100 = 440 px on each side.
        val width2: Int = screenWidth - neonStylesAdapter.getWidth() / 2
        styles_neon!!.setPadding(width2, 0, width2, 0)
        styles_neon!!.setLayoutManager(sliderLayoutManager)
        styles_neon!!.setAdapter(neonStylesAdapter)
        neonStylesAdapter.setItems(arrayList)
        neonNewColorChecking()
        neonOpacityArea()
    }

    /**
     * z true means the call comes from undo or redo: it only records an event that adds the view
     * back on replay and does not touch the layout. z false adds the view now and records its
     * removal as the inverse step.
     */
    fun addMyViewForUndoRedo(view: View, z: Boolean) {
        if (z) {
            Log.e("addview", "fromundoredo")
            undoManager.registerEvent { addMyViewForUndoRedoReplay(this, view) }
            return
        }
        Log.e("addview", "notundoredo")
        // A view already in the layout is taken out first, because addView throws for a child that
        // still has a parent. Re-adding it also makes it the last child, drawn on top.
        for (i in 0 until custom_layout!!.childCount) {
            if (custom_layout?.getChildAt(i) === view) {
                custom_layout?.removeView(view)
            }
        }
        custom_layout?.addView(view)
        custom_layout?.invalidate()
        undoManager.registerEvent { addMyViewForUndoRedoRemove(this, view) }
    }

    /**
     * New text from this callback always uses the "styleText" template type.
     */
    override fun addNewText() {
        addTextTemplate("styleText")
    }

    /**
     * Marks the add-text tab as selected and opens its panels. The view argument is not read.
     */
    fun addTextMainClick(view: View?) {
        onItemTouchForLayers()
        findViewById<ImageView>(com.lannevan.typoramatextart.R.id.addTxtimg).setImageDrawable(
            resources.getDrawable(R.drawable.ic_addtextselect)
        )
        findViewById<TextView>(com.lannevan.typoramatextart.R.id.addTxt).setTextColor(
            ContextCompat.getColor(this, R.color.selectionColoronSelect)
        )
        findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.editorAddtxtLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(com.lannevan.typoramatextart.R.id.addTextMain).visibility = View.VISIBLE
    }

    /**
     * Needs a network connection; offline it only shows an error toast.
     */
    fun addTextTemplate(textType: String) {
        if (ScreenUtils.Network.isConnected(this)) {
            // The view model is built on first use, and viewModelOperations runs only at that
            // point, not on every call.
            if (mainViewModel == null) {
                Log.d(b0.a(), "addTextTemplate: ***************************  Viewmodel is null")
                mainViewModel = ViewModelProvider(
                    this,
                    MakeViewModelFactory(
                        (application as MyApplication).container.mainRepository,
                        applicationContext
                    )
                ).get(MainViewModel::class.java)
                viewModelOperations()
            }
            TextEditorDialogFragment.show(this, textType)
                .setOnTextEditorListener(AddTextTemplateListener(textType, this))
            return
        }
        Toasty.error(this, getString(R.string.internet_error)).show()
    }

    companion object {

        private fun viewModelOperationsSetupFiles(presetActivity: PresetActivity, setting: Setting) {
            // Files are set up only when the setting asks for the collection to load.
            if (setting.collectionLoad) {
                presetActivity.mainViewModel!!.setupFiles()
            }
        }

        private fun watermarkclickSubscribe(create: AlertDialog, presetActivity: PresetActivity, view: View?) {
            create.dismiss()
            // 99 identifies this request when its result comes back to the activity.
            presetActivity.startActivityForResult(
                Intent(
                    presetActivity,
                    SubscriptionActivity::class.java
                ), 99
            )
        }

        private fun watermarkclickVideoAd(create: AlertDialog, presetActivity: PresetActivity, view: View?) {
            // Guarded so a dialog that is already closed is not dismissed twice.
            if (create.isShowing) {
                create.dismiss()
            }
            // The video ad is requested only when online; offline the user gets a short toast
            // instead.
            if (ConnectionUtils.isOnline(presetActivity)) {
                presetActivity.showvideo_ad()
            } else {
                Toast.makeText(presetActivity, "" + presetActivity.resources.getString(R.string.interntnot), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        private fun watermarkclickDismiss(create: AlertDialog, view: View?) {
            if (create.isShowing) {
                create.dismiss()
            }
        }
    }
}
