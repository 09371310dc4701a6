/*
 * Handles the text editor dialog's result in one of two ways, chosen by textType. For "planText"
 * it adds the text as a plain text view and switches the activity's panels to plain-text editing.
 * For any other value it passes the default template and colour code to a c0 instance, hands that
 * with the text to mPhotoEditor's r, and shows the style text controls. The default template is
 * built once from the bundled default.json and cached on PresetActivity, so later calls reuse it.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.template.LinesItem
import app.template.Template
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.R
import o.a.b0
import o.a.c0

internal class TextTemplateEditorListener(private val textType: String, private val presetActivity: PresetActivity) :
    TextEditorDialogFragment.TextEditorListener {

    override fun onDone(text: String?, colorCode: Int) {
        // Only the exact string "planText" takes this branch; every other type is handled as style
        // text.
        if (textType == "planText") {
            presetActivity.copyFonts()
            presetActivity.findViewById<ImageView>(R.id.planTextBack).bringToFront()
            presetActivity.findViewById<FrameLayout>(R.id.PlanTextBottomLayout).visibility = View.VISIBLE
            presetActivity.findViewById<RelativeLayout>(R.id.editorAddtxtLayout).visibility = View.INVISIBLE
            presetActivity.findViewById<RelativeLayout>(R.id.backgrImgClick).visibility = View.GONE
            // newPlainText is set before text!!, so a null text stores the string "null" and then
            // throws.
            presetActivity.newPlainText = text.toString()
            presetActivity.addNewText(text!!)

            // Calls inValidate on the double-tap sticker, which must be non-null here, and sets
            // stickercount to zero.
            presetActivity.doubleTapSticker!!.inValidate()
            presetActivity.stickercount = 0
        } else {
            val styleBuilder = c0()
            // With no cached template, this opens default.json from assets, which throws if the
            // asset cannot be opened, and waits for the model through an observer tied to the
            // activity's lifecycle.
            if (presetActivity.defaultTemplate == null) {
                presetActivity.mainViewModel!!.getDefaultTemplate(presetActivity.assets.open("default.json"))
                presetActivity.mainViewModel!!.getDefaultTemplate()
                    .observe(presetActivity, Observer<TemplateModel?> { templateModel ->
                        if (templateModel != null) {
                            // Copies each stored line into a LinesItem, keeping their order; the
                            // last argument is always null.
                            val lineList: ArrayList<LinesItem> = ArrayList()
                            for (lines: Lines in templateModel.lines) {
                                lineList.add(
                                    LinesItem(
                                        lines.numberOfWords,
                                        lines.fontFamily,
                                        lines.background,
                                        lines.fontSize,
                                        lines.padding,
                                        lines.margin,
                                        lines.tilt,
                                        null
                                    )
                                )
                            }
                            val template = Template(
                                templateModel.template.bottomImage,
                                templateModel.template.topImage,
                                templateModel.template.backgroundImage,
                                templateModel.template.margin,
                                templateModel.template.padding,
                                null,
                                lineList
                            )
                            // Caching the template here sends later calls through the else branch
                            // without reading the asset again.
                            presetActivity.defaultTemplate = template
                            styleBuilder.d(template)
                            styleBuilder.e(colorCode)
                            // With no mPhotoEditor the text is not added, although the controls
                            // below are still shown.
                            if (presetActivity.mPhotoEditor != null) presetActivity.mPhotoEditor!!.r(
                                text,
                                styleBuilder
                            )
                            Log.d(b0.a(), text.toString())
                        }
                    })
            } else {
                // On the cached path, the same d and e calls as in the observer run immediately.
                styleBuilder.d(presetActivity.defaultTemplate!!)
                styleBuilder.e(colorCode)
                if (presetActivity.mPhotoEditor != null) presetActivity.mPhotoEditor!!.r(text, styleBuilder)
                Log.d(b0.a(), text.toString())
            }
            // These visibility changes happen right away and do not wait for the template observer
            // to fire.
            presetActivity.styleTextMainLayout!!.visibility = View.VISIBLE
            presetActivity.findViewById<RecyclerView>(R.id.rv_styleText)!!.visibility = View.VISIBLE
            presetActivity.findViewById<LinearLayout>(R.id.addTextMain)!!.visibility = View.GONE
            presetActivity.findViewById<SeekBar>(R.id.styleTextsizeRuler)!!.visibility = View.GONE
        }
    }

    /**
     * Cancelling the editor changes nothing in the activity.
     */
    override fun onCancel() {

    }

}
