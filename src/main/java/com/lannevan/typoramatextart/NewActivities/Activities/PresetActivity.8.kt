package com.lannevan.typoramatextart.NewActivities.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.Adapters.PresetRatioAdapter
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.colorpicker.ColorPickerAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.typography.EditTextActivity
import com.text.on.photo.quotes.creator.R
import com.lannevan.typoramatextart.R.a as Ids
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.b0
import d.k.a.o.u
import d.k.a.p.b_2
import d.k.a.q.k_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import o.a.p
import o.a.r

class PresetActivity : CompactActivity(), j_2.b_2, n_2.a,
    NewImageStickerView.c_2, DoubleTapStickerView.c_2,
    SelectedColorCallBacks, b_2.b_3, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, b_2.a, p,
    View.OnClickListener, PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack


    //******     Global variables & Constants     *************
{

    @SuppressLint("StaticFieldLeak")
    private var neonTextView: CustomNeonView? = null
    private var custom_layout: RelativeLayout? = null
    private var fromCamera = false

    //--------------------------- Photo Editor variables-----------------
    private var mPhotoEditor: r? = null
    // Each width pairs with the height at the same index in heightlist, so entry 1 is 1080 x 1920
    // and entry 26 is 728 x 90. Both arrays hold 31 entries, and any insert, removal or reorder
    // must be made in both.
    private val widthList = arrayOf(
        "1080",
        "1080",
        "1080",
        "1080",
        "1200",
        "1200",
        "1640",
        "1080",
        "1200",
        "1920",
        "2048",
        "1536",
        "2040",
        "1080",
        "2048",
        "2048",
        "2048",
        "1200",
        "1200",
        "1500",
        "2560",
        "1280",
        "1080",
        "1400",
        "1200",
        "1344",
        "728",
        "900",
        "1280",
        "1350",
        "1920"
    )
    // Parallel to widthList. It has the same length and order, and its values are kept as strings
    // like widthList.
    private val heightlist = arrayOf(
        "1080",
        "1920",
        "1350",
        "714",
        "1200",
        "630",
        "924",
        "1920",
        "628",
        "1080",
        "2048",
        "2048",
        "1365",
        "1920",
        "1152",
        "683",
        "1024",
        "1800",
        "675",
        "500",
        "1440",
        "720",
        "1920",
        "800",
        "1000",
        "1120",
        "90",
        "1800",
        "400",
        "650",
        "1080"
    )
    private var mAdapter: LayersAdapterNew? = null
    // prevCounter is zero only before the first change of a burst. It decides when prevValueInt is
    // captured.
    private var prevCounter = 0 // counter count total number of times the event
    // happened before
    private var prevValueInt = 0// this variable should take the previous value of the adjusted variable
    // which you want to make undo-redo
    private var timerForUndoRedo: CountDownTimer? = null // timer used for delayed undo&redo
    private var toolTipLayoutText: RelativeLayout? = null
    private lateinit var undoManager: UndoRedoManager
    fun callingAdapters() {
        // Color and neon adapters are set up first. callingNeonAdapter also assigns custom_layout,
        // which the layer code needs.
        callingStyleTColor()
        //calling neonAdapter Recycler
        callingNeonAdapter()
        // The ratio list is built from the paired width and height arrays, so their indexes must
        // stay aligned.
        val adapter_ratrecycler = PresetRatioAdapter(
            this, j.o.e_2.l(widthList),
            j.o.e_2.l(heightlist)
        )
        val ratio_recycler = findViewById<RecyclerView>(Ids.ratio_recycler)
        ratio_recycler.setHasFixedSize(true)
        ratio_recycler.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        ratio_recycler.setAdapter(adapter_ratrecycler)

        // Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
        // two RecyclerViews.
        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // getDimension returns pixels as a float. toInt truncates the value, for example 10.5
        // becomes 10.
        val itemPaddingInDp = getResources().getDimension(R.dimen._4sdp).toInt()

        val typoRecycler = findViewById<RecyclerView>(Ids.typoRecycler)
        typoRecycler.addItemDecoration(b0(itemPaddingInDp))
        typoRecycler.setLayoutManager(linearLayoutManager)
        typoRecycler.setHasFixedSize(true)
        typoRecycler.setItemViewCacheSize(20)
        typoRecycler.setWillNotDraw(false)
        typoRecycler.setNestedScrollingEnabled(false)
        // The adapter is stored through setAdapter and read back with getAdapter below, so this
        // call must come first.
        setAdapter(
            k_2(
                this,
                "",
                20,
                false,
                "/TextArt/.Typos/",
                false,
                R.layout.overlay_item,
                "typo",
                getBillingProcessor()
            )
        )
        typoRecycler.setAdapter(getAdapter())

        // The frames list is set up the same way as the typo list, with its own layout manager and
        // adapter.
        val linearLayoutManagerfram = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val itemPaddingInDpfram = getResources().getDimension(R.dimen._4sdp).toInt()

        val framRecycler = findViewById<RecyclerView>(Ids.framRecycler)
        framRecycler.addItemDecoration(b0(itemPaddingInDpfram))
        framRecycler.setLayoutManager(linearLayoutManagerfram)
        framRecycler.setHasFixedSize(true)
        framRecycler.setItemViewCacheSize(20)
        framRecycler.setWillNotDraw(false)
        framRecycler.setNestedScrollingEnabled(false)
        setFramsadapter(
            k_2(
                this,
                "",
                20,
                false,
                "/TextArt/.Frams/",
                false,
                R.layout.overlay_item,
                "frams",
                getBillingProcessor()
            )
        )
        framRecycler.setAdapter(getFramsadapter())

        // The borders list is set up the same way again and only differs in its folder and type
        // key.
        val linearLayoutManagerBorders = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val itemPaddingInDpBorders = getResources().getDimension(R.dimen._4sdp).toInt()

        val bordersRecycler = findViewById<RecyclerView>(Ids.bordersRecycler)
        bordersRecycler.addItemDecoration(b0(itemPaddingInDpBorders))
        bordersRecycler.setLayoutManager(linearLayoutManagerBorders)
        bordersRecycler.setHasFixedSize(true)
        bordersRecycler.setItemViewCacheSize(20)
        bordersRecycler.setWillNotDraw(false)
        bordersRecycler.setNestedScrollingEnabled(false)
        setBordersadapter(
            k_2(
                this,
                "",
                20,
                false,
                "/TextArt/.Borders/",
                false,
                R.layout.overlay_item,
                "borders",
                getBillingProcessor()
            )
        )
        bordersRecycler.setAdapter(getBordersadapter())


    }

    //*********        Neon Functionality        ***********
    @SuppressLint("ClickableViewAccessibility")
    fun callingNeonAdapter() {
        val list = ArrayList<d.k.a.k.k_2>()
        val neonAdapter =
            n_2(this, this)
        // The list order sets the order of the neon tabs. Only the fonts entry is created with
        // true.
        list.add(
            d.k.a.k.k_2(
                resources.getString(R.string.font), resources
                    .getDrawable(R.drawable.neonfont_icon_states), "fonts", true
            )
        ) //fonts
        list.add(
            d.k.a.k.k_2(
                resources.getString(R.string.size), resources
                    .getDrawable(R.drawable.neonsize_icon_states), "size", false
            )
        ) //size
        list.add(
            d.k.a.k.k_2(
                resources.getString(R.string.color), resources
                    .getDrawable(R.drawable.neoncolor_icon_states), "background", false
            )
        ) //background
        list.add(
            d.k.a.k.k_2(
                resources.getString(R.string.opacity), resources
                    .getDrawable(R.drawable.neonopacity_icon_states), "opacity", false
            )
        ) //opacity
        list.add(
            d.k.a.k.k_2(
                resources.getString(R.string.rotation), resources
                    .getDrawable(R.drawable.neonrotation_icon_states), "rotation", false
            )
        ) //rotate

        // The items are given to the adapter before it is attached to the RecyclerView.
        neonAdapter.g(list)
        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        custom_layout = findViewById(Ids.custom_layout_editor)
        val neons_recyclerEditor = findViewById<RecyclerView>(Ids.neons_recyclerEditor)
        neons_recyclerEditor.setLayoutManager(linearLayoutManager)
        neons_recyclerEditor.setAdapter(neonAdapter)

        // This runs after custom_layout and the neon list are set up.
        MainFunctionalityNeons() // calling neon s main func

    }

    // text coloring adapter
    fun callingStyleTColor() {
        val rv_styleTextColor = findViewById<RecyclerView>(Ids.rv_styleTextColor)
        rv_styleTextColor.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        val colorPickerAdapter = ColorPickerAdapter(this)

        colorPickerAdapter.setOnColorPickerClickListener(object : ColorPickerAdapter.OnColorPickerClickListener{
            override fun onColorPickerClickListener(colorCode: Int) {
                // mPhotoEditor must be set before a color is tapped, or the !! throws.
                mPhotoEditor!!.a(colorCode)
            }
        })
        rv_styleTextColor.adapter = colorPickerAdapter
    }


    override fun changeFontsFolder(path: String) {
    }

    fun changeLogoSize(progressValueRemap: Int, clipArtTemplate: NewImageStickerView) {
        Log.e("UndoRedo", "changeLogoSize")
        // The starting value is read only before the first change of a burst, so prevValueInt
        // holds the size from before the slider moved.
        if (prevCounter == 0) prevValueInt = clipArtTemplate.f  // updating initial value

        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
            timerForUndoRedo = null
        }
        // Each call cancels the pending timer and starts a new one, so among rapid calls only the
        // last timer runs to completion.
        timerForUndoRedo = ChangeLogoSizeTimer(progressValueRemap, this, clipArtTemplate) // delayed action started

        timerForUndoRedo!!.start()
        // This runs after f was read above, so the resize cannot overwrite the saved starting
        // value.
        clipArtTemplate.setWidthHeightLogoByPercentage(progressValueRemap)
        prevCounter++
    }

    fun changeRotation(progressValueRemap: Int, imgLayer: View?) {
        Log.e("UndoRedo", "changeRotation")
        // The starting rotation is read before setRotation below changes it. imgLayer must be
        // non-null, or the !! throws.
        if (prevCounter == 0) prevValueInt =
            imgLayer!!.getRotation().toInt() // updating initial value

        if (timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
            timerForUndoRedo = null
        }
        timerForUndoRedo = ChangeRotationTimer(progressValueRemap, this, imgLayer) // delayed action started
        timerForUndoRedo!!.start()
        prevCounter++
        imgLayer!!.setRotation(progressValueRemap.toFloat())

    }

    override fun changeTextClickedNeon(mView: CustomNeonView) {
        try {
            // The text is read from neonTextView, not from mView. A null neonTextView throws
            // inside the try, and the exception is only printed.
            startActivityForResult(
                Intent(
                    this,
                    EditTextActivity::class.java
                )
                    .putExtra(
                        "TEXT",
                        neonTextView!!.getText()
                    ), 2060
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Layer Changes
    @SuppressLint("UseCompatLoadingForDrawables")
    fun changeVisibilityChildFromLayout(layerChildIndex: Int, eye: ImageView) {
        // Registering Undo-Redo Event
        val activity = this@PresetActivity
        // The undo action calls this same method with the same index. A second call flips the
        // visibility back, so the toggle is its own inverse.
        undoManager.registerEvent(Runnable {
            activity.changeVisibilityChildFromLayout(
                layerChildIndex,
                eye
            )
        })

        // custom_layout is set in callingNeonAdapter. Until then containerLayout and
        // placeChangedLayer are null, and the else branch runs.
        val containerLayout = custom_layout as ViewGroup?
        val placeChangedLayer = containerLayout?.getChildAt(layerChildIndex)

        // A null child also goes to the else branch, for example when getChildAt gets an index out
        // of range. The eye icon and bottom layouts still change there, but no view is shown.
        if (placeChangedLayer != null && placeChangedLayer.getVisibility() == View.VISIBLE) // from visible to hidden
        {
            //*********         Hide bottom option layers and main layers       **********
            hideBottomOnLayerHide(layerChildIndex)

            if (placeChangedLayer is EditText) {
                toolTipLayoutText!!.visibility = View.GONE
                findViewById<RelativeLayout>(Ids.editorAddtxtLayout).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(Ids.addTextMain).visibility =
                    View.VISIBLE
            }

            //TODO : To hide 2nd tab
            if (placeChangedLayer is NewImageStickerView) {
                findViewById<LinearLayout>(Ids.addTextMain).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(Ids.backgrImgClick).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(Ids.typographyMainLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.editorStickerLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.decorationBottomLayout).visibility =
                    View.GONE
                findViewById<RelativeLayout>(Ids.editorAddtxtLayout).visibility =
                    View.INVISIBLE
            }

            //////////     Collapse Neon layout in hide case    ////////////
            if (containerLayout?.getChildAt(layerChildIndex) is CustomNeonView) {
                findViewById<FrameLayout>(Ids.neonMainLayout).visibility =
                    View.GONE
                findViewById<LinearLayout>(Ids.addTextMain).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(Ids.editorAddtxtLayout).visibility =
                    View.VISIBLE
            }


            // INVISIBLE rather than GONE, so the hidden layer keeps its space in the container.
            placeChangedLayer!!.visibility = View.INVISIBLE
            eye.setImageResource(R.drawable.ic_layer_unhide)
        } else   // from hidden to visible
        {
            //*********         Show bottom option layers and main layers       **********
            visibleBottomOnLayerVisible(layerChildIndex)

            if (placeChangedLayer is EditText) {
                findViewById<FrameLayout>(Ids.PlanTextBottomLayout).visibility =
                    View.VISIBLE
                findViewById<TextControlsView>(Ids.textControlsView).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(Ids.addTextMain).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.neonMainLayout).visibility =
                    View.GONE
            }
            //TODO : To display 2nd tab
            else if (placeChangedLayer is NewImageStickerView) {
                findViewById<LinearLayout>(Ids.addTextMain).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(Ids.backgrImgClick).visibility =
                    View.VISIBLE
                findViewById<FrameLayout>(Ids.typographyMainLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.editorStickerLayout).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.decorationBottomLayout).visibility =
                    View.GONE
                findViewById<RelativeLayout>(Ids.editorAddtxtLayout).visibility =
                    View.INVISIBLE
            }

            else if (containerLayout?.getChildAt(layerChildIndex) is CustomNeonView) {
                findViewById<FrameLayout>(Ids.neonMainLayout).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(Ids.addTextMain).visibility =
                    View.GONE
                findViewById<FrameLayout>(Ids.PlanTextBottomLayout).visibility =
                    View.GONE
                findViewById<TextControlsView>(Ids.textControlsView).visibility =
                    View.GONE
            }

            placeChangedLayer?.setVisibility(View.VISIBLE)
            eye.setImageResource(R.drawable.ic_layer_hide)
        }
        // mAdapter must be set before any visibility toggle, or the !! throws.
        mAdapter!!.setSelection(layerChildIndex)
    }





    fun chooseBackgrounbdImageClick(v: View?) {
        u.a.k(true)
        // The result comes back with request code 100. The extra tells the chooser which screen
        // opened it.
        val intent = Intent(this, ChoosePhotoActivity::class.java)
        intent.putExtra("choosePhotoExtras", "PresetsActivity")
        startActivityForResult(intent, 100)
        onItemTouchForLayers()
    }

    fun clearColorFilterNull() {
        val touchImageViewNew = findViewById<ImageViewTouch>(Ids.touchImageViewNew)
        val touchOverImageViewNew = findViewById<ImageView>(Ids.touchOverImageViewNew)
        // A camera image is kept. Otherwise the bitmap is cleared, and the color filters on both
        // views are always cleared.
        if (!fromCamera) touchImageViewNew.setImageBitmap(null)
        touchImageViewNew.colorFilter = null
        touchOverImageViewNew.colorFilter = null
    }

}
