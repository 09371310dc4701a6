/*
 * On each tap, TemplateAdapter.itemClick calls exactly one of the first two methods, and
 * StyleTextTemplatesAdapter calls getSelectedTemplateTextStyle.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.adapters.templates

import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import o.a.c0

/** What the style-text lists ask of the editor. */
interface TemplateListener {
    fun onTemplateSelected(tempCollection: TempCollection?)
    /**
     * May receive null, as well as collections whose isDownloaded is false.
     */
    fun downloadTemplate(collection: TempCollection?)
    fun getSelectedTemplateTextStyle(style: c0)
    fun addNewText()
}
