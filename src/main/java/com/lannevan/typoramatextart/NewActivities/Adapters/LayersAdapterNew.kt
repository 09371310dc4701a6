package com.lannevan.typoramatextart.NewActivities.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.s3.RowTouchCallback
import com.lannevan.typoramatextart.NewActivities.Models.LayerModelNew
import com.lannevan.typoramatextart.NewActivities.Models.VisibilityModel
import com.lannevan.typoramatextart.R
import java.util.Collections

/**
 * One row per layer of the editor's custom layout, bottom layer first. order[row] is the custom
 * layout child index shown in that row. A drag swaps rows and order together; order is the list
 * the editor reads as newOrderChosenAdapter when the layers panel closes.
 */
class LayersAdapterNew(
    layerModels: ArrayList<LayerModelNew>,
    private val views: ArrayList<View>,
    private val callbacks: LayersCallbacks,
    count: Int,
    private val order: MutableList<Int>,
    visibility: ArrayList<VisibilityModel>
) : RecyclerView.Adapter<LayersAdapterNew.MyViewHolder>(), RowTouchCallback.RowActionListener {

    /** The editor's side of the layers list. */
    interface LayersCallbacks {
        val custom_layout: RelativeLayout?
        var newOrderChosenAdapter: List<Int>
        fun selectButtonClick(position: Int)
        fun highLightViewFromLayers(position: Int)
        fun changeVisibilityChildFromLayout(layerChildIndex: Int, eye: ImageView)
        fun layerDelConfirmation()
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val eye: ImageView = v.findViewById(R.id.eye)
        val delete: ImageView = v.findViewById(R.id.delete)
        val viewsLayout: RelativeLayout = v.findViewById(R.id.viewsLayout)
    }

    private var selected = -1

    init {
        callbacks.newOrderChosenAdapter = order
    }

    /** Highlights the row of the custom layout child at layerChildIndex. */
    fun setSelection(layerChildIndex: Int) {
        selected = layerChildIndex
        notifyDataSetChanged()
    }

    override fun getItemCount() = views.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layers_item, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val preview = views[position]
        holder.viewsLayout.removeAllViews()
        // A preview still held by another row moves here; a layer view itself stays on the canvas.
        (preview.parent as? ViewGroup)?.takeIf { it != callbacks.custom_layout }?.removeView(preview)
        if (preview.parent == null) {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            holder.viewsLayout.addView(preview, params)
        }
        val layer = callbacks.custom_layout?.getChildAt(order[position])
        holder.itemView.setBackgroundResource(if (order[position] == selected) R.color.selectionColoronSelect else R.color.transparent)
        holder.eye.setImageResource(if (layer?.visibility == View.VISIBLE) R.drawable.ic_layer_hide else R.drawable.ic_layer_unhide)
        // Positions are read at click time, so a row acts on its layer after drags too.
        holder.itemView.setOnClickListener {
            callbacks.selectButtonClick(holder.adapterPosition)
            callbacks.highLightViewFromLayers(order[holder.adapterPosition])
        }
        holder.eye.setOnClickListener { callbacks.changeVisibilityChildFromLayout(order[holder.adapterPosition], holder.eye) }
        holder.delete.setOnClickListener {
            callbacks.selectButtonClick(holder.adapterPosition)
            callbacks.layerDelConfirmation()
        }
    }

    /** Moves by adjacent swaps, matching notifyItemMoved: 0 to 2 on [A, B, C] gives [B, C, A]. */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        val step = if (fromPosition < toPosition) 1 else -1
        var i = fromPosition
        while (i != toPosition) {
            Collections.swap(views, i, i + step)
            Collections.swap(order, i, i + step)
            i += step
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(myViewHolder: MyViewHolder) {}

    override fun onRowClear(myViewHolder: MyViewHolder) {}
}
