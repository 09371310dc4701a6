/*
 * Declares a Room database of four entity tables at version 1, with no schema export. AppContainer
 * builds it as style_text.db and passes dao() to MainRepository.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Design
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection

/** The style-text template store; Room finds its implementation as AppDatabase_Impl. */
@Database(entities = [Design::class, Lines::class, Setting::class, TempCollection::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Implemented by AppDatabase_Impl, which creates the DAO once and returns that instance on
     * every later call.
     */
    abstract fun dao(): daoInterface
}
