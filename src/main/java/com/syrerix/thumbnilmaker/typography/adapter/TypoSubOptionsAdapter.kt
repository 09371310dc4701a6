/*
 * Shows sub-options as tiles sized through setWidthRelativeToParent, using parentWidth and the
 * item count, and marks the chosen one with the selected state and a bold title. The caller's
 * itemClick decides whether a tap becomes the new selection. Only when it returns true does
 * selected change, and its setter then redraws the whole list.
 */
package com.syrerix.thumbnilmaker.typography.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrerix.thumbnilmaker.ext.setWidthRelativeToParent
import com.syrerix.thumbnilmaker.typography.model.SubOption
import com.lannevan.typoramatextart.R

class TypoSubOptionsAdapter(
    var parentWidth: Int,
    var subOptions: List<SubOption>,
    var itemClick: (position: Int, data: SubOption) -> Boolean
) : RecyclerView.Adapter<TypoSubOptionsAdapter.ViewHolder>() {

    var selected: Int = 0
        /**
         * Whether set from outside or by a tap, the new value rebinds every row, so the selected
         * state and the bold title move together.
         */
        set (value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = subOptions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(subOptions[position], selected)
        holder.itemView.setWidthRelativeToParent(parentWidth, subOptions.size)
        // The listener is replaced on every bind and captures this bind's position. When itemClick
        // returns false, the tap is handled by the caller, but neither the highlight nor the title
        // style changes.
        holder.itemView.setOnClickListener {
            if (itemClick(position, subOptions[position])) {
                selected = position
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_typo_sub_option, parent, false)
        )
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: SubOption, selected: Int) {
            with(view) {
                findViewById<ImageView>(R.id.imageView).setImageResource(data.imageId)
                val tv = findViewById<TextView>(R.id.tv)
                tv.text = data.title
                isSelected = selected == adapterPosition
                // The style is derived from the current typeface: bold for the selected item, normal
                // for the rest.
                tv.setTypeface(Typeface.create(
                    tv.typeface,
                    if (selected == adapterPosition) Typeface.BOLD else Typeface.NORMAL
                ))
            }
        }
    }
}
