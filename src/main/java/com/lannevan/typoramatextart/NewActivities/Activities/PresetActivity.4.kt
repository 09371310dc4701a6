package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.listener.DexterError
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NeonTextView.NeonFontCallBack
import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks
import com.lannevan.typoramatextart.NewActivities.RedoUndo.UndoRedoManager
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates.TemplateListener
import com.lannevan.typoramatextart.NewActivities.StyleText.tools.EditingToolsAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.PropertiesBSFragment
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView
import com.lannevan.typoramatextart.StickerView.NewImageStickerView
import com.lannevan.typoramatextart.R
import com.text.on.photo.quotes.creator.R as AppR
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.p.b_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import o.a.p
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PresetActivity : CompactActivity(), View.OnClickListener,
    NeonFontCallBack, SelectedColorCallBacks, MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks, LayersAdapterNew.LayersCallbacks, PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected, TemplateListener,
    DoubleTapStickerView.c_2, NewImageStickerView.c_2,
    j_2.b_2, n_2.a, b_2.b_3, b_2.a, p {
    private val MIN_CLICK_INTERVAL: Long = 100
    private lateinit var appPath: String
    private var custom_layout: RelativeLayout? = null
    private var currentTypeFace: Typeface? = null
    private var newCustomSticker: NewImageStickerView? = null
    private var currentView: View? = null
    private var mLastClickTime: Long = 0
    private var rootPath: String? = null
    private var font_file_names: ArrayList<String>? = null
    /**
     * Created on first use, so it is never built before the activity exists.
     */
    private val undoManager: UndoRedoManager by lazy {
        UndoRedoManager(this)
    }
    private fun onClick_lambda_23(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.neonMainLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.PlanTextBottomLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)

        disableEyeDropper()
        styleTextMainLayout.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
    }

    private fun onClick_lambda_24(v: View) {
        loadBackPressed()
    }

    private fun onClick_lambda_25(v: View) {
        loadBackPressed()
    }

    private fun onClick_lambda_26(v: View) {
        layerDelConfirmation()
    }

    private fun onClick_lambda_27(v: View) {
        // selectedlayerPosition must be a valid index into oldOrderChosenInActivity.
        changeVisibilityChildFromLayout(oldOrderChosenInActivity.get(selectedlayerPosition), layerHide)
    }

    private fun onClick_lambda_28(v: View) {
        findViewById<ConstraintLayout>(R.id.StickersOPLayout).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.sticker_main_container).setVisibility(View.VISIBLE)

        findViewById<RelativeLayout>(R.id.editorToplayout).setVisibility(View.GONE)
    }

    private fun onClick_lambda_29(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)

        disableEyeDropper()
        styleTextMainLayout.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
    }

    private fun onClick_lambda_30(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.decorBack).bringToFront()
        findViewById<ConstraintLayout>(R.id.decorColorOpL).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.framRecyclrL).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.borderRecylrL).setVisibility(View.VISIBLE)

        findViewById<ConstraintLayout>(R.id.decorOpenBotomL).setVisibility(View.VISIBLE)
    }

    private fun onClick_lambda_31(v: View) {
        onItemTouchForLayers()
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.neonMainLayout).setVisibility(View.GONE)
        disableEyeDropper()
    }

    private fun onClick_lambda_32(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.backgroundsMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
    }

    private fun onClick_lambda_33(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        disableEyeDropper()
    }

    private fun onClick_lambda_34(v: View) {
        onItemTouchForLayers()
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        styleTextMainLayout.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
    }

    private fun clipArtClick() {
        val editTxt = currentView as? EditText
        editTxt?.isCursorVisible = false

        // i() is called only when the current view is a NewImageStickerView. currentView then
        // becomes newCustomSticker, which may be null.
        val customS = currentView as? NewImageStickerView
        customS?.i()
        currentView = newCustomSticker
    }

    private fun colorWheelXY() {
        // Places the dropper at (x + width) / 2, which is the horizontal centre only when the
        // image view sits at x = 0. For example, x = 0 and width = 1080 gives 540.
        findViewById<ImageView>(R.id.colorWheelDropper).x =
            (findViewById<ImageViewTouch>(R.id.touchImageViewNew).x +
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).width) / 2

        // Puts the dropper 128 px above the image's bottom edge. For example, y = 200 and height =
        // 1000 gives 1072.
        findViewById<ImageView>(R.id.colorWheelDropper).y =
            findViewById<ImageViewTouch>(R.id.touchImageViewNew).y +
                    findViewById<ImageViewTouch>(R.id.touchImageViewNew).height - 128f
    }

    private fun onProgressChanged_lambda_5(progressChangedValue: Int) {
        contrastChanged(progressChangedValue, true)
    }

    /**
     * Does not close either stream; the caller owns both and closes them with use.
     */
    @Throws(IOException::class)
    private fun copyFile(source: InputStream, destination: OutputStream) {
        val buffer = ByteArray(1024)
        var len: Int

        while (source.read(buffer).also { len = it } != -1) {
            // Writes only len bytes, because a read can fill the buffer only partly. For example,
            // a 2500-byte font arrives as 1024, 1024 and 452.
            destination.write(buffer, 0, len)
        }
    }

    // Copies every bundled font asset into the app's fonts folder on a background thread.
    private fun copyFontAssetsToSDCard() {
        // From Android Q the app-specific external folder is used, so no storage permission is
        // needed there. Both branches end rootPath with "/".
        rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir("TextureArt")?.absolutePath + "/"
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/TextureArt/"
        }

        // rootPath already ends in "/", so this path holds a doubled separator, which File
        // collapses.
        val path = File("$rootPath/fonts")
        val activity = this
        AsyncTask.execute {
            if (!path.exists()) {
                path.mkdirs()
            }

            val mgr = activity.assets

            // If the asset folder cannot be listed, the copy is skipped silently.
            val list: Array<String>? = try {
                mgr.list("fonts")
            } catch (e: IOException) {
                null
            }

            if (list != null) {
                for (filename in list) {
                    // Each file is handled on its own, so one failed copy does not stop the rest.
                    // A failed file is skipped without notice.
                    try {
                        mgr.open("fonts/$filename").use { inStream ->
                            val outFile = File(path, filename)
                            // Existing copies are always replaced, so fonts on disk match the
                            // bundled assets after each run.
                            if (outFile.exists()) {
                                outFile.delete()
                            }
                            FileOutputStream(outFile).use { out ->
                                copyFile(inStream, out)
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // ignore
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
        }
    }

    private fun onError_lambda_38(error: DexterError) {
        Toast.makeText(this, AppR.string.permission_denied, Toast.LENGTH_LONG).show()
    }

    private fun notifyDataSetChanged_lambda_100() {
        // mAdapter must already be assigned.
        mAdapter!!.notifyDataSetChanged()
    }

    private fun removeOldView_lambda_99() {
        // currentView must be non-null when this runs, or the !! throws.
        addViewForUndoRedo(currentView!!, false)
    }

    private fun deleteView(view: View) {
        showTextControls()
        val activity = this
        // The undo step is registered before removal, so undoing re-adds this exact view object.
        undoManager.registerEvent {
            activity.addViewForUndoRedo(view, false)
        }
        // Only EditText views are removed here. For other types, just the undo step is registered
        // and the text controls are shown.
        try {
            if (view is EditText) {
                custom_layout!!.removeView(view)
                custom_layout!!.invalidate()
                findViewById<FrameLayout>(R.id.PlanTextBottomLayout).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
                findViewById<RecyclerView>(R.id.layersRecycler).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.layersMainLayout).setVisibility(View.GONE)
                findViewById<Toolbar>(R.id.layerstoolbar).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.editorToplayout).setVisibility(View.VISIBLE)
                findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
                styleTextMainLayout.setVisibility(View.GONE)
                findViewById<FrameLayout>(R.id.typograpgh_containerNew).setVisibility(View.GONE)
            }
        } catch (index: IndexOutOfBoundsException) {
            // ignore
        }
    }

    private fun deleteViewSticker(view: View) {
        val activity = this
        // Unlike deleteView, any view type is removed, and nothing is caught.
        undoManager.registerEvent {
            activity.addViewForUndoRedo(view, false)
        }

        custom_layout!!.removeView(view)
        custom_layout!!.invalidate()
        findViewById<LinearLayout>(R.id.addTextMain).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.backgrImgClick).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.typographyMainLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.editorStickerLayout).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.decorationBottomLayout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.editorAddtxtLayout).setVisibility(View.INVISIBLE)
    }

    private fun setOnTouch_lambda_41(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, so other touch handling still receives it.
        return false
    }

    private fun onProgressChanged_lambda_7(progressChangedValue: Int) {
        exposureChanged(progressChangedValue, true)
    }

    private fun fontItemClick(position: Int, editTxt: EditText) {
        // Debounce: taps within 100 ms of the last accepted tap are dropped. mLastClickTime is
        // refreshed only at the end, after the load has run or failed.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        // appPath must end with a separator, because "fonts/" is appended directly. If
        // font_file_names is null, the name becomes "null", the file is not found, and the
        // fallback branch runs.
        var font = appPath + "fonts/" + font_file_names?.get(position)
        val file = File(font)
        if (file.exists()) {
            try {
                // createFromFile throws a RuntimeException for a file it cannot parse, and that is
                // handled like a missing file.
                val typeface = Typeface.createFromFile(file)
                editTxt.setTag(R.id.fontName, font_file_names?.get(position))
                val oldTag = font_file_names?.get(position)
                Log.e("loadDraft", oldTag.toString())
                setTextTypeFace(editTxt, typeface, oldTag)
            } catch (e: RuntimeException) {
                // On failure the fallback font is only stored in currentTypeFace; editTxt keeps
                // its previous typeface and fontName tag.
                currentTypeFace = Typeface.createFromAsset(assets, "fonts/Avenir-Book.ttf")
                Toast.makeText(this, getString(AppR.string.font_no_found), Toast.LENGTH_SHORT).show()
            }
        } else {
            currentTypeFace = Typeface.createFromAsset(assets, "fonts/Avenir-Book.ttf")
            Toast.makeText(this, getString(AppR.string.font_no_found), Toast.LENGTH_SHORT).show()
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }

}
