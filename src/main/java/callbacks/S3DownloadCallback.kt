package callbacks

import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection

/** What the template downloads report: the index file, a template, its assets and thumbnails. */
interface S3DownloadCallback {
    fun onError(e: Exception?)
    fun onIndexFileError(e: Exception?)
    fun onCompleted(localPath: String)
    fun onTemplateComplete(localPath: String, collection: TempCollection?)
    fun onThumbNailCompleted(localPath: String, id: Long)
    fun onAssetsDownloaded(localPath: String, tempId: String)
}
