/*
 * RecyclerView adapter that shows ColorX swatches and tracks one selected position. Each item's
 * type picks the inflated layout and how bind fills it. A click stores the position, then fills
 * colors by type: a shuffled random set, a colour picked in a dialog, or a reshuffle of the
 * existing list. It passes the item to onItemClick and rebinds every row, so only the clicked row
 * shows as selected.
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
import com.syrerix.thumbnilmaker.ext.stringHex
import com.syrerix.thumbnilmaker.typography.model.ColorX
import com.lannevan.typoramatextart.R
import java.util.Collections

class ColorsViewAdapter(
    var colors: MutableList<ColorX>,
    var onItemClick: (View, Int, ColorX) -> Unit
) : RecyclerView.Adapter<ColorsViewAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first row is marked selected before any click.
     */
    var selected = 0

    override fun getItemCount(): Int = colors.size

    /**
     * The item type doubles as the view type, so RecyclerView keeps separate holder pools per
     * type.
     */
    override fun getItemViewType(position: Int): Int = colors[position].type

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            colors[position],
            selected
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    when (viewType) {
                        // Type 4 gets the layout with imageView0 to imageView3, which bind's else
                        // branch fills.
                        4 -> R.layout.item_color_multiple
                        else -> R.layout.item_color_single
                    },
                    parent,
                    false
                )
        ).also { holder ->
            holder.itemView.setOnClickListener { view ->
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { adapterPosition ->
                    selected = adapterPosition
                    colors[adapterPosition].let { color ->
                        when (color.type) {
                            // random colors
                            5 -> {
                                // The random list is assigned and then shuffled in place, so each
                                // click can yield a different order.
                                color.colors = ColorX.randomColors
                                Collections.shuffle(color.colors)
                                onItemClick.invoke(
                                    view,
                                    adapterPosition,
                                    color
                                )
                            }
                            // color picker
                            1 -> view.context.colorPickerDialog(
                                OnColorSelectedListener {
                                    // The picker yields one hex string, so shuffling this
                                    // one-element list leaves it unchanged. This listener runs
                                    // only after the user picks, with the position captured at
                                    // click time.
                                    color.colors = arrayListOf(it.stringHex)
                                    Collections.shuffle(color.colors)
                                    onItemClick(
                                        view,
                                        adapterPosition,
                                        color
                                    )
                                }
                            )
                            else -> {
                                // Each tap on a preset reorders its palette, so repeated taps give
                                // different arrangements of the same colours.
                                Collections.shuffle(color.colors)
                                onItemClick.invoke(
                                    view,
                                    adapterPosition,
                                    color
                                )
                            }
                        }
                    }
                    // Rebinds every row so both the old and new selected rows refresh isSelected.
                    // For the picker this runs as soon as the dialog opens, before any colour is
                    // chosen.
                    notifyDataSetChanged()
                }
            }
        }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: ColorX, selected: Int) {
            when (data.type) {
                // color picker
                1 -> {
                    view.findViewById<ImageView>(R.id.imageView)
                        .setImageResource(R.drawable.color_picker)
                    view.findViewById<TextView>(R.id.typoLabel).setText(R.string.typo_label_pick)
                }
                // single color
                2 -> {
                    // Entries must be Strings that Color.parseColor accepts, such as "#FF0000";
                    // anything else throws.
                    view.findViewById<ImageView>(R.id.imageView)
                        .setBackgroundColor(Color.parseColor(data.colors[0] as String))
                }
                // random colors
                5 -> {
                    view.findViewById<ImageView>(R.id.imageView)
                        .setImageResource(R.drawable.random_color)
                    view.findViewById<TextView>(R.id.typoLabel).setText(R.string.typo_label_random)
                }
                else -> {
                    // This branch reads four entries, so a list with fewer than four throws
                    // IndexOutOfBoundsException.
                    view.findViewById<ImageView>(R.id.imageView0)
                        .setBackgroundColor(Color.parseColor(data.colors[0] as String))
                    view.findViewById<ImageView>(R.id.imageView1)
                        .setBackgroundColor(Color.parseColor(data.colors[1] as String))
                    view.findViewById<ImageView>(R.id.imageView2)
                        .setBackgroundColor(Color.parseColor(data.colors[2] as String))
                    view.findViewById<ImageView>(R.id.imageView3)
                        .setBackgroundColor(Color.parseColor(data.colors[3] as String))
                }
            }
            // Compares with this holder's own adapterPosition, so only the row matching selected
            // is highlighted.
            view.isSelected = selected == adapterPosition
        }
    }
}
