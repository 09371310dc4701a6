/*
 * Shows each style-text tool as a text row, and a tap passes that row's tool type to the
 * OnItemSelected given at construction.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.text.on.photo.quotes.creator.R

/** The style-text tools; a tap hands the tool to the listener. */
class EditingToolsAdapter(private val mOnItemSelected: OnItemSelected) : RecyclerView.Adapter<EditingToolsAdapter.Holder>() {
    /**
     * Each pair is a string resource and its tool: the row shows the first and reports the second;
     * there is just the text tool.
     */
    private val tools = listOf(R.string.title_text to ToolType.TEXT)

    interface OnItemSelected {
        fun onToolSelected(toolType: ToolType?)
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The root of editing_tool_item must be a TextView, or this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.editing_tool_item, parent, false) as TextView)

    override fun getItemCount() = tools.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.setText(tools[position].first)
        holder.name.setOnClickListener { mOnItemSelected.onToolSelected(tools[position].second) }
    }
}
