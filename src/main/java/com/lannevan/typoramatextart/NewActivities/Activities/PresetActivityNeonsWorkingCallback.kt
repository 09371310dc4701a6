/*
 * Opens the custom editing area for the neon entry at whatever slider position the user selects.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.util.Log
import com.lannevan.typoramatextart.NeonTextControls.SliderLayoutManager
import com.lannevan.typoramatextart.NeonTextView.NeonSpecialModel

internal class PresetActivityNeonsWorkingCallback (private val arrayList: ArrayList<NeonSpecialModel>, private val presetActivity: PresetActivity) : SliderLayoutManager.OnItemSelectedListener {
    override fun onItemSelected(layoutPosition: Int) {
        // A position outside arrayList throws before anything opens; otherwise the entry's name
        // and its index are passed along with custom_layout.
        Log.d("mypositionAda", arrayList[layoutPosition].name.toString()+" -- "+layoutPosition)
        presetActivity.openCustomEditingArea(arrayList[layoutPosition].name, presetActivity.custom_layout, layoutPosition)
    }

}
