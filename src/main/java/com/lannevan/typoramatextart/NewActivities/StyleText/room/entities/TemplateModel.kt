package com.lannevan.typoramatextart.NewActivities.StyleText.room.entities

import androidx.room.Embedded
import androidx.room.Relation

/** A template with its lines (also the JSON form of default.json and of downloaded templates). */
data class TemplateModel(
    @Embedded val template: Design,
    @Relation(parentColumn = "templateID", entityColumn = "templateId") val lines: ArrayList<Lines>
)
