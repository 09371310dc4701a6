/*
 * Lists ten template thumbnails for one category, locking all but the first three behind the
 * premium screen for non-premium users while ads are enabled. Binding loads each thumbnail, sets
 * the lock icon and installs a debounced click; an allowed click records the screen in AppConfig
 * and calls itemClick, which logs an event, builds the S3 and local paths, and either uses an
 * existing local file or downloads it. The local path, category and index then go to the hosting
 * MainActivityNew, directly or through StickerDownloadCallback once the download finishes.
 * itemClick needs assetCache, which only onBindViewHolder creates, so a row must be bound first.
 */
package app.categories

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.config.AdsConfig
import app.premium.PremiumManager
import app.editor.DialogLauncher
import app.images.ImageLoader
import app.s3.AppConfig
import app.s3.NetworkUtils
import app.s3.S3Utils
import app.s3.StickerDownloader
import app.s3.TextureUtils
import app.storage.StorageHelper
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as LoadingDrawable
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.google.firebase.analytics.FirebaseAnalytics
import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew
import com.lannevan.typoramatextart.PremiumActivity
import com.text.on.photo.quotes.creator.R
import java.io.File

class StickerAdapter(// Store the context for easy access
    private val context: Context,
    private var folderName: String,
    private val preferences: DialogLauncher,
    private val columnCount: Int
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
    private val inflater: LayoutInflater // Cache the LayoutInflater to avoid asking for a new one each time.

    private var pageSize = 12
    private var plan: String = "free"
    /**
     * Set on each itemClick and read later, both directly and by the download callback, so it
     * holds the latest tap's path.
     */
    lateinit var localPath: String
    /**
     * Replaced on every bind; itemClick uses whichever instance the last bind created.
     */
    private lateinit var assetCache: StickerDownloader
    private var transferUtility: TransferUtility? = null
    /**
     * Shared by all rows, so one accepted tap blocks taps on any row for the next second.
     */
    private var lastClickTime: Long = 0

    private var externalDir = Environment.getExternalStorageDirectory()
    private var category = "Stickers"
    private val storageHelper = StorageHelper(context)

    private lateinit var loadingDrawable: LoadingDrawable

    lateinit var s3Path: String
    private lateinit var analytics: FirebaseAnalytics


    init {
        inflater = LayoutInflater.from(context)
        // The StorageHelper instance is tried first; the fallback below runs when this call throws
        // or returns null.
        try {
            transferUtility = storageHelper.getTransferUtility(context)
        } catch (e: Exception) {
        }

        Log.e("kitkatcrash", "greater than kitkat")
        if (transferUtility == null) {
            transferUtility = TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(AmazonS3Client(AWSMobileClient.getInstance().credentialsProvider))
                .build()
        }

        analytics = FirebaseAnalytics.getInstance(context)



        analytics = FirebaseAnalytics.getInstance(context)
    }


    /**
     * This method is called when we click an item.
     *
     * @param clickedItemIndex We pass in the position here so that we can use that to determine
     *
     *
     * which item was clicked.
     */
    fun itemClick(clickedItemIndex: Int) {
        val mProgressDialog = ProgressDialog(context)
        mProgressDialog.setMessage(context.resources.getString(R.string.downloading_assets))
        mProgressDialog.setCancelable(false)
        // Every space is removed: "Neon Glow" gives the event name "NeonGlowT" and, lowercased,
        // "neonglow" in the S3 key.
        var folderNameNoSpace = folderName.replace(" ", "")

        assetCache.logEvent(context, folderNameNoSpace + "T")
        s3Path = "TextTemplatesNew/" + folderNameNoSpace.lowercase() + "/assets/backgrounds/" + clickedItemIndex + ".png"


        // Uses the raw folderName with spaces kept, and serves as the cache check below: an
        // existing file skips the network.
        localPath = TextureUtils.getOrCreateTextureDir(context) + "/TextArt/.Templates/Backgrounds/" + folderName + "/backgrounds/" + clickedItemIndex + ".png"
        Log.d("stickerscvd:", s3Path)
        val f = File(localPath)
        if (f.exists()) {
            Log.d("stickersPathL:", localPath)
            // The no-argument Handler posts to the calling thread's Looper; finalFolderNameNoSpace
            // hands the lambda a fixed copy of the var.
            val RunHandler = Handler()
            val finalFolderNameNoSpace = folderNameNoSpace
            RunHandler.post { notifyHomeScreenItem(finalFolderNameNoSpace, clickedItemIndex) }
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                mProgressDialog.show()
                // The callback carries the category and index itself but reads localPath from the
                // adapter when the download ends.
                S3Utils.downloadWithCallback(
                    context,
                    localPath,
                    s3Path,
                    StickerDownloadCallback(mProgressDialog, this, folderNameNoSpace, clickedItemIndex)
                )
            } else {
                // The dialog was never shown on this branch; only the toast reaches the user.
                mProgressDialog.dismiss()
                Toast.makeText(context, R.string.please_connect_to_internet, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * context must be a MainActivityNew, otherwise the cast throws ClassCastException.
     */
    private fun notifyHomeScreenItem(folderNameNoSpace: String, clickedItemIndex: Int) {
        (context as MainActivityNew).onItemClick(localPath, folderNameNoSpace, clickedItemIndex.toString())

    }


    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        // Positions 0 to 9 map to files 1.png to 10.png, the index itemClick receives.
        val fileIndex = position + 1
        loadingDrawable = LoadingDrawable(context)
        loadingDrawable.setStrokeWidth(5f)
        loadingDrawable.setCenterRadius(10f)
        loadingDrawable.start()
        holder.imageView.setImageDrawable(loadingDrawable)
        // Holders are never reused for another position, so each row's lock state and thumbnail
        // stay with that row.
        holder.setIsRecyclable(false)

        // Positions 0, 1 and 2 are always unlocked; from position 3 on, the lock shows unless the
        // user is premium or ads are off. The click handler tests the exact negation, so with the
        // same inputs a visible lock means the tap opens PremiumActivity.
        if (PremiumManager.isPremium() || !AdsConfig.showAds() || position < 3) {
            holder.lock.visibility = View.GONE
        } else {
            holder.lock.visibility = View.VISIBLE
        }
        val finalFolderNameNoSpace = folderName.replace(" ", "")

        // For "Neon Glow" at position 3 this asks for the category thumbnail "4.png" under
        // "neonglow".
        ImageLoader.loadImage(holder.imageView, S3Utils.INSTANCE.getTextTemplateCatThumbUrl(context, finalFolderNameNoSpace.lowercase(), "${fileIndex}.png"))
        assetCache = StickerDownloader()
        Log.d("jjvghb", S3Utils.INSTANCE.getTextTemplateCatThumbUrl(context, finalFolderNameNoSpace.lowercase(), "${fileIndex}.png"))


        // With an accepted tap at 5000 ms, a tap at 5800 ms is dropped and one at 6000 ms is
        // accepted.
        holder.itemView.setOnClickListener { v: View? ->
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            } else {
                lastClickTime = SystemClock.elapsedRealtime()

            }
            if (!PremiumManager.isPremium() && AdsConfig.showAds() && position >= 3) {
                val i = Intent(context, PremiumActivity::class.java)
                context.startActivity(i)
            } else {
                // The category is recorded with AppConfig before itemClick opens or downloads the
                // item.
                AppConfig.INSTANCE.setScreen(finalFolderNameNoSpace)
                itemClick(fileIndex)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = inflater.inflate(R.layout.item_text_temps, parent, false)
        return StickerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list always has ten rows, numbered 1 to 10 by onBindViewHolder.
        return 10
    }


    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val lock: ImageView

        init {
            imageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.thumbImage)
            lock = itemView.findViewById(com.lannevan.typoramatextart.R.id.lock)
        }
    }

    /**
     * Holds the category and index captured at tap time, so the values passed on match the
     * download even if the adapter's fields change meanwhile.
     */
    private class StickerDownloadCallback(
        private val dialog: ProgressDialog,
        private val adapter: StickerAdapter,
        private val catName: String,
        private val index: Int
    ) : S3Utils.DownloadCompleteListener {

        private fun notifyHomeScreenItem(adapter: StickerAdapter, catName: String, index: Int) {
            (adapter.context as MainActivityNew).onItemClick(adapter.localPath, catName, index.toString())
        }


        /**
         * The dialog is closed on success and on failure. Only success opens the item; a failure
         * is logged, shown to the user, and any partial file is removed.
         */
        override fun onCompleted(e: Exception?) {
            // On success e is null, so this logs "null".
            Log.d("stickExp", e.toString())
            if (e == null) {
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val runHandler = Handler()
                // The posted task reads adapter.localPath when it runs, so a newer tap before then
                // changes the path passed on, while catName and index stay those of this download.
                runHandler.post { notifyHomeScreenItem(adapter, catName, index) }
            } else {
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                File(adapter.localPath).delete()
                Toast.makeText(adapter.context, "Download failed. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }


}
