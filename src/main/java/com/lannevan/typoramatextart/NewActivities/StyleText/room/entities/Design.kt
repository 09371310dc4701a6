/*
 * Maps one row of the templates table. Only the seven constructor fields take part in the data
 * class's equals, hashCode and copy; templateID and templateName, declared in the body, do not.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A style-text template's frame (images, spacing): table `templates`. */
@Entity(tableName = "templates")
data class Design(
    val bottomImage: String?,
    val topImage: String?,
    val backgroundImage: String?,
    val padding: Float,
    val margin: Float,
    val gravity: Float,
    val category: String?
) {
    /**
     * Left null on a new object, so SQLite assigns the autoincremented key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var templateID: Long? = null
    var templateName: String? = null
}
