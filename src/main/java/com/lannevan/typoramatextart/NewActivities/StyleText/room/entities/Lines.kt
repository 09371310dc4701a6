package com.lannevan.typoramatextart.NewActivities.StyleText.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One line of a style-text template: table `lines`, linked to `templates` by templateId. */
@Entity(tableName = "lines")
data class Lines(
    val numberOfWords: Int,
    val fontFamily: String?,
    val fontSize: Float,
    val background: String?,
    val padding: Float,
    val margin: Float,
    val tilt: Float,
    val textColor: String?
) {
    @PrimaryKey(autoGenerate = true)
    var lineID: Long? = null
    var templateId: Long = 0
}
