/*
 * Shares a file by turning it into a FileProvider content URI and offering it through a system
 * chooser as an image.
 */
package d.k.a.o

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Shares an image file through the system share sheet. */
object ShareHelper {
    fun share(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        // Without the read grant, the receiving app could not open the content URI.
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
