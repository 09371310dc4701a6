/*
 * Forwards a slider selection to the shadow adapter's highlight and to the neon editor, which
 * receives the chosen item's tag.
 */
package com.lannevan.typoramatextart.NeonTextView

import com.lannevan.typoramatextart.NeonTextControls.SliderLayoutManager
import com.lannevan.typoramatextart.NeonTextControls.ShadowAdapter
import com.lannevan.typoramatextart.NeonTextControls.ShadowItem

class ShadowSelectionListener(
    private val shadowAdapter: ShadowAdapter,
    private val editor: CustomEditorNeonClass,
    private val items: ArrayList<ShadowItem>
) : SliderLayoutManager.OnItemSelectedListener {

    override fun onItemSelected(position: Int) {
        try {
            shadowAdapter.selectedPosition = position
            shadowAdapter.select(position)
            shadowAdapter.notifyDataSetChanged()
            // An out-of-range position throws here after the adapter has already been updated; the
            // catch only prints the trace, so ShadowModel is not called.
            editor.ShadowModel(items[position].tag)

            shadowAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
