/*
 * Handles the Done callback of the plain-text editor dialog. It stores the entered text on the
 * activity and calls copyFonts. It shows the plain-text bottom layout in place of the add-text and
 * background panels. Then it records the change through undoRedoChangeText and clears
 * planTextEditBoolen.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.R

class ToolTipTextListener(val presetActivity: PresetActivity) : TextEditorDialogFragment.TextEditorListener {
    override fun onDone(text: String?, color: Int) {
        // A null text turns into the string "null" here, not an empty string.
        presetActivity.newPlainText = text.toString();

        presetActivity.copyFonts()
        presetActivity.findViewById<ImageView>(R.id.planTextBack).bringToFront()
        presetActivity.findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility =
            View.VISIBLE
        presetActivity.findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility =
            View.INVISIBLE
        presetActivity.findViewById<RelativeLayout>(R.id.backgrImgClick).visibility =
            View.GONE
        // currentEditText must be non-null, or the !! throws after the views have already been
        // switched.
        presetActivity.undoRedoChangeText(
            presetActivity.currentEditText!!,
            presetActivity.newPlainText
        )
        presetActivity.planTextEditBoolen = false
    }

    override fun onCancel() {

    }

}
