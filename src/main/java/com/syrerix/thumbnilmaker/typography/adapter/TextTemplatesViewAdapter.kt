/*
 * Lists text templates as image tiles and, on each tap, hands the caller a template together with
 * a style index that advances on repeated taps of the same tile. The template passed on comes from
 * a freshly built TextTemplatesView, not from this adapter's templates list. The current template
 * and style positions live in the shared Constants object, so they carry over between adapter
 * instances.
 */
package com.syrerix.thumbnilmaker.typography.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.anjlab.android.iab.v3.BillingProcessor
import com.syrerix.thumbnilmaker.typography.model.TextTemplate
import com.syrerix.thumbnilmaker.typography.view.TextTemplatesView
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Constants
import com.lannevan.typoramatextart.typography.util.SimpleIBillingHandler

class TextTemplatesViewAdapter(
    context: Context,
    var templates: List<TextTemplate>,
    var onItemClick: (view: View, position: Int, data: TextTemplate) -> Unit
) : RecyclerView.Adapter<TextTemplatesViewAdapter.ViewHolder>() {
    private val billingHandler = SimpleIBillingHandler()
    /**
     * Created once per adapter, using the license key string resource and a SimpleIBillingHandler
     * for its callbacks.
     */
    internal var bp: BillingProcessor =
        BillingProcessor(
            context,
            context.resources.getString(R.string.license_key),
            billingHandler
        )
    private var productId = context.resources.getString(R.string.product_id)
    var selected = 0
    var newTextTemplate: TextTemplate? = null

    override fun getItemCount() = templates.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(templates[position], selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_text_template, parent, false)
        return ViewHolder(view).apply {
            itemView.setOnClickListener {
                selected = adapterPosition

                val textTemplateView =
                    TextTemplatesView(
                        parent.context
                    )

                // Indexing by adapterPosition assumes that the view's template list lines up with
                // this adapter's list.
                val type = textTemplateView.templates[adapterPosition]

                // Example: tapping tile 2 three times in a row gives style indexes 0, 1 and 2;
                // tapping tile 5 next resets the counter, so it gets 0.
                if (Constants.CUURENT_TEMPLATE_POS != adapterPosition) {
                    // New template selected
                    Constants.CUURENT_TEMPLATE_POS = adapterPosition
                    Constants.CUURENT_STYLE_POS = 0
                }
                type.styleIndex = Constants.CUURENT_STYLE_POS
                Constants.CUURENT_STYLE_POS++
                onItemClick(it, adapterPosition, type)
                // Rebinds all tiles so that the selected state moves to the tapped one.
                notifyDataSetChanged()

            }
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: TextTemplate, selected: Int) {
            itemView.findViewById<ImageView>(R.id.imageView).setImageResource(data.imageResId)
            itemView.isSelected = selected == adapterPosition
        }

    }
}
