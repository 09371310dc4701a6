/*
 * Turns fifteen colour resources into a swatch list with an extra palette cell at position 0, so
 * adapter position p shows colors[p - 1]. Taps go to the one listener set through
 * setOnColorPickerClickListener: the first cell calls onPaletteClickListener, and every other cell
 * calls onColorPickerClickListener with its colour int.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.adapters.colorpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.text.on.photo.quotes.creator.R

/** A row of colour swatches after a palette cell; a tap hands the colour, or the palette, to the listener. */
class ColorPickerAdapter(private val context: Context) : RecyclerView.Adapter<ColorPickerAdapter.Holder>() {
    /**
     * Resolved once at construction through ContextCompat, so the listener receives colour ints
     * ready for setTextColor, not resource ids.
     */
    private val colors = intArrayOf(
        R.color.black, R.color.white, R.color.md_red_500, R.color.md_pink_500, R.color.md_purple_500,
        R.color.md_indigo_500, R.color.md_blue_500, R.color.md_cyan_500, R.color.md_teal_500, R.color.md_green_500,
        R.color.md_lime_500, R.color.md_amber_500, R.color.md_orange_500, R.color.md_brown_500, R.color.md_grey_500
    ).map { ContextCompat.getColor(context, it) }
    /**
     * Null until set; taps made before then do nothing.
     */
    private var onColorPickerClickListener: OnColorPickerClickListener? = null

    interface OnColorPickerClickListener {
        fun onColorPickerClickListener(colorCode: Int)
        fun onPaletteClickListener()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val swatch: View = view.findViewById(R.id.color_picker_view)
        val label: View = view.findViewById(R.id.color_picker_label)
    }

    fun setOnColorPickerClickListener(listener: OnColorPickerClickListener) {
        onColorPickerClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.color_picker_item_list, parent, false))

    /**
     * One more than the colours, to make room for the palette cell: 15 colours give 16 items.
     */
    override fun getItemCount() = colors.size + 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Set on every bind, because a holder can be recycled between the palette cell and a
        // swatch.
        holder.label.visibility = if (position == 0) View.VISIBLE else View.GONE
        if (position == 0) {
            holder.swatch.setBackgroundResource(R.color.newGrayColor)
            holder.itemView.setOnClickListener { onColorPickerClickListener?.onPaletteClickListener() }
            return
        }
        // Offset by one for the palette cell: position 3 shows colors[2], md_red_500, and reports
        // that same value when tapped.
        holder.swatch.setBackgroundColor(colors[position - 1])
        holder.itemView.setOnClickListener { onColorPickerClickListener?.onColorPickerClickListener(colors[position - 1]) }
    }
}
