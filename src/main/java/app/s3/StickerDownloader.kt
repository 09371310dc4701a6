/*
 * Resolves a sticker or category image to a local file under the texture directory and a remote
 * path, then hands the local path to a PresetActivity callback. The callback runs at once when the
 * file already exists, or after S3Utils.downloadWithCallback finishes. Both download methods store
 * localPath, s3Path and tagId on the instance. The nested listeners read those fields back from
 * the downloader on completion, so they see whatever the latest call set. With no network, a toast
 * is shown instead of a download.
 */
package app.s3

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.text.on.photo.quotes.creator.R
import java.io.File
import java.io.IOException

class StickerDownloader {
    lateinit var localPath: String
    lateinit var s3Path: String
    lateinit var tagId: String
    /**
     * Sends event_name to Firebase Analytics with an empty bundle; a null context throws from !!
     * and, like any other exception here, is only logged.
     */
    fun logEvent(context: Context?, event_name: String) {
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            val bundle = Bundle()

            mFirebaseAnalytics.logEvent(event_name, bundle)
            Log.d("exceptionnnnn:", "click:$event_name")


        } catch (e: IllegalArgumentException) {
            Log.d("exceptionnnnn:1", e.toString())
        } catch (e: IllegalStateException) {
            Log.d("exceptionnnnn:2", e.toString())
        } catch (e: NullPointerException) {
            Log.d("exceptionnnnn:3", e.toString())
        } catch (e: Exception) {
            Log.d("exceptionnnnn:4", e.toString())
        }
    }

    /**
     * Opens the sticker from local storage if the file exists, otherwise downloads it behind a
     * non-cancelable progress dialog. mContext must be a PresetActivity or the cast throws.
     */
    fun downloadSticker(
        pos: Int,
        brandsItem: TextOptions,
        mContext: Context
    ) {

        val dialog = ProgressDialog(mContext)

        dialog.setMessage(mContext.resources.getString(R.string.downloading_assets))
        dialog.setCancelable(false)
        val name = brandsItem.foldername
        val cat = brandsItem.name
        // The remote key uses the item's name, while the local file is named by pos, e.g. pos 4
        // gives Stickers/<foldername>/4.png under the texture directory.
        s3Path = "Stickers/" + name + "/" + cat
        localPath =
            TextureUtils.getOrCreateTextureDir(mContext) + "Stickers/" + name + "/" + pos + ".png"

        Log.d("stickExppath", s3Path)
        val stickers = File(localPath)

        if (stickers.exists()) {
            Log.d("stickersPathL:", localPath)
            // Posting defers the activity callback to a later pass of the current thread's looper
            // instead of running it inside this call; no dialog is shown on this path.
            Handler().post { (mContext as PresetActivity).stickerItemClick(localPath) }
        } else {
            if (!NetworkUtils.isConnected(mContext)) {
                dialog.dismiss()
                Toast.makeText(
                    mContext,
                    R.string.please_connect_to_internet,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The dialog stays up until StickerDownloadListener dismisses it, on success or
                // failure.
                dialog.show()
                Log.d("stickersPath:", localPath)
                Log.d("stickersPathS:", s3Path)
                S3Utils.downloadWithCallback(
                    mContext, localPath,
                    s3Path,
                    StickerDownloadListener(
                        dialog, mContext, this@StickerDownloader
                    )
                )
            }
        }
    }

    fun downloadCategory(
        pos: Int,
        context: Context?,
        catagory: String
    ) {

        val dialog = ProgressDialog(context)

        dialog.setMessage(context!!.resources.getString(R.string.downloading_assets))
        dialog.setCancelable(false)


        // Matching is by substring in this order, so the first word found in catagory wins; pos is
        // zero-based and file names one-based, e.g. pos 2 under frams gives
        // Decoration/Frams/frambg/3.png remotely and TextArt/Frams/3.png locally.
        if (catagory.contains("typo")) {
            // tagId tells typoClickListner which kind of asset the path holds: 1 typo, 2 stickers,
            // 3 frams, 4 borders.
            tagId = "1"
            val name = (pos + 1)
            s3Path = "Typos/$name.png"
            localPath =
                TextureUtils.getOrCreateTextureDir(context) + "/TextArt/Typography/" + name + ".png"

        } else if (catagory.contains("stickers")) {
            tagId = "2"
            val name = (pos + 1)
            s3Path = "Typos/$name.png"
            localPath =
                TextureUtils.getOrCreateTextureDir(context) + "/TextArt/Typography/" + name + ".png"

        } else if (catagory.contains("frams")) {
            tagId = "3"
            val name = (pos + 1)
            s3Path = "Decoration/Frams/frambg/$name.png"
            Log.d("typopathgees", s3Path)

            localPath =
                TextureUtils.getOrCreateTextureDir(context) + "/TextArt/Frams/" + name + ".png"

        } else if (catagory.contains("borders")) {
            tagId = "4"
            val name = (pos + 1)
            s3Path = "Decoration/Borders/bordersbg/$name.png"
            Log.d("typopathgees", s3Path)
            localPath =
                TextureUtils.getOrCreateTextureDir(context) + "/TextArt/Borders/" + name + ".png"
        }

        val typo = File(localPath)

        if (typo.exists()) {
            // A cached file skips the network and goes straight to the activity with its tag.
            Handler().post { (context as PresetActivity).typoClickListner(localPath, tagId) }
        } else {
            if (!NetworkUtils.isConnected(context)) {
                dialog.dismiss()
                Toast.makeText(
                    context,
                    R.string.please_connect_to_internet,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                dialog.show()
                S3Utils.downloadWithCallback(
                    context, localPath,
                    s3Path,
                    StickerDownloadTypoListener(
                        dialog, context, this@StickerDownloader
                    )
                )
            }
        }
    }

    /**
     * Completion callback for downloadCategory: closes the dialog on any outcome and, only on
     * success, passes the downloader's current localPath and tagId to the activity.
     */
    class StickerDownloadTypoListener(
        private val dialog: ProgressDialog,
        private val context: Context,
        private val downloader: StickerDownloader
    ) : S3Utils.DownloadCompleteListener {
        override fun onCompleted(e: Exception?) {
            if (e == null) {



                try {
                    // isShowing avoids a second dismiss, and any exception from dismiss is only
                    // printed so the callback still goes on.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Handler().post {
                    (context as PresetActivity).typoClickListner(downloader.localPath, downloader.tagId)
                }
            } else {

                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same contract as StickerDownloadTypoListener but for downloadSticker: on success it calls
     * stickerItemClick with the path alone; on failure it only closes the dialog.
     */
    class StickerDownloadListener(
        private val dialog: ProgressDialog,
        private val context: Context,
        private val downloader: StickerDownloader
    ) : S3Utils.DownloadCompleteListener {


        override fun onCompleted(e: Exception?) {
            Log.d("stickExp", java.lang.String.valueOf(e))

            if (e == null) {

                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Handler().post { (context as PresetActivity).stickerItemClick(downloader.localPath) }

            } else {

                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    companion object {
        /**
         * Reads the asset in one read sized by available() and decodes it as UTF-8; returns null
         * on IOException, while a null context throws from !!.
         */
        fun readAssetJson(jsonName: String, context: Context?): String? {
            var json: String? = null
            try {
                val `is` = context!!.assets.open(jsonName)
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                json = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }

            return json
        }

    }

}
