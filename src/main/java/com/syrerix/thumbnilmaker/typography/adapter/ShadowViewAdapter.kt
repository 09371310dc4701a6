/*
 * Shows each Shadow as a colour swatch row in a RecyclerView and reports taps along with the
 * tapped item's colour list. The item's type drives three steps in turn: getItemViewType returns
 * it, onCreateViewHolder picks a layout from it, and ViewHolder.bind fills that layout according
 * to it. A tap stores the row index in selected, may replace or reorder that item's colors in
 * place, calls onItemClick, then redraws every row so that only the selected one is marked.
 */
package com.syrerix.thumbnilmaker.typography.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flask.colorpicker.OnColorSelectedListener
import com.syrerix.thumbnilmaker.ext.colorPickerDialog
import com.syrerix.thumbnilmaker.ext.getStringHex
import com.syrerix.thumbnilmaker.typography.model.Shadow
import com.lannevan.typoramatextart.R
import java.util.Collections

class ShadowViewAdapter(
    var shadows: List<Shadow>,
    var onItemClick: (view: View, position: Int, data: Shadow) -> Unit
) : RecyclerView.Adapter<ShadowViewAdapter.ViewHolder>() {

    /**
     * Index of the last tapped row, which bind compares with each holder's position to set the
     * selected state; it starts at 0, so the first row is marked before any tap.
     */
    var selected = 0

    override fun getItemCount() = shadows.size

    override fun getItemViewType(position: Int) = shadows[position].type

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(shadows[position], selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 3 shows four colour swatches, every other type a single one
        val id = if (viewType != 3)
            R.layout.item_color_single else R.layout.item_color_multiple
        val view = LayoutInflater.from(parent.context).inflate(id, parent, false)

        return ViewHolder(view).apply {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A holder whose item was just removed, or is not yet laid out, reports
                // NO_POSITION, and shadows[position] would throw for it.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selected = position

                with(shadows[position]) {
                    when (type) {
                        // Colour picker entry
                        1 -> it.context.colorPickerDialog(
                            object : OnColorSelectedListener {
                                // Runs only when the user confirms a colour in the dialog, so for
                                // this entry onItemClick fires after the notifyDataSetChanged
                                // below has already redrawn the list.
                                override fun onColorSelected(selectedColor: Int) {
                                    this@with.colors = arrayListOf(selectedColor.getStringHex())
                                    Collections.shuffle(this@with.colors)
                                    onItemClick(it, position, this@with)
                                }
                            }
                        )
                        // Random colours entry
                        4 -> {
                            // The item's colors now refers to whatever list Shadow.randomColors
                            // returns, and the shuffle on the next line reorders that list.
                            this@with.colors = Shadow.randomColors
                            Collections.shuffle(this@with.colors)

                            onItemClick(it, position, this@with)
                        }
                        else -> {
                            // Reorders the preset colours in place, so repeated taps on the same
                            // row deliver the same colours in a different order, and the redrawn
                            // swatches follow the new order.
                            Collections.shuffle(this@with.colors)
                            onItemClick(it, position, this@with)
                        }
                    }
                }

                // Rebinds every row, so the previously selected row loses its selected state and
                // this one gains it.
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: Shadow, selected: Int) {
            when (data.type) {
                1 -> view.findViewById<ImageView>(R.id.imageView).setImageResource(
                    R.drawable.color_picker
                ).also { view.findViewById<TextView>(R.id.typoLabel).setText(R.string.typo_label_pick) }
                4 -> view.findViewById<ImageView>(R.id.imageView).setImageResource(
                    R.drawable.random_color
                ).also { view.findViewById<TextView>(R.id.typoLabel).setText(R.string.typo_label_random) }
                // Single-colour entries show only colors[0]; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse as a colour.
                2 -> view.findViewById<ImageView>(R.id.imageView)
                    .setBackgroundColor(Color.parseColor(data.colors[0]))
                else -> view.apply {
                    findViewById<ImageView>(R.id.imageView0).setBackgroundColor(Color.parseColor(data.colors[0]))
                    findViewById<ImageView>(R.id.imageView1).setBackgroundColor(Color.parseColor(data.colors[1]))
                    findViewById<ImageView>(R.id.imageView2).setBackgroundColor(Color.parseColor(data.colors[2]))
                    findViewById<ImageView>(R.id.imageView3).setBackgroundColor(Color.parseColor(data.colors[3]))
                }
            }

            // Because every selection change triggers a full rebind, exactly the row whose
            // position equals selected ends up marked.
            view.isSelected = selected == adapterPosition
        }

    }
}
