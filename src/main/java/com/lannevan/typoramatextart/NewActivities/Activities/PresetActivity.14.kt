package com.lannevan.typoramatextart.NewActivities.Activities

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.DrawableAdapter
import com.lannevan.typoramatextart.NeonTextView.CustomNeonView
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.Models.LayerModelNew
import com.lannevan.typoramatextart.NewActivities.Models.VisibilityModel
import com.lannevan.typoramatextart.NewActivities.Models.toBitmap
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.adapters.StickerAdapter
import com.lannevan.typoramatextart.model.Bg_Item
import com.lannevan.typoramatextart.news.NewsAdapter
import com.lannevan.typoramatextart.presets.PresetsAdapter
import com.lannevan.typoramatextart.utils.ItemMoveCallback
import com.lannevan.typoramatextart.utils.Utils
import com.text.on.photo.quotes.creator.R

import java.nio.charset.Charset
import java.util.ArrayList
import top.defaults.colorpicker.ColorObserver

public class PresetActivity : CompactActivity(), DrawableAdapter.DrawableCallBack, StickerAdapter.CallBack,
    NewImageStickerView.StickerClick, DoubleTapStickerView.StickerClickTouch, SelectedColorCallBacks,
    NewsAdapter.NewsAdapersCallBacks, MoveViewTouchListener.EditTextCallBacks, TextCallbacks,
    LayersAdapterNew.LayersCallbacks, NewsAdapter.CopyTextCallBack, ColorObserver, View.OnClickListener,
    PropertiesBSFragment.Properties, EditingToolsAdapter.OnItemSelected, TemplateListener, NeonFontCallBack {

    lateinit var adapter: PresetsAdapter

    /**
     * Overlay opacity in percent. The default 100 means fully opaque.
     */
    var overlay_alpha:Int = 100

    var custom_layout: RelativeLayout? = null

    var newCustomSticker: NewImageStickerView? = null
    /**
     * Path of the overlay currently shown, or null when there is none. It is the value handed to
     * undo before the next overlay is applied.
     */
    var myOldOverlay: String? = null

    private val oldOrderChosenInActivity: MutableList<Int> = ArrayList()

    var selectedItemType: String? = null
    var overLayBitmap: Bitmap? = null

    var allViewsArray = ArrayList<View>()
    val editingViewsArrayList  = ArrayList<View>()
    val newOrder = ArrayList<Int>()
    val oldOrderChosen: MutableList<Int> = ArrayList()
    private var layerModelArray = ArrayList<LayerModelNew>()
    private var mAdapter: LayersAdapterNew? = null

    var layersFirstRun = false
    private var bg_item: Bg_Item? = null
    var utilis: Utils? = null
    var isOverlay: Boolean = false

    private var undoManager: UndoRedoManager? = null
    private var ad_view_container: FrameLayout? = null

    private var styles_neon: RecyclerView? = null

    fun layerDelConfirmation() {
        val inflater: LayoutInflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.layer_del_dialog, null)
        alert_dialog = Dialog(this)
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert_dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert_dialog.setContentView(dialogView)
        // Points at the container of the most recently opened dialog. Each new dialog replaces it.
        ad_view_container = dialogView.findViewById(R.id.ad_view_container)
        // Non-cancelable, so back press and outside touches do not close it. Only the close icon
        // or the two buttons do.
        alert_dialog.setCancelable(false)
        alert_dialog.show()

        val confirmationTextView: TextView = dialogView.findViewById(R.id.textView22)
        val layerYes: TextView = dialogView.findViewById(R.id.layerYes)
        val layerNo: TextView = dialogView.findViewById(R.id.layerNo)
        val textView26: TextView = dialogView.findViewById(R.id.textView26)
        val imageView35: ImageView = dialogView.findViewById(R.id.imageView35)
confirmationTextView.setText(resources.getString(R.string.conformation))
        textView26.visibility = View.GONE
        imageView35.setOnClickListener { _: View ->
            alert_dialog.dismiss()
        }
        layerNo.setOnClickListener {
            alert_dialog.dismiss()
        }
        layerYes.setOnClickListener {
            alert_dialog.dismiss()

        }
    }

    fun layersClick(@Suppress("UNUSED_PARAMETER") view: View) {
        utilis!!.logEvent(this,"layers_btn")
        layersMethod(true)
    }


    /**
     * Reverses the panel switch made in layersMethod and shows the editor toolbar again.
     */
    fun layersDoneClick(@Suppress("UNUSED_PARAMETER") view: View) {
        backFromLayers()
        findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.GONE
        findViewById<Toolbar>(R.id.layerstoolbar).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
    }


    /**
     * Rebuilds the layer rows from the current children of custom_layout. When visible is false
     * the lists and adapter are refreshed but no panel is shown.
     */
    fun layersMethod(visible: Boolean) {
        editingViewsArrayList.clear()
        newOrder.clear()
        oldOrderChosen.clear()
        oldOrderChosenInActivity.clear()
        allViewsArray.clear()

        layerModelArray.clear()

        val layoutChildren = custom_layout!!.childCount


        if (layoutChildren >= 0) {
            // The range includes childCount itself, and getChildAt returns null for that index, so
            // allViewsArray ends with one null entry and newOrder holds childCount + 1 indices.
            // None of the type checks below match null, so that entry never becomes a layer row.
            for (i in 0..layoutChildren) {
                allViewsArray.add(i, custom_layout!!.getChildAt(i))
                newOrder.add(i, i)
            }
        }
        oldOrderChosen.clear()
        oldOrderChosenInActivity.clear()


        // Each matched child adds one row, and its child index goes into oldOrderChosen and
        // oldOrderChosenInActivity, so those lists line up with editingViewsArrayList. For
        // example, children [ImageView, EditText, NewImageStickerView] give index lists [1, 2],
        // because a plain ImageView matches no branch. The first matching branch wins, so a view
        // is never counted twice.
        for (z in 0..allViewsArray.size - 1) {
            if (allViewsArray[z] is NewImageStickerView) {
                val textView = ImageView(applicationContext)
                val customStickerView: NewImageStickerView = allViewsArray[z] as NewImageStickerView
                textView.setImageBitmap(customStickerView.image.drawable.toBitmap())
                textView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                layersModelData(customStickerView)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
oldOrderChosenInActivity.add(z)
            }
            else if (allViewsArray[z] is CustomNeonView) {
                val textView = TextView(applicationContext)
                val customStickerView: CustomNeonView = allViewsArray[z] as CustomNeonView
                // With empty neon text the row TextView stays blank.
                if (customStickerView.text.isNotEmpty()) {

                    textView.text = customStickerView.text
                    textView.setTextColor(Color.BLACK)
                }
                val model: LayerModelNew = LayerModelNew(true)
                layerModelArray.add(model)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
                oldOrderChosenInActivity.add(z)
            }
            else if (allViewsArray[z] is FrameLayout) {
                val textView: FrameLayout = allViewsArray[z] as FrameLayout

                val model: LayerModelNew = LayerModelNew(true)
                layerModelArray.add(model)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
oldOrderChosenInActivity.add(z)

            }
            else if (allViewsArray[z] is EditText) {
                val textView = TextView(applicationContext)
                val customStickerView: EditText = allViewsArray[z] as EditText

                // An empty field shows its hint in the hint colour, so the row still has readable
                // text. The row text size is then fixed at 14 whatever the source size is.
                if (customStickerView.text.isEmpty()) {
                    textView.text = customStickerView.hint
                    textView.setTextColor(customStickerView.currentHintTextColor)

                    textView.typeface = customStickerView.typeface
                    textView.setShadowLayer(
                        customStickerView.shadowRadius,
                        customStickerView.shadowDx,
                        customStickerView.shadowDy,
                        customStickerView.shadowColor
                    )
                } else {
                    textView.text = customStickerView.text
                    textView.setTextColor(customStickerView.textColors)
                    textView.typeface = customStickerView.typeface
                    textView.setShadowLayer(
                        customStickerView.shadowRadius,
                        customStickerView.shadowDx,
                        customStickerView.shadowDy,
                        customStickerView.shadowColor
                    )

                }
                textView.textSize = 14f
                val model: LayerModelNew = LayerModelNew(true)
                layerModelArray.add(model)
                editingViewsArrayList.add(textView)
                oldOrderChosen.add(z)
oldOrderChosenInActivity.add(z)

            }
        }

        // On later runs the adapter and the ItemTouchHelper from the first run are reused. They
        // keep references to these same list objects, so the lists are cleared and refilled in
        // place rather than reassigned. Only the notify calls are needed to show the new contents.
        if (layersFirstRun) {
            if (editingViewsArrayList.size - 1 >= 0) {
                for (z in 0..editingViewsArrayList.size - 1) {

                    val model: LayerModelNew = LayerModelNew(false)
                    layerModelArray.add(model)

                }
            }

            findViewById<RecyclerView>(R.id.layersRecycler).setItemViewCacheSize(editingViewsArrayList.size)
            mAdapter!!.notifyDataSetChanged()

            findViewById<RecyclerView>(R.id.layersRecycler).adapter?.notifyDataSetChanged()


        } else {
            layersFirstRun = true

            val visibilityList = ArrayList<VisibilityModel>()

            if (editingViewsArrayList.size - 1 >= 0) {
                for (z in 0..editingViewsArrayList.size - 1) {
                    visibilityList.add(VisibilityModel(false))

                }
            }
            // The count passed here is the list size at this first run only. visibilityList is
            // also built only once, with one entry per row at that time.
            mAdapter = LayersAdapterNew(
                layerModelArray,
                editingViewsArrayList,
                this,
                editingViewsArrayList.size,
                oldOrderChosen,
                visibilityList
            )

            // The cache size equals the row count, so every row stays cached instead of being
            // rebound while scrolling or dragging.
            findViewById<RecyclerView>(R.id.layersRecycler).setItemViewCacheSize(editingViewsArrayList.size)

            // The helper is attached only on the first run. Attaching another ItemTouchHelper on
            // each call would stack drag handlers on the same RecyclerView.
            val sth = ItemMoveCallback(mAdapter)
            val helper = ItemTouchHelper(sth)
            helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.layersRecycler))

            findViewById<RecyclerView>(R.id.layersRecycler).adapter = mAdapter

            mAdapter!!.notifyDataSetChanged()

        }

        if (visible) {

            // With no layers, a toast is shown and the editor panels are left unchanged.
            if (editingViewsArrayList.size != 0) {

                findViewById<RecyclerView>(R.id.layersRecycler).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.layersMainLayout).visibility = View.VISIBLE
                findViewById<Toolbar>(R.id.layerstoolbar).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.GONE
            } else {
                Toast.makeText(this, R.string.no_layers_added, Toast.LENGTH_LONG).show()
            }
        }


    }


    fun loadBackPressed() {
        val inflater: LayoutInflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.popup_back_press, null)
        alert_dialog = Dialog(this)
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert_dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert_dialog.setContentView(dialogView)
        ad_view_container = dialogView.findViewById(R.id.ad_view_container)
        alert_dialog.setCancelable(false)
        alert_dialog.show()

        val confirmationTextView: TextView = dialogView.findViewById(R.id.textView22)
        val layerYes: TextView = dialogView.findViewById(R.id.textView27)
        val layerNo: TextView = dialogView.findViewById(R.id.textView25)
        val textView26: TextView = dialogView.findViewById(R.id.textView26)
        val imageView35: ImageView = dialogView.findViewById(R.id.imageView35)
        confirmationTextView.setText(resources.getString(R.string.conformation))
        textView26.visibility = View.GONE
        imageView35.setOnClickListener { _: View ->
            alert_dialog.dismiss()
        }
        layerNo.setOnClickListener {
            alert_dialog.dismiss()
        }
        layerYes.setOnClickListener {
            alert_dialog.dismiss()
            // Dismissing before finish() keeps the dialog from outliving the activity window.
            finish()


        }
    }

    // Fragment management
    fun loadFragment(fragment: Fragment, id: Int) {
        // The typography container is made visible only when it is the target.
        if (id == R.id.typograpgh_containerNew) {
            findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility = View.VISIBLE
        } else {
            if (findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility == View.VISIBLE && id == R.id.typograpgh_containerNew) {
                findViewById<FrameLayout>(R.id.typograpgh_containerNew).visibility = View.GONE
            }
        }
        // replace removes whatever fragment is in the container. commit() runs asynchronously and
        // throws if called after the activity state is saved.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(id, fragment)
        transaction.commit()
    }

    override fun loadJSONFromAsset(itemValue: String): String? {

        return try {
            var json: String
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            // Any exception, such as a missing asset, makes this return null, so callers must
            // handle null.
            val input = assets.open("Neons/$itemValue.json")
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            json = String(buffer, Charset.forName("UTF-8"))
            json
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }


    fun loadOverLayImage(path: String?) {
        onItemTouchForLayers()
        // The previous path is registered for undo before myOldOverlay is overwritten below.
        // Moving this after the update would record the new path instead. A null previous path
        // means undo clears the overlay.
        loadOverLayImageUndoRedo(myOldOverlay)
        if (path == null) {
            findViewById<ImageView>(R.id.touchOverImageViewNew).setImageBitmap(null)
            myOldOverlay = null
            isOverlay = false

        } else {
            findViewById<ImageView>(R.id.touchOverImageViewNew).setImageBitmap(null)
            findViewById<ImageView>(R.id.touchOverImageViewNew).invalidate()

            // If decoding fails, the ImageView stays cleared and overLayBitmap keeps its old
            // value. isOverlay and the stored path are still set.
            val myBitmap = BitmapFactory.decodeFile(path)
            if (myBitmap != null) {
                findViewById<ImageView>(R.id.touchOverImageViewNew).setImageBitmap(myBitmap)
                overLayBitmap = myBitmap
            }
            isOverlay = true
            bg_item?.isOverlay = true
            // overlay_alpha is a percentage. 100 gives alpha 1.0f and 40 gives 0.4f.
            findViewById<ImageView>(R.id.touchOverImageViewNew).alpha = overlay_alpha / 100.0f
            bg_item?.overlay_path = path
            myOldOverlay = path
            Log.d("myTag", path)
        }
    }

    fun loadOverLayImageUndoRedo(path: String?) {
        undoManager!!.registerEvent {
            loadOverLayImage(path);
        }
    }


    fun neonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        utilis!!.logEvent(this,"neon")
onItemTouchForLayers()
        findViewById<ImageView>(R.id.neonBack).visibility = View.VISIBLE
        styles_neon?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.neonControlsMain).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE

        styleTextMainLayout.visibility = View.GONE
        selectedItemType = "Neon"
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.neonBack).bringToFront()

        openCustomEditingArea("meron", custom_layout, 0)
    }


    fun neonClickonTouch() {
        selectedItemType = "Neon"
        onItemTouchForLayers()
        // The later INVISIBLE assignment below wins. INVISIBLE, unlike GONE, keeps the hidden
        // panels' layout space.
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.GONE
        styleTextMainLayout.visibility = View.GONE
        findViewById<FrameLayout>(R.id.neonMainLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.neonBack).bringToFront()
        doneAll2()
        hideStyleTextControls()
        // No sticker may be selected yet, so it is null-checked before hiding its controls.
        if (newCustomSticker != null) {
            newCustomSticker!!.setControlItemsHidden(true)
        }
        planTextToolTip.visibility = View.GONE

        findViewById<FrameLayout>(R.id.typographyMainLayout).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.addTextMain).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.decorationBottomLayout).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.editorStickerLayout).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE


    }


}
