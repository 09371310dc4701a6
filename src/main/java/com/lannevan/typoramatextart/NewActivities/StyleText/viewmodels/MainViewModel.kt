package com.lannevan.typoramatextart.NewActivities.StyleText.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.s3.S3Utils
import callbacks.S3DownloadCallback
import com.google.gson.Gson
import com.lannevan.typoramatextart.NewActivities.StyleText.repository.MainRepository
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.InputStream

/**
 * The style-text templates: the S3 index file loads the collections once (appSettings), each
 * collection's template is downloaded on demand into the database (templateModel), and the files
 * a template names are fetched next to it, all under filesDir/StyleText.
 */
class MainViewModel(private val repository: MainRepository, context: Context) : ViewModel(), S3DownloadCallback {

    sealed class EventStatus {
        object Loading : EventStatus()
        object Success : EventStatus()
        object Failure : EventStatus()
        object SECOUNDTIME : EventStatus()
        object WORK : EventStatus()
    }

    val collectionList = MutableLiveData<List<TempCollection>>()
    val appSettings = MutableLiveData<Setting>()
    val templateModel = MutableLiveData<TemplateModel?>()
    val eventStatus = MutableLiveData<EventStatus>()
    private val defaultModel = MutableLiveData<TemplateModel?>()
    private val root = File(context.filesDir, "StyleText")
    private val pending = HashSet<String>()

    init {
        viewModelScope.launch {
            val setting = repository.getSetting()
            if (setting == null) {
                S3Utils.INSTANCE.downloadIndexFile(File(root, INDEX).path, INDEX, this@MainViewModel)
            } else {
                appSettings.value = setting
            }
        }
    }

    fun getDefaultTemplate(stream: InputStream) {
        defaultModel.value = stream.reader().use { Gson().fromJson(it, TemplateModel::class.java) }
    }

    fun getDefaultTemplate(): LiveData<TemplateModel?> = defaultModel

    fun getTemplate(name: String?) {
        viewModelScope.launch { templateModel.value = repository.getTemplate(name, CATEGORY) }
    }

    /** Stores the collections the index file lists; once done, the setting says so. */
    fun extractTemplates() {
        val setting = appSettings.value ?: return
        viewModelScope.launch {
            val collections = JSONObject(File(root, INDEX).readText()).getJSONArray("collections")
            for (i in 0 until collections.length()) {
                val item = collections.getJSONObject(i)
                val name = item.getString("name")
                repository.insertCollection(TempCollection(CATEGORY, name, File(root, "thumbs/$name.png").path, item.getString("thumbnail"), false))
            }
            val extracted = setting.copy(template = true).apply { id = setting.id }
            repository.updateSetting(extracted)
            eventStatus.value = EventStatus.WORK
            appSettings.value = extracted
        }
    }

    /** Shows the stored collections and fetches the thumbnails not yet on disk. */
    fun setupFiles() {
        if (appSettings.value?.template != true) return
        viewModelScope.launch {
            val list = repository.getCollectionList(CATEGORY)
            collectionList.value = list
            for (collection in list) {
                if (!File(collection.thumbnail!!).exists()) {
                    S3Utils.INSTANCE.downloadThumbnail(collection.thumbnail, collection.S3ThumnailPath, this@MainViewModel)
                }
            }
            eventStatus.value = EventStatus.SECOUNDTIME
        }
    }

    /** A template already in the database is used as it is; otherwise it is downloaded. */
    fun downloadTemplate(collection: TempCollection) {
        viewModelScope.launch {
            if (repository.getTemplate(collection.name, collection.category) != null) {
                templateStored(collection)
            } else {
                S3Utils.INSTANCE.downloadTemplate(collection, File(root, "${collection.name}/$TEMPLATE").path,
                    "${bucketPath()}${collection.name}/$TEMPLATE", this@MainViewModel)
            }
        }
    }

    /** Downloads a file a template names unless it is on disk or on its way. */
    fun checkfileExist(fileName: String?, templateId: Long, templateName: String?, isFont: Boolean = false) {
        val file = File(fileName ?: return)
        if (file.exists() || !pending.add(file.path)) return
        val key = bucketPath() + (if (isFont) "fonts/" else "$templateName/") + file.name
        S3Utils.INSTANCE.downloadAssets(templateId.toString(), file.path, key, this)
    }

    fun setDone() {
        eventStatus.value = EventStatus.Success
    }

    fun setLoading() {
        eventStatus.value = EventStatus.Loading
    }

    private fun bucketPath() = appSettings.value?.bucketPath ?: ""

    private fun local(name: String?, folder: String?) = if (name.isNullOrEmpty()) "" else File(root, "$folder/$name").path

    private suspend fun templateStored(collection: TempCollection) {
        repository.updateCollection(collection.collectionID!!)
        collectionList.value = repository.getCollectionList(CATEGORY)
        templateModel.value = repository.getTemplate(collection.name, collection.category)
    }

    override fun onCompleted(localPath: String) {
        val index = JSONObject(File(localPath).readText())
        val setting = Setting(index.getDouble("version"), index.getString("bucketPath"), true, false).apply { id = 1 }
        viewModelScope.launch {
            repository.insertSetting(setting)
            appSettings.value = setting
        }
    }

    override fun onTemplateComplete(localPath: String, collection: TempCollection?) {
        val parsed = Gson().fromJson(File(localPath).readText(), TemplateModel::class.java)
        val name = collection!!.name
        val t = parsed.template
        val design = t.copy(bottomImage = local(t.bottomImage, name), topImage = local(t.topImage, name),
            backgroundImage = local(t.backgroundImage, name), category = collection.category).apply { templateName = name }
        val lines = parsed.lines.mapTo(ArrayList()) { it.copy(fontFamily = local(it.fontFamily, "fonts"), background = local(it.background, name)) }
        viewModelScope.launch {
            repository.insertTemplate(TemplateModel(design, lines))
            templateStored(collection)
        }
    }

    override fun onAssetsDownloaded(localPath: String, tempId: String) {
        pending.remove(localPath)
        if (pending.isEmpty()) templateModel.postValue(templateModel.value)
    }

    override fun onThumbNailCompleted(localPath: String, id: Long) {
        collectionList.postValue(collectionList.value)
    }

    override fun onError(e: Exception?) {
        pending.clear()
        eventStatus.postValue(EventStatus.Failure)
    }

    override fun onIndexFileError(e: Exception?) {
        eventStatus.postValue(EventStatus.Failure)
    }

    companion object {
        const val CATEGORY = "styleText"
        const val INDEX = "StyleTemplate/index.json"
        const val TEMPLATE = "template.json"
    }
}
