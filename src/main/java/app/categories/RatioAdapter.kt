/*
 * Shows the list of canvas ratio choices and opens the editor with the matching width and height
 * when a row is tapped. Each row takes its text, image resource and gradient background from the
 * same index of three lists. onCreateViewHolder inflates the row, the holder finds its three
 * views, and onBindViewHolder fills them and sets the click.
 */
package app.categories

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.s3.AppConfig
import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew
import com.text.on.photo.quotes.creator.R

class RatioAdapter(
    private val context: Context,
    listOfRationText: ArrayList<String>,
    listOfRationDrawable: ArrayList<Int>,
    private val listOfGradientDrawables: ArrayList<GradientDrawable>
) : RecyclerView.Adapter<RatioAdapter.RatioViewHolder>() {
    var listRatiosText: ArrayList<String> = listOfRationText
    var listRatiosDrawable: ArrayList<Int> = listOfRationDrawable
    /**
     * Set once from the drawable list's size, so later changes to either list do not change the
     * row count. The text and gradient lists need at least this many entries, or binding throws.
     */
    private val itemCount: Int = listRatiosDrawable.size
    override fun onBindViewHolder(holder: RatioViewHolder, i: Int) {
        val imageView = holder.ratioImg
        imageView.setImageResource(listRatiosDrawable[i])
        holder.ratioText.text = listRatiosText[i]
        holder.container.background = listOfGradientDrawables[i]

        // The context must be MainActivityNew. Width and height at the same index form one ratio.
        holder.itemView.setOnClickListener { v -> (context as MainActivityNew).goToEditor(AppConfig.INSTANCE.widthValues[i], AppConfig.INSTANCE.heightValues[i]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RatioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_ratios, parent, false)
        return RatioViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Finds the image, label and background container once per inflated row, so binding only has
     * to set values.
     */
    inner class RatioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ratioImg: ImageView = view.findViewById(com.lannevan.typoramatextart.R.id.ratioImg)
        val ratioText: TextView = view.findViewById(com.lannevan.typoramatextart.R.id.ratioText)
        val container: LinearLayout = view.findViewById(com.lannevan.typoramatextart.R.id.bbbb)
    }
}
