/*
 * Shows a strip or grid of numbered thumbnails for one category and turns a tap into an applied
 * background, colour, gradient or overlay. Items are numbered from 1, so position p maps to "${p +
 * 1}.png", while "Colors" and "Gradient" draw from UtilsNew colour arrays instead of images. A tap
 * sets s3Path and localPath. Background taps then pass control to ChoosePhotoActivity. Overlay
 * taps go to itemClick, which reuses the local file or downloads it through S3Utils before
 * onFileReady hands the path to the host activity. Locked items open PremiumActivity instead.
 */
package app.categories

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.lannevan.typoramatextart.NewActivities.Activities.ChoosePhotoActivity
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.PremiumActivity
import com.lannevan.typoramatextart.NewActivities.UtilsNew
import com.text.on.photo.quotes.creator.R

import app.premium.PremiumManager
import app.config.AdsConfig

import app.s3.NetworkUtils
import app.s3.S3Utils
import app.s3.StickerDownloader
import app.s3.TextureUtils

import java.io.File
import java.util.Locale

/**
 * itemCount fixes how many thumbnails show, isDetail picks the detail layout over layoutId, and
 * isBackground chooses between category backgrounds and overlays.
 */
class SubCategoryAdapter(
    private val context: Context,
    private val catName: String,
    private val itemCount: Int,
    private val isDetail: Boolean,
    basePathSuffix: String,
    private val isBackground: Boolean,
    private val layoutId: Int
) : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder>() {

    private val storageDir: File? = Environment.getExternalStorageDirectory()
    private var basePath = storageDir?.absolutePath + basePathSuffix

    /**
     * Keyed by the category name followed by the position, so "Nature" at position 4 gives
     * "Nature4"; the first bind of a key stores false.
     */
    private val loadedKeys = hashMapOf<String, Boolean>()
    /**
     * Both are set by the thumbnail click just before use, so they describe the last tapped item;
     * reading them before any tap throws UninitializedPropertyAccessException.
     */
    lateinit var s3Path: String
    lateinit var localPath: String

    private val prefs: SharedPreferences = context.getSharedPreferences("prefForAds", Context.MODE_PRIVATE)
    private val prefsEditor: SharedPreferences.Editor = prefs.edit()

    /**
     * Replaced with a fresh StickerDownloader on every bind, so click handlers log through
     * whichever instance the latest bind created.
     */
    private var analytics: StickerDownloader? = null

    override fun onBindViewHolder(holder: SubCategoryHolder, position: Int) {
        // Keeps each holder tied to one position, because the click listeners below capture that
        // position.
        holder.setIsRecyclable(false)
        if (!loadedKeys.containsKey(catName + position)) {
            loadedKeys[catName + position] = false
        }

        // Both image views start visible; the branches below decide which one is brought to the
        // front or hidden.
        holder.place_holder.visibility = View.VISIBLE
        holder.colorsPlaceHolderView.visibility = View.VISIBLE

        analytics = StickerDownloader()

        if (isBackground) {
            if (catName == "Colors") {
                holder.colorsPlaceHolderView.bringToFront()
                // Array entries are prefixed with "#" before parsing, so each must be a bare six-
                // or eight-digit hex colour.
                holder.colorsPlaceHolderView.setBackgroundColor(
                    Color.parseColor("#" + UtilsNew.array_color[position])
                )
            } else if (catName == "Gradient") {
                // Pairs colors_start and colors_end at the same position into a top-to-bottom
                // gradient; an index or parse failure is printed and leaves the view's previous
                // background.
                try {
                    val str1 = UtilsNew.colors_start[position].toString()
                    val str2 = UtilsNew.colors_end[position].toString()
                    val gd = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(str1),
                            Color.parseColor(str2)
                        )
                    )
                    holder.colorsPlaceHolderView.background = gd
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.colorsPlaceHolderView.bringToFront()
            } else {
                // From the fourth item on, items are locked for non-premium users when the lock is enabled
                val locked = !PremiumManager.isPremium() && AdsConfig.isPremiumLockEnabled() && position >= 3
                holder.lock.visibility = if (locked) View.VISIBLE else View.GONE
                holder.place_holder.bringToFront()
                holder.lock.bringToFront()
                try {
                    // Position 0 loads "1.png" from the category's thumbnail URL; only
                    // OutOfMemoryError is caught, and it just leaves the image empty.
                    val dr = S3Utils.getBackgroundThumbUrl(context, catName, "${position + 1}.png")
                    Glide.with(context)
                        .load(dr)
                        .skipMemoryCache(false)
                        .into(holder.place_holder)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        } else {
            val locked = !PremiumManager.isPremium() && AdsConfig.isPremiumLockEnabled() && position >= 3
            holder.lock.visibility = if (locked) View.VISIBLE else View.GONE
            holder.place_holder.visibility = View.VISIBLE
            // Overlays hide the colour view and always load an image from the overlay thumbnail
            // URL.
            holder.colorsPlaceHolderView.visibility = View.GONE
            try {
                val dr = S3Utils.getOverlayThumbUrl(context, "${position + 1}.png")
                Glide.with(context)
                    .load(dr)
                    .skipMemoryCache(false)
                    .into(holder.place_holder)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
        }

        holder.place_holder.setOnClickListener {
            // The lock is recomputed at tap time, so a change in premium state after binding
            // applies on the next tap.
            val locked = !PremiumManager.isPremium() && AdsConfig.isPremiumLockEnabled() && position >= 3
            if (locked) {
                val intent = Intent(context, PremiumActivity::class.java)
                context.startActivity(intent)
            } else if (isBackground) {
                // For catName "Nature" at position 2 this gives "Backgrounds/Nature/3.png", and
                // the local copy mirrors that key under the texture directory's
                // "/TextArt/.Backgrounds/" folder.
                s3Path = "Backgrounds/$catName/${position + 1}.png"
                localPath = TextureUtils.getOrCreateTextureDir(context) + "/TextArt/.Backgrounds/Backgrounds/$catName/${position + 1}.png"
                (context as ChoosePhotoActivity).interstitialFunFromAdapt(position, catName)
                // analytics is non-null here because every bind assigns it before attaching this
                // listener.
                analytics!!.logEvent(context, "stocks_cats_name:${catName.lowercase(Locale.getDefault())}")
            } else {
                // Position 0 gives "Overlays/1.png" with a local copy under "/TextArt/Overlays/";
                // both fields must be set before itemClick, which reads them.
                s3Path = "Overlays/${position + 1}.png"
                localPath = TextureUtils.getOrCreateTextureDir(context) + "/TextArt/Overlays/${position + 1}.png"
                itemClick(position)
                analytics!!.logEvent(context, "stickers_cats_name:${catName.lowercase(Locale.getDefault())}")
            }
        }

        // Only "Colors" and "Gradient" react to a tap, passing either the colour or the start and
        // end pair to chooseBackImg with the image path left null.
        holder.colorsPlaceHolderView.setOnClickListener {
            if (catName == "Colors") {
                try {
                    (context as ChoosePhotoActivity).chooseBackImg(
                        null,
                        UtilsNew.array_color[position],
                        null,
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (catName == "Gradient") {
                try {
                    (context as ChoosePhotoActivity).chooseBackImg(
                        null,
                        null,
                        UtilsNew.colors_start[position],
                        UtilsNew.colors_end[position]
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryHolder {
        // isDetail overrides layoutId with the detail item layout.
        val view = if (isDetail) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.template_cat_detail_item, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        }
        return SubCategoryHolder(view)
    }

    override fun getItemCount(): Int = itemCount

    override fun getItemId(position: Int): Long = position.toLong()

    inner class SubCategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Every item layout used here must contain placeHolder, colorsPlaceHolder and lock.
        val place_holder: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.placeHolder)
        val colorsPlaceHolderView: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.colorsPlaceHolder)
        val lock: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.lock)
    }

    /**
     * Paths containing "Backgrounds" need the context to be a ChoosePhotoActivity, and all other
     * paths need a PresetActivity. Any other context throws ClassCastException.
     */
    fun onFileReady(path: String) {
        // Background paths are applied on the calling thread; overlay loading is posted so it runs
        // on the main thread whichever thread calls this.
        if (path.contains("Backgrounds")) {
            (context as ChoosePhotoActivity).chooseBackImg(path, null, null, null)
        } else {
            Handler(Looper.getMainLooper()).post {
                    (context as PresetActivity).loadOverLayImage(path)
            }
        }
    }

    fun itemClick(position: Int) {
        // Reads the localPath and s3Path set by the click: an existing file is used at once with
        // no dialog, no network shows an error toast, and otherwise a non-cancelable dialog stays
        // up until S3Utils reports completion.
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(context.resources.getString(R.string.downloading_assets))
        progressDialog.setCancelable(false)

        val localFile = File(localPath)
        if (localFile.exists()) {
            onFileReady(localPath)
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            progressDialog.dismiss()
            Toast.makeText(context, R.string.internet_error, Toast.LENGTH_LONG).show()
        } else {
            progressDialog.show()
            S3Utils.downloadWithCallback(context, localPath, s3Path, object : S3Utils.DownloadCompleteListener {
                override fun onCompleted(exception: Exception?) {
                    // On success the dialog is closed and the path is handed to onFileReady;
                    // dismissal errors are only printed, so they cannot stop that hand-off.
                    if (exception == null) {
                        try {
                            if (progressDialog.isShowing)
                                progressDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        onFileReady(localPath)
                    } else {
                        try {
                            if (progressDialog.isShowing)
                                progressDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        exception.printStackTrace()
                        // Deleting the file keeps the exists check in itemClick from accepting a
                        // failed download on the next tap.
                        File(localPath).delete()
                        // Posting shows the toast from the main thread whatever thread delivers
                        // the callback.
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(context, R.string.internet_error, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
        }
    }
}
