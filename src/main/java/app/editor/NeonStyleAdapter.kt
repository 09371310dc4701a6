/*
 * Shows neon style presets as image tiles with a name label and reports taps by index.
 * onItemClicked passes the position to the SliderLayoutManager listener, stores it in
 * selectedPosition, redraws all rows and calls back into the host, so the context must be a
 * PresetActivity. Binding sets only the image, the name and the click handler, so selectedPosition
 * does not change how a tile looks.
 */
package app.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.s3.StickerDownloader
import com.lannevan.typoramatextart.NeonTextControls.SliderLayoutManager
import com.lannevan.typoramatextart.NeonTextView.NeonSpecialModel
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.text.on.photo.quotes.creator.R
import java.util.ArrayList

class NeonStyleAdapter(
    private val context: Context,
    private val listener: SliderLayoutManager.OnItemSelectedListener
) : RecyclerView.Adapter<NeonStyleAdapter.ImageViewHolder>() {

    private var items: ArrayList<NeonSpecialModel> = arrayListOf()
    private var renderer: StickerDownloader? = null

    fun setItems(items: ArrayList<NeonSpecialModel>) {

        this.items = items
        notifyDataSetChanged()

    }

    fun onItemClicked(position: Int, view: View) {
        // The listener receives only the index, not the NeonSpecialModel.
        listener.onItemSelected(position)
        selectedPosition = position
        notifyDataSetChanged()
        (context as PresetActivity).onItemTouchForLayers()
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.item)
        fun getImage(): ImageView {
            return imageView
        }

    }
    var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_neons_fonts, parent, false)
        return ImageViewHolder(view)
    }
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        renderer = StickerDownloader()
        holder.getImage().setImageResource(items[position].drawable_image)
        holder.itemView.findViewById<TextView>(R.id.neonStyleName).text = items[position].name

        // Only the image takes taps, not the whole row. The position stored here stays current
        // because every selection change rebinds all rows.
        holder.getImage().setOnClickListener { v: View -> this.onItemClicked(position, v) }

    }
    override fun getItemCount(): Int {
        return this.items.size
    }
    fun getWidth(): Int {
        // Tile width in whole pixels is the _75sdp dimension plus 2, truncated. For example, 187.5
        // px gives 189.5, which becomes 189.
        return (context.resources.getDimension(R.dimen._75sdp) + 2).toInt()
    }
}
