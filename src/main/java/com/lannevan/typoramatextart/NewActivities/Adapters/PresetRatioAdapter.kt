/*
 * Shows one row per entry of widths, labelled width x height. A tap sends that pair to the hosting
 * PresetActivity: first set_dimesions_of_layout, then heightWidthText.
 */
package com.lannevan.typoramatextart.NewActivities.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.text.on.photo.quotes.creator.R

/** The editor's canvas sizes: widths and heights pair up by position. A tap resizes the canvas. */
class PresetRatioAdapter(
    private val context: Context,
    private val widths: List<String>,
    private val heights: List<String>
) : RecyclerView.Adapter<PresetRatioAdapter.RatioHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RatioHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preset_ratio, parent, false))

    override fun onBindViewHolder(holder: RatioHolder, position: Int) {
        // For example, widths "1080" and heights "1920" at the same position show "1080x1920".
        holder.text.text = widths[position] + "x" + heights[position]
        holder.itemView.setOnClickListener {
            (context as PresetActivity).set_dimesions_of_layout(widths[position], heights[position])
            context.heightWidthText(widths[position], heights[position])
        }
    }

    /**
     * The count follows widths, so heights needs at least as many entries or binding throws.
     */
    override fun getItemCount() = widths.size

    class RatioHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.presetRatioText)
    }
}
