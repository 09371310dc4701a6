/*
 * Sets up a newly added EditText once it has been laid out. It makes the view draggable through
 * MoveViewTouchListener, records it as the activity's current view and current text, and sets its
 * keyboard, alignment, size and border. All of this state lives on the shared PresetActivity.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.text.InputType
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener
import com.text.on.photo.quotes.creator.R

internal class AddNewTextLayoutListener(private val tempEditText: EditText, private val presetActivity: PresetActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first means this setup runs only on the first layout pass;
        // otherwise every later layout would rebuild the touch listener and reset the params.
        tempEditText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val moveViewTouchListener =
            MoveViewTouchListener(
                presetActivity,
                    tempEditText, presetActivity)
        tempEditText.setOnTouchListener(moveViewTouchListener)
        presetActivity.currentView = tempEditText
        moveViewTouchListener.setCallBacks(presetActivity)
        // The text may span several lines and gets no keyboard suggestions, and the IME shows a
        // Done action in place of Enter.
        tempEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        tempEditText.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION or EditorInfo.IME_ACTION_DONE
        tempEditText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        val relativeLayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tempEditText.layoutParams = relativeLayoutParams
        tempEditText.layoutParams = relativeLayoutParams
        presetActivity.currentEditText = tempEditText
        presetActivity.currentEditText!!.setBackgroundResource(R.drawable.border_clipart)
    }

}
