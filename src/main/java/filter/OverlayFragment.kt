/*
 * Shows a horizontal list of overlay items and an opacity seek bar inside the host activity.
 * onViewCreated configures the RecyclerView and attaches a SubCategoryAdapter, then wires the seek
 * bar and a purchase observer. Seek progress is buffered in an IntRef and handed to the activity
 * only when a drag ends. A premium purchase sets AppConfig's debug mode and rebinds the list.
 * mContext, set in onCreateView, must exist before onViewCreated builds the adapter.
 */
package filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.categories.SubCategoryAdapter
import app.s3.AppConfig
import app.s3.SpacingDecoration

import app.premium.PremiumManager

import com.android.billingclient.api.Purchase
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.model.Bg_Item

import kotlin.jvm.internal.Ref

/**
 * Lists overlays with an opacity seek bar. The host must be PresetActivity, because it is cast
 * to that in several places.
 */
class OverlayFragment : Fragment() {
    lateinit var mContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires a parent container; the !! throws when the view is inflated without one.
        mContext = container!!.context
        return inflater.inflate(com.text.on.photo.quotes.creator.R.layout.fragment_overlay, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the host's bg_item reference once per view creation; if the activity reassigns its
        // field later, this copy does not change.
        bgItem = (context as PresetActivity).bg_item
        val linearLayoutManager1 = LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL, false)
        // The _4sdp dimension is truncated to whole pixels for the spacing between items.
        val spacing = resources.getDimension(com.text.on.photo.quotes.creator.R.dimen._4sdp).toInt()
        view.findViewById<RecyclerView>(R.id.overlayGrid).addItemDecoration(SpacingDecoration(spacing))
        view.findViewById<RecyclerView>(R.id.overlayGrid).layoutManager = linearLayoutManager1
        view.findViewById<RecyclerView>(R.id.overlayGrid).setHasFixedSize(true)
        // Keeps up to 20 off-screen item views bound before handing them to the recycled pool.
        view.findViewById<RecyclerView>(R.id.overlayGrid).setItemViewCacheSize(20)
        view.findViewById<RecyclerView>(R.id.overlayGrid).setWillNotDraw(false)
        view.findViewById<RecyclerView>(R.id.overlayGrid).isNestedScrollingEnabled = false

        val subbgCategoryAdapter1 = SubCategoryAdapter(mContext, "", 30, false ,"/TextArt/.Overlays/", false, com.text.on.photo.quotes.creator.R.layout.overlay_item )
        view.findViewById<RecyclerView>(R.id.overlayGrid).adapter = subbgCategoryAdapter1

        setupSeekBar()
        PremiumManager.observePurchase(this, PurchaseObserver(subbgCategoryAdapter1))
    }

    private class PurchaseObserver(private val adapter: SubCategoryAdapter) : Observer<Purchase> {
        override fun onChanged(t: Purchase) {
            // Acts only when isPremium is true at the time of the update; notifyDataSetChanged
            // then rebinds every visible item.
            if (PremiumManager.isPremium()) {
                AppConfig.INSTANCE.setDebugMode(true)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Null until onViewCreated copies it from the host activity.
     */
    var bgItem: Bg_Item? = null

    /**
     * Progress is kept in a shared IntRef between callbacks. It starts at the bar's initial 100.
     */
    private class SeekListener(private val progressHolder: Ref.IntRef, private val fragment: OverlayFragment) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Stores every change, programmatic ones included, since fromUser is not checked.
            progressHolder.element = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        // The overlay is only updated once the user lets go of the seek bar
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            (fragment.context as PresetActivity).onSeekProgress(progressHolder.element, false)
        }
    }

    /**
     * Needs the fragment's view: each view!! throws if this is called before the view is created
     * or after it is destroyed.
     */
    fun setupSeekBar() {
        // Range 0 to 100, starting full. This is set before the listener is attached, so the
        // holder is given the same start.
        view!!.findViewById<SeekBar>(R.id.overlay_appearance_seekbar).max = 100
        view!!.findViewById<SeekBar>(R.id.overlay_appearance_seekbar).progress = 100

        val progressHolder = Ref.IntRef()
        progressHolder.element = 100
        view!!.findViewById<SeekBar>(R.id.overlay_appearance_seekbar).setOnSeekBarChangeListener(
            SeekListener(
                progressHolder,
                this
            )
        )
    }

}
