/*
 * Wraps daoInterface with one suspend method per DAO call, each returning the DAO's result
 * unchanged, so callers must use a coroutine. Only getTemplate has a name that differs from its
 * DAO counterpart.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.repository

import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel

/** The template store as the view model uses it. */
class MainRepository(private val dao: daoInterface) {
    suspend fun getSetting(): Setting? = dao.getSetting()
    suspend fun insertSetting(setting: Setting) = dao.insertSetting(setting)
    suspend fun updateSetting(setting: Setting) = dao.updateSetting(setting)
    suspend fun insertCollection(collection: TempCollection) = dao.insertCollection(collection)
    /**
     * Only an id is passed; which columns change is decided by the DAO's query.
     */
    suspend fun updateCollection(id: Long) = dao.updateCollection(id)
    suspend fun getCollectionList(category: String): List<TempCollection> = dao.getCollectionList(category)
    suspend fun insertTemplate(template: TemplateModel) = dao.insertTemplate(template)
    /**
     * Either argument may be null; the DAO's getTemplateList returns a single nullable
     * TemplateModel, hence the singular name here.
     */
    suspend fun getTemplate(name: String?, category: String?): TemplateModel? = dao.getTemplateList(name, category)
}
