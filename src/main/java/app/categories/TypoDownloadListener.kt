/*
 * Receives the result of a download started by TypoAdapter.itemClick. It closes the progress
 * dialog in every case, and on success it also opens the editor with the adapter's stored path and
 * tag.
 */
package app.categories

import android.app.ProgressDialog
import app.s3.S3Utils

class TypoDownloadListener(private val dialog: ProgressDialog, private val adapter: TypoAdapter) : S3Utils.DownloadCompleteListener {
    override fun onCompleted(e: Exception?) {
        if (e == null) {
            // The dismissal is guarded so that a throw, for example when the dialog's window is
            // already gone, is logged and does not stop the editor launch.
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            adapter.startEditor(adapter.localPath, adapter.tagId)
        } else {
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
