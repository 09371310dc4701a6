/*
 * Shows a grid of downloadable art thumbnails for one kind of asset (typography, stickers, frames
 * or borders) and locks later items behind the premium screen. catType picks the thumbnail URL in
 * onBindViewHolder and the remote and local paths in itemClick. itemClick stores those paths and a
 * tag in fields that startEditor and TypoDownloadListener read. A tap on an unlocked item does one
 * of three things: it opens a file already on disk, shows a no-network toast, or downloads the
 * file first and opens the preset editor when the download completes.
 */
package app.categories

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.config.AdsConfig
import app.ads.AdsHelper
import app.images.ImageLoader
import app.premium.PremiumManager
import app.s3.NetworkUtils
import app.s3.S3Utils
import app.s3.StickerDownloader
import app.s3.TextureUtils
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.PremiumActivity
import com.text.on.photo.quotes.creator.R
import java.io.File
import java.util.HashMap

class TypoAdapter(
    private val context: Context,
    cat_name: String,
    private var itemCount: Int,
    var enabledFlag: Boolean,
    local_path: String,
    var useLocalFlag: Boolean,
    var itemLimitValue: Int,
    cat: String,
    @Suppress("UNUSED_PARAMETER") billingProcessor: Any? = null
) : RecyclerView.Adapter<TypoAdapter.TypoViewHolder>() {
    var category: String? = cat_name
    var catType: String = cat
    /**
     * Keyed by category name plus position, so category "love" at position 2 gives "love2". A key
     * is added as false only when it is absent.
     */
    private val shownFlags: HashMap<String, Boolean>
    private val externalDir: File?
    private val localBasePath: String
    /**
     * itemClick sets localPath, s3Path and tagId before they are read, and TypoDownloadListener
     * reads localPath and tagId from here when its download finishes.
     */
    lateinit var localPath: String
    lateinit var s3Path: String
    lateinit var tagId: String
    private val prefs: SharedPreferences
    private val prefsEditor: SharedPreferences.Editor
    private val helper: AdsHelper
    lateinit var dataHelper: StickerDownloader
    override fun onBindViewHolder(holder: TypoViewHolder, i: Int) {
        dataHelper = StickerDownloader()
        if (!shownFlags.containsKey(category + i)) {
            shownFlags[category + i] = false
        }
        holder.place_holder.visibility = View.VISIBLE
        // Items from the fourth on are locked for non-premium users while ads are enabled
        if (!PremiumManager.isPremium() && AdsConfig.isAdsEnabled() && i >= 3) {
            holder.lock.visibility = View.VISIBLE
        } else {
            holder.lock.visibility = View.GONE
        }
        // The checks run in order, so a catType that contains more than one keyword uses the first
        // match. Position i maps to file i + 1, so position 0 loads "1.png". typo and stickers
        // both use the typo thumbnail URL.
        if (catType!!.contains("typo")) {
            ImageLoader.load(holder.place_holder, S3Utils.getTypoThumbUrl(context, "${i + 1}.png"))
        } else if (catType!!.contains("stickers")) {
            ImageLoader.load(holder.place_holder, S3Utils.getTypoThumbUrl(context, "${i + 1}.png"))
        } else if (catType!!.contains("frams")) {
            ImageLoader.load(holder.place_holder, S3Utils.getFrameThumbUrl(context, "${i + 1}.png"))
        } else if (catType!!.contains("borders")) {
            ImageLoader.load(holder.place_holder, S3Utils.getBorderThumbUrl(context, "${i + 1}.png"))
        }
        holder.place_holder.setOnClickListener{ v ->
            if (!PremiumManager.isPremium() && AdsConfig.isAdsEnabled() && i >= 3) {
                val intent = Intent(context, PremiumActivity::class.java)
                context.startActivity(intent)
            } else {
                itemClick(i)
                (context as PresetActivity).onItemTouchForLayers()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TypoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.typos_item, parent, false)
        return TypoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    inner class TypoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val place_holder: ImageView = view.findViewById(com.lannevan.typoramatextart.R.id.placeHolder)

        val lock: ImageView = view.findViewById(com.lannevan.typoramatextart.R.id.lock)
    }

    fun itemClick(i: Int) {
        val dialog = ProgressDialog(context).apply {
            setMessage(context.resources.getString(R.string.downloading_assets))
            setCancelable(false)
        }

        when {
            // tagId tells the editor which kind the file is: 1 typography, 2 stickers, 3 frames, 4
            // borders. typo and stickers share the Typos remote folder and the Typography local
            // folder.
            catType!!.contains("typo") -> {
                tagId = "1"
                s3Path = "Typos/${i + 1}.png"
                localPath = "${TextureUtils.getOrCreateTextureDir(context)}/TextArt/Typography/${i + 1}.png"
            }

            catType!!.contains("stickers") -> {
                tagId = "2"
                s3Path = "Typos/${i + 1}.png"
                localPath = "${TextureUtils.getOrCreateTextureDir(context)}/TextArt/Typography/${i + 1}.png"
            }

            catType!!.contains("frams") -> {
                tagId = "3"
                s3Path = "Decoration/Frams/frambg/${i + 1}.png"
                localPath = "${TextureUtils.getOrCreateTextureDir(context)}/TextArt/Frams/${i + 1}.png"
            }

            catType!!.contains("borders") -> {
                tagId = "4"
                s3Path = "Decoration/Borders/bordersbg/${i + 1}.png"
                localPath = "${TextureUtils.getOrCreateTextureDir(context)}/TextArt/Borders/${i + 1}.png"
            }
        }

        // A file that already exists at localPath opens without any network access or dialog.
        val file = File(localPath)
        if (file.exists()) {
            startEditor(localPath, tagId)
        } else if (!NetworkUtils.isNetworkConnected(context)) {
            dialog.dismiss()
            Toast.makeText(
                context,
                R.string.please_connect_to_internet, Toast.LENGTH_LONG
            ).show()
        } else {
            // The dialog cannot be cancelled, so it blocks the screen until TypoDownloadListener
            // dismisses it. On success that listener calls startEditor with this adapter's fields.
            dialog.show()
            S3Utils.downloadWithCallback(
                context, localPath, s3Path,
                TypoDownloadListener(dialog, this)
            )
        }
    }

    fun startEditor(path: String, tag: String) {
        // Handler() binds to the calling thread's Looper, so the editor call runs after the
        // current click or callback has returned, not inside it.
        Handler().post {
            (context as PresetActivity).typoClickListner(path, tag)
        }
    }

    init {
        shownFlags = HashMap()
        prefs = context.getSharedPreferences("prefForAds", Context.MODE_PRIVATE)
        prefsEditor = prefs.edit()
        helper = AdsHelper(context)
        externalDir =
            Environment.getExternalStorageDirectory()
        // The external storage root's absolute path is followed directly by local_path with no
        // separator added.
        localBasePath = "${externalDir?.absolutePath}$local_path"
    }
}
