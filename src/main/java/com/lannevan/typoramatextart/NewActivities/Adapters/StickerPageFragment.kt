/*
 * newInstance stores the category in the fragment arguments. onCreateView reads it back to build a
 * 4-column grid, whose inner adapter always shows ITEMS thumbnails named 1.png upward. The lock
 * rule is checked both when a cell is bound and again when it is tapped. A locked tap opens
 * PremiumActivity; any other tap hands the sticker number and file name to StickerDownloader.
 */
package com.lannevan.typoramatextart.NewActivities.Adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AdsConfig
import app.premium.PremiumManager
import app.s3.S3Utils
import app.s3.StickerDownloader
import app.s3.TextOptions
import com.bumptech.glide.Glide
import com.lannevan.typoramatextart.PremiumActivity
import com.lannevan.typoramatextart.R

/**
 * A grid of the stickers of one category. Item i is Stickers/<category>/<i + 1>.png on S3; a tap
 * places it through StickerDownloader and the editor's stickerItemClick, downloading it first if no
 * local copy exists.
 * Like the other pickers, items from the fourth on are locked for non-premium users.
 */
class StickerPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 4)
            // requireArguments throws if the fragment was not made through newInstance, and !!
            // throws if the category is missing.
            adapter = StickerAdapter(requireArguments().getString(CATEGORY)!!)
        }

    private inner class StickerAdapter(val category: String) : RecyclerView.Adapter<StickerAdapter.Holder>() {
        inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
            val thumb: ImageView = v.findViewById(R.id.placeHolder)
            val lock: ImageView = v.findViewById(R.id.lock)
        }

        /**
         * The count is fixed at 12 whatever the category holds.
         */
        override fun getItemCount() = ITEMS

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.typos_item, parent, false))

        /**
         * Locking needs both a non-premium user and ads enabled. i >= 3 means index 3, which is
         * file 4.png, onward.
         */
        private fun locked(i: Int) = !PremiumManager.isPremium() && AdsConfig.isAdsEnabled() && i >= 3

        override fun onBindViewHolder(holder: Holder, i: Int) {
            holder.lock.visibility = if (locked(i)) View.VISIBLE else View.GONE
            Glide.with(holder.thumb).load(S3Utils.getStickerThumbUrl(holder.thumb.context, category, "${i + 1}.png")).into(holder.thumb)
            // locked(i) is evaluated at tap time, so a change in premium state since binding takes
            // effect.
            holder.thumb.setOnClickListener { if (locked(i)) startActivity(Intent(context, PremiumActivity::class.java)) else place(i) }
        }

        /**
         * Index i becomes sticker number i + 1 and file name "${i + 1}.png", matching the
         * thumbnail URL.
         */
        private fun place(i: Int) = StickerDownloader().downloadSticker(
            i + 1, TextOptions().apply { foldername = category; name = "${i + 1}.png" }, requireActivity()
        )
    }

    companion object {
        private const val CATEGORY = "category"
        private const val ITEMS = 12

        /**
         * Because the category travels in the arguments bundle, it survives when the
         * FragmentManager re-creates the fragment.
         */
        fun newInstance(category: String) = StickerPageFragment().apply {
            arguments = Bundle().apply { putString(CATEGORY, category) }
        }
    }
}
