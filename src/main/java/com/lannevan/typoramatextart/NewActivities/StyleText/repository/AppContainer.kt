package com.lannevan.typoramatextart.NewActivities.StyleText.repository

import android.content.Context
import androidx.room.Room
import com.lannevan.typoramatextart.NewActivities.StyleText.room.AppDatabase

/** What the application holds for the style-text templates: the database and its repository. */
class AppContainer(context: Context) {
    val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "style_text.db").build()
    val mainRepository = MainRepository(database.dao())
}
