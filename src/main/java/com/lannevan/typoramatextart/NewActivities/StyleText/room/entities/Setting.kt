package com.lannevan.typoramatextart.NewActivities.StyleText.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The template store's state (row id 1): index version, S3 folder, collections loaded, templates extracted. */
@Entity(tableName = "Setting")
data class Setting(
    val version: Double,
    val bucketPath: String?,
    @ColumnInfo(name = "collection") val collectionLoad: Boolean,
    val template: Boolean
) {
    @PrimaryKey
    var id: Long? = null
}
