package com.lannevan.typoramatextart.NewActivities.Adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The sticker panel's pages: one StickerPageFragment per title, showing the category of the same index. */
class BgPagerAdapter(
    fm: FragmentManager,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val titles: Array<String>,
    private val categories: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment = StickerPageFragment.newInstance(categories[position])

    override fun getPageTitle(position: Int) = titles[position]
}
