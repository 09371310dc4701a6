/*
 * Handles the Done callback of the text editor dialog for an existing text object. It calls e with
 * the chosen color, and f with the activity's typeface when one is set, on the object returned by
 * txtObj.t(). It then hands the text to the photo editor when a root view was given. Last, it
 * switches the bottom panel from the add-text layout back to the style-text list.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.R
import o.a.a0

class EditTextChangeListener(
    val txtObj: a0,
    val presetActivity: PresetActivity,
    val rootView: View?
) : TextEditorDialogFragment.TextEditorListener {
    override fun onDone(text: String?, color: Int) {
        // t() must not return null here, or the !! throws before any view is updated.
        txtObj.t()!!.e(color);
        val mWonderFont: Typeface? = presetActivity.mWonderFont
        if (mWonderFont != null) {
            txtObj.t()!!.f(mWonderFont)
        }
        // Without a root view, or with a null mPhotoEditor, the text is not passed on, but the
        // panel still switches below.
        if(rootView != null){
            presetActivity.mPhotoEditor?.i(rootView, text, txtObj)
        }
        // Shows the style-text list and hides the add-text, color list and size ruler views, then
        // marks imageView7 and the styltxt label as the selected option.
        presetActivity.styleTextMainLayout.visibility = View.VISIBLE
        presetActivity.findViewById<RecyclerView>(R.id.rv_styleText).visibility = View.VISIBLE
        presetActivity.findViewById<LinearLayout>(R.id.addTextMain).visibility =
            View.GONE
        presetActivity.findViewById<RecyclerView>(R.id.rv_styleTextColor).visibility = View.GONE
        presetActivity.findViewById<SeekBar>(R.id.styleTextsizeRuler).visibility = View.GONE
        presetActivity.selectOption(presetActivity.findViewById<ImageView>(R.id.imageView7))
        presetActivity.enableColor(presetActivity.findViewById<TextView>(R.id.styltxt))
    }

    override fun onCancel() {

    }
}
