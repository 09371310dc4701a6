/*
 * Binds TempCollection entries to thumbnail rows and routes taps. A locked row opens
 * PresetActivity's watermark dialog with its position; an unlocked one goes through itemClick,
 * which asks the listener to apply a downloaded collection or to download one that is not.
 * locked() works from the position and the isPremium check on billingProcessor, both when a row is
 * bound and when it is tapped. updateTemplateList replaces the whole list.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import com.text.on.photo.quotes.creator.R
import d.k.a.j_2
import java.io.File

/**
 * The template collections: a downloaded one is applied, another is downloaded first. From the
 * fourth on they are locked for a user without premium, who may unlock one by a rewarded video.
 */
class TemplateAdapter(
    private var list: ArrayList<TempCollection?>,
    private val context: Context,
    private val listener: TemplateListener,
    private val billingProcessor: j_2
) : RecyclerView.Adapter<TemplateAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.templateThumb)
        val download: ImageView = view.findViewById(R.id.templateDownload)
        val lock: ImageView = view.findViewById(R.id.templateLock)
        val name: TextView = view.findViewById(R.id.templateName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.template_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null entry leaves the holder's views and click listener as they were.
        val collection = list[position] ?: return
        // The thumbnail is loaded as a local file path; the !! throws for a collection without
        // one.
        Glide.with(context).load(File(collection.thumbnail!!)).into(holder.thumbnail)
        holder.name.text = collection.name
        holder.download.visibility = if (collection.isDownloaded) View.GONE else View.VISIBLE
        // The download and lock icons are set independently, so a locked row that is not
        // downloaded shows both.
        holder.lock.visibility = if (locked(position)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Checked again at tap time, so a change in the premium check takes effect without a
            // rebind; the context must be a PresetActivity for the dialog call.
            if (locked(position)) {
                (context as PresetActivity).watermarkclick_dialogue("fromStyleText", position, null, "")
            } else {
                itemClick(position)
            }
        }
    }

    fun updateTemplateList(list: ArrayList<TempCollection?>) {
        this.list = list
        // Every row is redrawn, because no diff against the old list is computed.
        notifyDataSetChanged()
    }

    fun itemClick(position: Int) {
        val collection = list[position]
        // A null entry goes to downloadTemplate, because null?.isDownloaded == true is false.
        if (collection?.isDownloaded == true) listener.onTemplateSelected(collection) else listener.downloadTemplate(collection)
    }

    /**
     * Positions 0 to 2 are never locked; from position 3 on, a row is locked unless the isPremium
     * check passes. The context must be an Activity.
     */
    private fun locked(position: Int) = position >= 3 && !d.k.a.i.a.isPremium(billingProcessor, context as Activity)
}
