/*
 * A horizontal list offers twenty typography templates, and picking one stores it in
 * selectTemplate and forwards it to textTemplateListener. The init block inflates the layout,
 * fills templates through prepareData and builds the adapter over that list. It attaches the
 * adapter inside a post call, so the list gets it only once the posted runnable runs.
 * notifyDataSetChanged lets owners redraw the list after editing the templates.
 */
package com.syrerix.thumbnilmaker.typography.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syrerix.thumbnilmaker.ext.getPx
import com.syrerix.thumbnilmaker.typography.adapter.TextTemplatesViewAdapter
import com.syrerix.thumbnilmaker.typography.model.TextTemplate
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate1
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate10
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate11
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate12
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate13
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate14
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate15
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate16
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate17
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate18
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate19
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate2
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate20
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate3
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate4
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate5
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate6
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate7
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate8
import com.syrerix.thumbnilmaker.typography.model.TypoTemplate9
import com.lannevan.typoramatextart.R
import app.s3.SpacingDecoration

@SuppressLint("NotifyDataSetChanged")
class TextTemplatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var textTemplateListener: TextTemplatesListener? = null
    /**
     * A separate TypoTemplate1 instance, not the first entry of templates, serves as the selection
     * until the user picks one.
     */
    var selectTemplate: TextTemplate = TypoTemplate1(context)
    /**
     * Assigned synchronously in init, so notifyDataSetChanged can be called as soon as
     * construction ends, even before the posted attach runs.
     */
    private lateinit var adapter: TextTemplatesViewAdapter

    /**
     * The adapter is built from this list in init; assigning a new list to the property afterwards
     * does not reach it, so edit the list in place before calling notifyDataSetChanged.
     */
    var templates: ArrayList<TextTemplate> = ArrayList()

    init {
        inflate(context, R.layout.layout_text_template_view, this)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ColorsView,
            0, 0
        )

        try {
        } finally {
            typedArray.recycle()
        }

        // Must run before the adapter is built so the adapter is created over the filled list.
        prepareData()
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val ITEM_PX = getPx(15)

        adapter = TextTemplatesViewAdapter(
            context,
            templates
        ) { _, _, template ->

            selectTemplate = template
            // The selection is stored even when no listener is set.
            textTemplateListener?.onTextTemplateSelected(template)
        }
        findViewById<RecyclerView>(R.id.recyclerView2).addItemDecoration(
            SpacingDecoration(ITEM_PX)
        )
        // Until this posted runnable runs, the list shows no items even though the data is ready.
        findViewById<RecyclerView>(R.id.recyclerView2).post {

            findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter
        }
    }

    private fun prepareData() {

        // The order here is the order shown in the list, with TypoTemplate1 first.
        templates.add(TypoTemplate1(context))
        templates.add(TypoTemplate2(context))
        templates.add(TypoTemplate3(context))
        templates.add(TypoTemplate4(context))
        templates.add(TypoTemplate5(context))
        templates.add(TypoTemplate6(context))
        templates.add(TypoTemplate7(context))
        templates.add(TypoTemplate8(context))
        templates.add(TypoTemplate9(context))
        templates.add(TypoTemplate10(context))
        templates.add(TypoTemplate11(context))
        templates.add(TypoTemplate12(context))
        templates.add(TypoTemplate13(context))
        templates.add(TypoTemplate14(context))
        templates.add(TypoTemplate15(context))
        templates.add(TypoTemplate16(context))
        templates.add(TypoTemplate17(context))
        templates.add(TypoTemplate18(context))
        templates.add(TypoTemplate19(context))
        templates.add(TypoTemplate20(context))
    }

    fun notifyDataSetChanged() {
        // Redraws every item; the lint warning for this call is suppressed on the class.
        adapter.notifyDataSetChanged()
    }
}
