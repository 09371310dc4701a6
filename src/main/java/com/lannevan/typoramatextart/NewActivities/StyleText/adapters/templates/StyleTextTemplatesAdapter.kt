/*
 * Lists six fixed sizes, 20 to 70 in steps of 10, each wrapped in a c0, as tappable text rows. A
 * tap casts the context to TemplateListener and passes that row's c0 to
 * getSelectedTemplateTextStyle.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.text.on.photo.quotes.creator.R
import o.a.c0

/** Text sizes for the selected style-text; the editor (a TemplateListener) takes the one tapped. */
class StyleTextTemplatesAdapter(private val context: Context) : RecyclerView.Adapter<StyleTextTemplatesAdapter.Holder>() {
    /**
     * Built once per adapter; c(size) is applied to each new c0 before it is stored.
     */
    private val styles = listOf(20f, 30f, 40f, 50f, 60f, 70f).map { size -> c0().apply { c(size) } }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.styletext_style_item, parent, false) as TextView)

    override fun getItemCount() = styles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, styles[position].b() / 2)
        // The context must implement TemplateListener, or the tap throws ClassCastException.
        holder.text.setOnClickListener { (context as TemplateListener).getSelectedTemplateTextStyle(styles[position]) }
    }
}
