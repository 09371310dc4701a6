/*
 * Shows ten background thumbnails for one template folder and, on tap, makes sure the full-size
 * background file is on local storage before handing its path to the hosting editor.
 * onBindViewHolder loads each thumbnail from an S3 URL and wires a debounced click to itemClick,
 * which builds matching S3 and local paths. If the local file already exists it is applied
 * straight away; otherwise S3Utils downloads it and FilterDownloadCallback closes the progress
 * dialog and applies the background. The context must be a TextTemplatesEditorNew, because both
 * routes cast it to call setBG.
 */
package app.categories

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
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
import app.images.ImageLoader
import app.s3.NetworkUtils
import app.s3.S3Utils
import app.s3.TextureUtils
import app.storage.StorageHelper
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as LoadingDrawable
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.google.firebase.analytics.FirebaseAnalytics
import com.lannevan.typoramatextart.NewActivities.SingleLineTemplates.TextTemplatesEditorNew
import com.text.on.photo.quotes.creator.R
import java.io.File

class FilterBackgroundAdapter(
    // Store the context for easy access
    private val context: Context, private val folderName: String


) : RecyclerView.Adapter<FilterBackgroundAdapter.FilterViewHolder>() {
    private val inflater: LayoutInflater // Cache the LayoutInflater to avoid asking for a new one each time.
    private var externalDir = Environment.getExternalStorageDirectory()
    private val storageHelper = StorageHelper(context)
    private var transferUtility: TransferUtility? = null
    /**
     * Set on each itemClick and read later by notifyTemplateEditor and FilterDownloadCallback, so
     * they hold the latest tap's paths; reading them before any click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var s3Path: String
    lateinit var localPath: String

    private var plan: String = "free"
    private lateinit var analytics: FirebaseAnalytics

    private var loadingDrawable: LoadingDrawable? = null
    /**
     * Working copy of the constructor's folder name; itemClick and onBindViewHolder read this one
     * rather than folderName.
     */
    private var folderName2 = folderName
    /**
     * Time of the last accepted tap, shared by every row, so the one-second debounce applies
     * across the whole list rather than per item.
     */
    private var lastClickTime: Long = 0

    init {
        inflater = LayoutInflater.from(context)

        // The StorageHelper instance is tried first; an exception is swallowed so that the
        // fallback below runs whenever this call throws or returns null.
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

        // Only trims and lowercases, so inner spaces stay: " Neon " becomes "neon" and, with index
        // 3, gives TextTemplatesNew/neon/assets/backgrounds/3.png.
        val folderNameNoSpace = folderName2.trim().lowercase()
        s3Path =
            "TextTemplatesNew/$folderNameNoSpace/assets/backgrounds/$clickedItemIndex.png"
        // Keeps folderName2 as given, case and spaces included, and doubles as a cache key: the
        // existence check below skips the download when this file is already present.
        localPath = TextureUtils.getOrCreateTextureDir(context) + "/TextArt/.Templates/Backgrounds/" + folderName2 + "/backgrounds/" + clickedItemIndex + ".png"
        Log.d("stickExppathhthumbs", S3Utils.INSTANCE.getTextTemplateCatThumbUrl(context, "Christmas", "${clickedItemIndex}.png"))
        Log.d("stickExppathhAA", s3Path)
        Log.d("stickExppathhBB", localPath)


        val f = File(localPath)
        if (f.exists()) {
            Log.d("stickersPathL:", localPath)
            try {
                // The no-argument Handler binds to the calling thread's Looper, so setBG runs on a
                // later pass of that message loop; the catch covers Handler construction failing
                // on a thread with no Looper.
                val RunHandler = Handler()
                RunHandler.post { notifyTemplateEditor() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                mProgressDialog.show()
                Log.d("stickersPath:", localPath)
                Log.d("stickersPathS:", s3Path)
                // The dialog is not cancelable, so it stays up until the callback dismisses it on
                // success or failure.
                S3Utils.downloadWithCallback(
                    context,
                    localPath,
                    s3Path,
                    FilterDownloadCallback(
                        mProgressDialog,
                        this@FilterBackgroundAdapter
                    )
                )
            } else {
                // The dialog was never shown on this branch; only the toast reaches the user.
                mProgressDialog.dismiss()
                Toast.makeText(context, R.string.please_connect_to_internet, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun notifyTemplateEditor() {
        (context as TextTemplatesEditorNew).setBG(localPath)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Log.d("testing_tag", "$folderName ")
        // Positions 0 to 9 map to files 1.png to 10.png, the same index itemClick uses for the
        // full-size file.
        val fileIndex = position + 1

        // A new spinner on every bind serves as the placeholder until ImageLoader replaces it; the
        // field only keeps the latest row's drawable.
        loadingDrawable = LoadingDrawable(context)
        (loadingDrawable as LoadingDrawable).setStrokeWidth(5f)
        (loadingDrawable as LoadingDrawable).setCenterRadius(10f)
        (loadingDrawable as LoadingDrawable).start()

        holder.imageView.setImageDrawable((loadingDrawable as LoadingDrawable?)!!)


        // Holders are never reused for another position, so a row's pending thumbnail load stays
        // tied to that row.
        holder.setIsRecyclable(false)

        // Unlike itemClick, every space is removed before lowercasing: "Neon Glow" becomes
        // "neonglow" in the thumbnail URL.
        val finalFolderNameNoSpace = folderName2.replace(" ", "")

        Log.d(
            "Ctagdcvhhj",
            S3Utils.INSTANCE.getTextTemplateThumbUrl(
                context,
                finalFolderNameNoSpace.lowercase(),
                "$fileIndex.png"
            )
        )
        ImageLoader.loadImage(
            holder.imageView,
            S3Utils.INSTANCE.getTextTemplateThumbUrl(context, finalFolderNameNoSpace.lowercase(), "$fileIndex.png")
        )

        // With an accepted tap at 5000 ms, a tap at 5800 ms returns early, while one at 6000 ms
        // passes because the difference is no longer below 1000.
        holder.itemView.setOnClickListener { v: View? ->
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            } else {
                lastClickTime = SystemClock.elapsedRealtime()
            }
            itemClick(fileIndex)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = inflater.inflate(R.layout.row_filter_view, parent, false)
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list always has ten rows, numbered 1 to 10 by onBindViewHolder.
        return 10
    }


    private class FilterDownloadCallback(
        private val dialog: ProgressDialog,
        private val adapter: FilterBackgroundAdapter
    ) : S3Utils.DownloadCompleteListener {
        private fun setBackgroundOnEditor(adapter: FilterBackgroundAdapter) {
            (adapter.context as TextTemplatesEditorNew).setBG(adapter.localPath)
        }


        /**
         * e is null on success, so the log prints "null" then. Both branches close the dialog;
         * only success applies the background, and a failure shows no message and removes nothing
         * at localPath.
         */
        override fun onCompleted(e: Exception?) {
            Log.d("stickExp", e.toString())
            if (e == null) {
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //No Exception

                try {
                    // The posted task reads adapter.localPath when it runs, so a newer tap before
                    // then changes which file is applied.
                    val runHandler = Handler()
                    runHandler.post { setBackgroundOnEditor(adapter) }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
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

    inner class FilterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.imgFilterView)
        }
    }
}
