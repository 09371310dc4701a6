/*
 * Builds a horizontal strip of filter previews and forwards a tapped filter to Editor_Activity.
 * onViewCreated sets up the RecyclerView and then calls bindDataToAdapter. That method posts a
 * runnable which scales the placeholder image and refills the shared ThumbnailsManager with a
 * "Normal" item plus one item per pack filter. The runnable then processes the items and attaches
 * a ThumbnailsAdapter. Every item shares the top-level thumbImage bitmap, and taps are debounced
 * to one per 500 ms.
 */
package com.lannevan.typoramatextart.Fragments

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannevan.typoramatextart.Editor_Activity
import com.lannevan.typoramatextart.Filters.ThumbnailCallback
import com.lannevan.typoramatextart.Filters.ThumbnailsManager
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.adapters.ThumbnailsAdapter
import com.lannevan.typoramatextart.model.ThumbnailItem
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.imageprocessors.Filter

class Filter_Fragment : Fragment(),
    ThumbnailCallback {
    private var my_activity: Activity? = null

    /**
     * Processed thumbnails from the last successful run, handed to the adapter; left unchanged
     * when processing throws.
     */
    var thumbs: List<ThumbnailItem>? = null

    private var mLastClickTime: Long = 0
    private fun bindDataToAdapter() {
        // The application context, or null if the fragment has no context at this moment. It is
        // captured now, before the runnable runs.
        val context: Context? =
            getContext()?.getApplicationContext()
        // Posting runs the work later on this thread's looper instead of inside onViewCreated. By
        // that time the fragment may have lost its view, and the checks below allow for that.
        val handler = Handler()
        handler.post(object : Runnable {
            override fun run() {
                val metrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
                // Screen diagonal in inches. For example, 1080 x 2340 px at 400 dpi on both axes
                // gives 2.7 and 5.85 in, and sqrt(7.29 + 34.22) ≈ 6.44. That is below 6.5, so the
                // 640 px placeholder is used; 6.5 in or more gets 800 px.
                val yinch: Float = metrics.heightPixels / metrics.ydpi
                val xinch: Float = metrics.widthPixels / metrics.xdpi
                val diagonalinch =
                    Math.sqrt((xinch * xinch + yinch * yinch).toDouble())
                if (diagonalinch >= 6.5) {
                    try {
                        // When the fragment is not attached, thumbImage keeps whatever an earlier
                        // run stored, possibly null, and every item below receives that value.
                        if (activity != null && isAdded()) {
                            thumbImage = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.filter_placeholder
                                ), 800, 800, false
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        if (activity != null && isAdded()) {
                            thumbImage = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.filter_placeholder
                                ), 640, 640, false
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Cleared first because ThumbnailsManager is shared. The "Normal" item is added
                // first without assigning a filter, so it leads the list.
                ThumbnailsManager.clearThumbs()
                val filters = FilterPack.getFilterPack(context)
                val item = ThumbnailItem()
                item.image = thumbImage
                item.filter_name = "Normal"
                ThumbnailsManager.addThumb(item)
                for (filter in filters) {
                    val item1 =
                        ThumbnailItem()
                    item1.image = thumbImage
                    item1.filter = filter
                    item1.filter_name = filter.name
                    ThumbnailsManager.addThumb(item1)
                }
                // If processing throws, no adapter is set and the strip is left as it is.
                try {
                    thumbs = ThumbnailsManager.processThumbs(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val adapter =
                    ThumbnailsAdapter(thumbs, this@Filter_Fragment)
                val thumbListView: RecyclerView =
                    view?.findViewById<RecyclerView>(R.id.thumbListView) ?: return
                thumbListView.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun initHorizontalList() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        layoutManager.scrollToPosition(0)
        val rv: RecyclerView = requireView().findViewById(R.id.thumbListView)
        rv.layoutManager = layoutManager
        rv.setHasFixedSize(true)
        bindDataToAdapter()
    }

    private fun initUIWidgets() {
        initHorizontalList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_filter_, container, false)
    }

    override fun onThumbnailClick(filter: Filter) {
        try {
            // Same 500 ms debounce as the background tabs. The Editor_Activity cast sits inside
            // the try, so a different host is logged instead of thrown.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            (context as Editor_Activity).setFiltertoImageView(filter)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        my_activity = getActivity()
        initUIWidgets()
    }
}
