/*
 * Writes edited bitmaps out as full-quality JPEG files and returns their paths. On Android 10 and
 * later, saveMediaToStorage writes through MediaStore and then writes the same bitmap again with
 * saveImageInternalDirectory, because only that second copy has a file path. On older versions it
 * writes straight into EditorConfig.saveDir.
 */
package d.k.a.o

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/** Bitmap helpers of the editor's save and share. */
object BitmapUtils {
    /** A copy of base with top drawn over it, scaled to base's size. */
    fun overlay(base: Bitmap, top: Bitmap): Bitmap {
        // The copy is made mutable because a Canvas can only draw into a mutable bitmap, and base
        // is left untouched.
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        // A null source rect with a full-size destination rect stretches all of top over the copy,
        // so the two sizes need not match.
        Canvas(result).drawBitmap(top, null, Rect(0, 0, result.width, result.height), null)
        return result
    }
}

@Throws(IOException::class)
fun Context.saveImageInternalDirectory(bitmap: Bitmap, filename: String): String {
    val root = EditorConfig.saveDir(this)
    val myDir = File(root)
    if (!myDir.exists()) {
        myDir.mkdirs()
    }
    val file = File(myDir, filename)
    // use closes the stream even if compress throws; IOException from opening or writing reaches
    // the caller.
    FileOutputStream(file).use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
    }
    return file.toString()
}

// Saves the final image and returns the path of the saved file
fun Context.saveMediaToStorage(bitmap: Bitmap): String? {
    //Generating a file name
    val filename = "img_" + System.currentTimeMillis() + ".jpg"
    // Stays null on Android 10+ unless the MediaStore stream opened and the internal copy was
    // saved.
    var savedImagePath: String? = null
    var fos: OutputStream? = null
    //If Android 10+ use the scoped storage
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        applicationContext?.contentResolver?.also { resolver ->
            val videoCollection: Uri
            val file = File(Environment.DIRECTORY_DOWNLOADS, "TextureArt/")
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, file.toString())
            }
            videoCollection = MediaStore.Files.getContentUri("external_primary")
            val imageUri = resolver.insert(videoCollection, contentValues)
            // If there is no resolver or insert returns null, fos stays null, nothing is written
            // and null is returned.
            fos = imageUri?.let { resolver.openOutputStream(it) }
        }
    } else {
        val pathVal = EditorConfig.saveDir(this)
        val file = File(pathVal)
        if (!file.exists()) {
            file.mkdirs()
        }

        val image = File(file, filename)
        savedImagePath = image.toString()
        fos = FileOutputStream(image)
    }
    fos?.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        it.flush()
        it.close()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An IOException here escapes this function, since saveImageInternalDirectory declares
            // it.
            savedImagePath = saveImageInternalDirectory(bitmap, filename)
        }
    }
    return savedImagePath
}
