/*
 * Room entity of one template collection, including its thumbnail's S3 path in column S3Path and
 * whether the collection has been downloaded.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A collection of style-text templates: table `collection`. */
@Entity(tableName = "collection")
data class TempCollection(
    val category: String?,
    val name: String?,
    val thumbnail: String?,
    @ColumnInfo(name = "S3Path") val S3ThumnailPath: String?,
    val isDownloaded: Boolean
) {
    /**
     * Stays null until Room inserts the row and generates the id.
     */
    @PrimaryKey(autoGenerate = true)
    var collectionID: Long? = null
}
