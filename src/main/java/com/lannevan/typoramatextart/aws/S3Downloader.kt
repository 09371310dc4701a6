package com.lannevan.typoramatextart.aws

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import app.s3.S3Utils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.lannevan.typoramatextart.Editor_Activity
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Constants
import es.dmoral.toasty.Toasty
import java.io.File

/** Downloads a full-size background or overlay from S3 and hands the file to the editor. */
class S3Downloader(private val context: Context) {
    private var dialog: ProgressDialog? = null

    /** S3Utils' transfer utility: the s3_endpoint setting, path-style, the sign-in's credentials. */
    fun globalTransferUtil(context: Context): TransferUtility? =
        try { S3Utils.getTransferUtility(context) } catch (e: Exception) { null }

    fun downloadData(localPath: String, postFix: String) {
        val message = if (postFix.startsWith("Overlays/")) Constants.OVERLAY_DOWNLOADING_MSG else Constants.BACKGROUND_DOWNLOADING_MSG
        dialog = ProgressDialog.show(context, null, message, true, false)
        val transferUtil = globalTransferUtil(context)
        if (transferUtil == null) {
            dialog?.dismiss()
            Toasty.error(context, context.getString(R.string.something_went_wrong)).show()
            return
        }
        transferUtil.download(context.getString(R.string.s3pathtemps) + postFix, File(localPath),
            object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    if (state == TransferState.COMPLETED) {
                        dialog?.dismiss()
                        startEditor(localPath)
                    } else if (state == TransferState.FAILED) onError(id, null)
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

                override fun onError(id: Int, ex: Exception?) {
                    if (dialog?.isShowing != true) return
                    dialog?.dismiss()
                    Toasty.error(context, context.getString(R.string.something_went_wrong)).show()
                }
            })
    }

    /** An overlay goes onto the editor's canvas over the background; a background replaces it. */
    fun startEditor(path: String) {
        if (context !is Editor_Activity) {
            context.startActivity(Intent(context, Editor_Activity::class.java).putExtra("imageUri", path))
        } else if (path.contains("/Overlays/")) {
            context.loadOverLayImage(path)
        } else {
            context.setImageToCanvas(path, null, null, null, true)
        }
    }
}
