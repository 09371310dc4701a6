/*
 * Builds filter previews and shows them as a horizontal strip. onViewCreated runs setUp, which
 * configures the RecyclerView and posts populateThumbnails to the main looper. That method scales
 * a placeholder to the screen size into ImageCache. It then fills FilterRepository with an
 * unfiltered entry and one entry per filter in the pack, processes them and attaches a
 * ThumbnailAdapter. Taps return through onFilterSelected, which debounces them before passing the
 * filter to the host.
 */
package filter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.categories.ThumbnailAdapter

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.model.ThumbnailItem
import com.text.on.photo.quotes.creator.R
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.imageprocessors.Filter

import thumbnails.FilterClickListener
import thumbnails.FilterRepository

/**
 * Shows a horizontal strip of filter previews. Taps go to the host activity, which is cast to
 * PresetActivity.
 */
class ThumbnailFragment : Fragment(), FilterClickListener {

    private var activity: Activity? = null
    /**
     * Elapsed-realtime time of the last tap passed on; its starting value of 0 lets the first tap
     * through.
     */
    var lastClickTime: Long = 0
    var thumbnails: List<ThumbnailItem>? = null

    fun populateThumbnails(applicationContext: Context?) {
        val displayMetrics = DisplayMetrics()
        // With no activity the metrics stay zero, so both divisions give NaN (0/0f), the
        // comparison below is false and the 640 branch runs.
        getActivity()?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Example: 1080 by 2340 px at 400 dpi is 2.7 by 5.85 inches, a diagonal of about 6.44, so
        // the 640 size is used.
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi

        // Screens with a diagonal of 6.5 inches or more get a larger placeholder
        if (Math.sqrt(((widthInches * widthInches) + (heightInches * heightInches)).toDouble()) >= 6.5) {
            try {
                // Checked because Fragment.getResources throws once the fragment is detached.
                if (getActivity() != null && isAdded){
                    val image: Bitmap = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.filter_placeholder
                    )
                    // Scaled to a fixed square whatever the source aspect, with filtering off.
                    val mainImg = Bitmap.createScaledBitmap(image, 800, 800, false)
                    ImageCache.setImage(mainImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                if (getActivity() != null && isAdded){
                    val image =
                        BitmapFactory.decodeResource(resources, R.drawable.filter_placeholder)
                    val mainImg = Bitmap.createScaledBitmap(image, 640, 640, false)
                    ImageCache.setImage(mainImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        FilterRepository.clearThumbs()
        val filters = FilterPack.getFilterPack(applicationContext)
        // The unfiltered entry is added before the pack's filters and carries no filter.
        val unfiltered = ThumbnailItem()
        unfiltered.image = ImageCache.getImage()
        unfiltered.filter_name = "Normal"
        FilterRepository.addThumb(unfiltered)
        for (filter in filters) {
            val tI = ThumbnailItem()
            tI.image = ImageCache.getImage()
            tI.filter = filter
            tI.filter_name = filter.name
            FilterRepository.addThumb(tI)
        }
        // If processing throws, no adapter is set and the strip is left as it is.
        try {
            thumbnails = FilterRepository.processThumbs(applicationContext)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }

        // The fragment is passed as the FilterClickListener, so taps come back to
        // onFilterSelected.
        val adapter = ThumbnailAdapter(thumbnails, this)

        // The fragment's view may be gone by the time the posted work runs; then nothing is set.
        view?.findViewById<RecyclerView>(com.lannevan.typoramatextart.R.id.thumbListView)?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_filter_, container, false)
    override fun onDestroyView() {

        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity = getActivity()
        setUp()
    }
    fun loadThumbnails() {
        // Resolved before posting, so the posted work holds the application context; it is null
        // when the fragment is not attached.
        val context = context?.applicationContext

        // Posting runs the work on a later pass of the main loop, after onViewCreated has
        // returned.
        Handler(Looper.getMainLooper()).post {
            populateThumbnails(context)
        }
    }


    override fun onFilterSelected(filter: Filter) {
        try {
            // Ignore taps that come within 50 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 50) return
            // Example: taps at 1000 ms and 1030 ms; the second returns early and leaves
            // lastClickTime at 1000.
            lastClickTime = SystemClock.elapsedRealtime()
            (context as PresetActivity).setFiltertoImageView(filter)
        }catch (e:Exception){
            // Any exception from the forward, including a failed cast to PresetActivity, is only
            // printed.
            e.printStackTrace()
        }
    }
    fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManager.scrollToPosition(0)

        // Run from onViewCreated, where the fragment's view is already set, so view!! succeeds
        // there.
        view!!.findViewById<RecyclerView>(com.lannevan.typoramatextart.R.id.thumbListView).layoutManager = linearLayoutManager
        view!!.findViewById<RecyclerView>(com.lannevan.typoramatextart.R.id.thumbListView).setHasFixedSize(true)
        loadThumbnails()
    }

    fun setUp() {
        setupRecyclerView()
    }
}
