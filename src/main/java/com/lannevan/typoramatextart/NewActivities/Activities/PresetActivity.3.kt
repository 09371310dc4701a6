package com.lannevan.typoramatextart.NewActivities.Activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import c.i.k.a0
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
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import d.k.a.k.n_2
import d.k.a.o.d0
import d.k.a.o.x
import d.k.a.p.b_2
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import java.io.File
import o.a.p

class PresetActivity : CompactActivity(),
    j_2.b_2,
    n_2.a,
    NewImageStickerView.c_2,
    DoubleTapStickerView.c_2,
    SelectedColorCallBacks,
    b_2.b_3,
    MoveViewTouchListener.EditTextCallBacks,
    TextCallbacks,
    LayersAdapterNew.LayersCallbacks,
    b_2.a,
    p,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EditingToolsAdapter.OnItemSelected,
    TemplateListener, NeonFontCallBack {


    /**
     * One timer is shared by every debounced text change here, so starting a change of one kind
     * cancels the pending timer of any other kind.
     */
    var timerForUndoRedo: CountDownTimer? = null
    var prevValueFloat: Float = 0f
    var currentView: View? = null

    private lateinit var undoManager: UndoRedoManager

    private var mLastClickTime = 0L

    /**
     * Counts the changes in the current series. It is shared by rotation and spacing, and it stays
     * nonzero until something else resets it.
     */
    private var prevCounter = 0

    internal fun changeTextRotationHorizontal(rotation: Float, currentEditText: EditText) {
        Log.e("UndoRedo", "changeTextRotationHorizontal")
        // Remember the value from before the first change of a series
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.rotationY
        }
        // Each call cancels and restarts the timer, so in a rapid burst only the timer from the
        // last call runs to completion.
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextRotationHorizontalTimer(rotation, this, currentEditText)
        timerForUndoRedo!!.start()

        currentEditText.rotationY = rotation
        prevCounter++
    }

    internal fun changeTextRotationVertical(rotation: Float, currentEditText: EditText) {
        // Stores rotationX from before the first change of a series, as the horizontal case does
        // for rotationY.
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.rotationX
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextRotationVerticalTimer(rotation, this, currentEditText)
        timerForUndoRedo!!.start()
        prevCounter++
        currentEditText.rotationX = rotation
    }

    /**
     * The parameters map in order onto setShadowLayer's radius, dx, dy and color, even though
     * their names suggest otherwise.
     */
    private fun changeTextShadow(
        angle: Float,
        blurRadius: Float,
        distance: Float,
        selectedColor: Int,
        currentEditText: EditText
    ) {
        Log.e("UndoRedo", "changeTextShadow")
        // These are read before the new shadow is set, so the registered undo restores the old
        // values. The value named oldAngle is the shadow color.
        val oldAngle = currentEditText.shadowColor
        val oldBlurRadius = currentEditText.shadowRadius
        val oldDistance = currentEditText.shadowDx
        val oldDy = currentEditText.shadowDy
        // Undo calls this same method, so undoing a shadow change also registers a new event.
        undoManager.registerEvent {
            changeTextShadow(
                oldBlurRadius,
                oldDistance,
                oldDy,
                oldAngle,
                currentEditText
            )
        }
        // The new shadow goes onto currentView, not onto the currentEditText argument, and only
        // when that view is an EditText.
        if (currentView is EditText) {
            (currentView as EditText).setShadowLayer(angle, blurRadius, distance, selectedColor)
        }
    }

    internal fun changeTextSpacing(spacing: Float, currentEditText: EditText) {
        Log.e("UndoRedo", "changeTextSpacing")
        // Only the first call of a series stores the old letterSpacing.
        if (prevCounter == 0) {
            prevValueFloat = currentEditText.letterSpacing
        }
        timerForUndoRedo?.cancel()
        timerForUndoRedo = null
        timerForUndoRedo = TextSpacingTimer(spacing, this, currentEditText)
        timerForUndoRedo!!.start()
        // Hides the cursor so it does not show while spacing is being adjusted.
        currentEditText.isCursorVisible = false
        currentEditText.letterSpacing = spacing
        prevCounter++
    }

    /**
     * Removes image, tint, filter and background from both the touch view and the filter view.
     */
    private fun clearBackGround() {
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).backgroundTintMode = null
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setImageBitmap(null)
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).colorFilter = null
        findViewById<ImageViewTouch>(R.id.touchImageViewNew).setBackgroundColor(0)

        findViewById<ImageView>(R.id.filterImageViewNew).backgroundTintMode = null
        findViewById<ImageView>(R.id.filterImageViewNew).setImageBitmap(null)
        findViewById<ImageView>(R.id.filterImageViewNew).colorFilter = null
        findViewById<ImageView>(R.id.filterImageViewNew).setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    private fun onUndoClick(activity: PresetActivity, view: View) {
        // With an empty stack nothing is undone, but the layout below is still reset.
        if (activity.undoManager.undoStack.size != 0) {
            activity.undoManager.undo()
            Log.d("UndoRegisterr", "undoBtn")
            activity.imageForLayersClick()
            activity.backFromEditingScreen()
        }
        activity.findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        activity.findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.GONE
    }

    private fun onRedoClick(activity: PresetActivity, view: View) {
        // With an empty stack nothing is redone. Unlike undo, this does not call
        // backFromEditingScreen.
        if (activity.undoManager.redoStack.size != 0) {
            activity.undoManager.redo()
            Log.d("UndoRegisterr", "redoBtn")
            activity.imageForLayersClick()
        }
        activity.findViewById<LinearLayout>(R.id.addTextMain).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
        activity.findViewById<FrameLayout>(R.id.backgroundsMainLayout).visibility = View.GONE
    }

    private fun onStyleTextClick(activity: PresetActivity, view: View) {
        activity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.GONE
        activity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.GONE

        val styleIv: ImageView = activity.findViewById(R.id.imageView7)
        activity.selectOption(styleIv)

        val styleTv: TextView = activity.findViewById(R.id.styltxt)
        activity.enableColor(styleTv)
    }

    private fun onTextColorClick(activity: PresetActivity, view: View) {
        activity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.VISIBLE
        val styleTv: ImageView = activity.findViewById(R.id.imageView11)
        activity.selectOption(styleTv)

        val selectBg: TextView = activity.findViewById(R.id.textTemplatscolor)
        activity.enableColor(selectBg)
    }

    private fun onTextSizeClick(activity: PresetActivity, view: View) {
        activity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.GONE
        val styleTv: ImageView = activity.findViewById(R.id.imageView12)
        activity.selectOption(styleTv)
        val selectBg: TextView = activity.findViewById(R.id.textTemplatsSize)
        activity.enableColor(selectBg)
    }

    private fun onHomeClick(activity: PresetActivity, view: View) {
        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).visibility = View.GONE
        val backToHomeIntent = Intent(activity, MainActivityNew::class.java)
        activity.startActivity(backToHomeIntent)
        // Finishing stops this screen from staying on the back stack under the home screen.
        activity.finish()
    }

    private fun onBackToEditClick(activity: PresetActivity, view: View) {
        activity.findViewById<RelativeLayout>(R.id.editorBottomLayout).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.saveTopLayout).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.saveBottomLayout).visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.GONE
    }

    private fun onSaveClick(activity: PresetActivity, view: View) {
        // The watermark is shown when this check on billingProcessor fails. This step runs before
        // the debounce, so even a repeated click changes it.
        if (!d.k.a.i.a.c(
                activity.billingProcessor, activity
            )
        ) {
            activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).bringToFront()
        } else {
            activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility = View.GONE
        }
        activity.utilis!!.g(activity, "editor_save")
        // elapsedRealtime is monotonic, so changing the clock cannot defeat this check.
        // mLastClickTime is shared with share and save image, so a click on any of the three
        // within 1000 ms of another is ignored.
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        activity.findViewById<RelativeLayout>(R.id.editorBottomLayout).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.editorToplayout).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.saveTopLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.saveBottomLayout).visibility = View.VISIBLE
        activity.currentEditText?.setBackgroundResource(R.color.transparent)
        activity.planTextToolTip.visibility = View.GONE
        // Controls and the tooltip are hidden before the save layout appears, so they are not left
        // showing over the result.
        activity.doneAll()
        activity.hideStyleTextControls()
        activity.newCustomSticker?.setControlItemsHidden(true)
        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.topLayoutForSave).bringToFront()
        activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).bringToFront()
    }

    // Consumes every touch so it does not reach the views underneath
    private fun onTouchConsume(view: View, e: MotionEvent): Boolean {
        return true
    }

    private fun onShareClick(activity: PresetActivity, view: View) {
        // The watermark image is switched before the capture and set back to watermark_gif
        // afterwards.
        d.c.a.b_2.u(activity)
            .j(R.drawable.is_launcher)
            .u0(activity.findViewById<ImageView>(R.id.watermark_img))
        activity.utilis!!.g(activity, "editor_share")
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        activity.hideStyleTextControls()
        // The empty branch means nothing extra happens when the check passes. Only the failing
        // case may call b_2.a.l.
        if (d.k.a.i.a.c(
                activity.billingProcessor, activity
            )
        ) {
        } else {
            if (b_2.a.g()) {
                b_2.a.l(activity, activity)
            }
        }
        // Tooltip, selection controls and sticker handles are hidden before the layout is drawn
        // into a bitmap, so none of them appear in the shared image.
        activity.planTextToolTip.visibility = View.GONE
        activity.doneAll()
        activity.hideStyleTextControls()
        activity.newCustomSticker?.setControlItemsHidden(true)

        val aspectRatioLayout: View = activity.findViewById(R.id.aspect_ratio_layoutNew)
        val drawingBitmapAspectRatio: Bitmap =
            a0.a(aspectRatioLayout, Bitmap.Config.ARGB_8888)

        var watermarkBitmap: Bitmap? = null
        // The watermark layer is captured only while it is visible, so it is combined into the
        // image only in that case.
        if (activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility == View.VISIBLE) {
            val drawingBoardLayout: View = activity.findViewById(R.id.watermark_main_layout)
            watermarkBitmap = a0.a(drawingBoardLayout, Bitmap.Config.ARGB_8888)
        }

        activity.newCustomSticker?.setControlItemsHidden(true)
        if (watermarkBitmap != null) {
            val viewBitmap: Bitmap = d0.b(drawingBitmapAspectRatio, watermarkBitmap)
            var newPath = activity.shareMediaToStorage(viewBitmap)
            // A failure while sharing is caught and printed. In that case the watermark image is
            // not set back to watermark_gif.
            try {
                x.a(activity, File(newPath))
                d.c.a.b_2.u(activity)
                    .j(R.drawable.watermark_gif)
                    .u0(activity.findViewById(R.id.watermark_img))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            var newPath1 = activity.shareMediaToStorage(drawingBitmapAspectRatio)
            try {
                x.a(activity, File(newPath1))
                d.c.a.b_2.u(activity)
                    .j(R.drawable.watermark_gif)
                    .u0(activity.findViewById(R.id.watermark_img))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onSaveImageClick(activity: PresetActivity, view: View) {

        d.c.a.b_2.u(activity)
            .j(R.drawable.is_launcher)
            .u0(activity.findViewById<ImageView>(R.id.watermark_img))

        activity.utilis!!.g(activity, "editor_save")
        if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
            return
        }
        activity.mLastClickTime = SystemClock.elapsedRealtime()
        // The empty branch means nothing extra happens when the check passes.
        if (d.k.a.i.a.c(
                activity.billingProcessor, activity
            )
        ) {
        } else {
            if (b_2.a.g()) {
                b_2.a.l(activity, activity)
            }
        }
        activity.planTextToolTip.visibility = View.GONE
        // Editing decorations are hidden before the capture so that they are not saved.
        activity.doneAll()
        activity.hideStyleTextControls()
        val aspectRatioLayout: View = activity.findViewById(R.id.aspect_ratio_layoutNew)
        val drawingBitmapAspectRatio: Bitmap =
            a0.a(aspectRatioLayout, Bitmap.Config.ARGB_8888)

        var watermarkBitmap: Bitmap? = null
        if (activity.findViewById<RelativeLayout>(R.id.watermark_main_layout).visibility == View.VISIBLE) {
            val drawingBoardLayout: View = activity.findViewById(R.id.watermark_main_layout)
            watermarkBitmap = a0.a(drawingBoardLayout, Bitmap.Config.ARGB_8888)
        }
        // Sticker handles are hidden only after the capture, so here they can still appear in the
        // saved bitmap.
        activity.newCustomSticker?.setControlItemsHidden(true)
        if (watermarkBitmap != null) {
            val viewBitmap: Bitmap = d0.b(drawingBitmapAspectRatio, watermarkBitmap)
            activity.saveMediaToStorage(viewBitmap)
        } else {
            activity.saveMediaToStorage(drawingBitmapAspectRatio)
        }
        Log.d("bitmapppp", "$watermarkBitmap")
        // The toast is shown whatever saveMediaToStorage did, because no result is checked.
        Toast.makeText(activity, R.string.imageSaved, Toast.LENGTH_LONG).show()
        d.c.a.b_2.u(activity)
            .j(R.drawable.watermark_gif)
            .u0(activity.findViewById(R.id.watermark_img))
    }
}
