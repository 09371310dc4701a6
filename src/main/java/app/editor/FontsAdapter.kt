/*
 * Shows tool entries, each an icon and a name, in a RecyclerView and highlights one as selected.
 * onBindViewHolder fills each row and attaches a click handler that goes through onItemClicked,
 * which updates selectedPosition and redraws every row so the styling follows. selectedPosition
 * starts at 0, so the first row is highlighted before any tap. Clicks need the context to be a
 * PresetActivity.
 */
package app.editor

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.text.on.photo.quotes.creator.R
import java.util.ArrayList

class FontsAdapter(
    private val context: Context,
    private val listener: NeonItemListener
) : RecyclerView.Adapter<FontsAdapter.FontViewHolder>() {

    /**
     * The caller's list object is stored as is, so later edits to it show only after another
     * notify call.
     */
    private var items: ArrayList<ToolItem> = arrayListOf()

    fun setItems(items: ArrayList<ToolItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The listener receives the item's tag. Rebinding all rows clears the previous highlight. The
     * cast requires the context to be PresetActivity.
     */
    fun onItemClicked(position: Int, view: View) {
        listener.NeonsItemView(items[position].tag)
        selectedPosition = position
        notifyDataSetChanged()
        (context as PresetActivity).onItemTouchForLayers()
    }


    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(com.lannevan.typoramatextart.R.id.text)
        private val iconView: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.icon)
        fun getTitle(): TextView {
            return titleView
        }
        fun getIcon(): ImageView {
            return iconView
        }

    }
    var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view =
            LayoutInflater.from(this.context).inflate(R.layout.item_text_controls_bottom_navigation, parent, false)
        return FontViewHolder(view)
    }


    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {

        // Rows are reused, so every bind sets the title, icon, colour and weight again; skipping
        // one would carry over the previous row's look.
        holder.getTitle().text = items[position].name
        holder.getIcon().setImageDrawable(items[position].drawable)
        if (items[position].tag.equals("fonts")) {

        }
        // The handler keeps the position from bind time. This stays correct because each selection
        // change or setItems rebinds all rows.
        holder.itemView.setOnClickListener({ v ->

            this.onItemClicked(position, v)

        })
        // Only the row at selectedPosition gets the enabled icon, the selection colour and bold
        // text. If selectedPosition is past the end of the list, no row is highlighted.
        if (selectedPosition == position) {

            holder.getIcon().setEnabled(true)

            holder.getTitle().setTextColor(ContextCompat.getColor(context, R.color.selectionColoronSelect))
            // Passing the current typeface back in changes only the style and keeps the font
            // family.
            holder.getTitle().setTypeface(holder.getTitle().getTypeface(), Typeface.BOLD);
        } else {
            holder.getIcon().setEnabled(false)

            holder.getTitle().setTextColor(ContextCompat.getColor(context, R.color.newGrayColor))
            holder.getTitle().setTypeface(holder.getTitle().getTypeface(), Typeface.NORMAL)
        }


    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    interface NeonItemListener {
        fun NeonsItemView(text: String?)
    }


}
