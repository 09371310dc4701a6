/*
 * Builds a vertical list in which each entry is either a category row, holding its own horizontal
 * SubCategoryAdapter of thumbnails, or a native ad slot. An entry whose name equals "Ads" gets the
 * ad view type, and every other entry becomes a row. A row's title, size and see-all action come
 * from the parallel lists at the same index. Ad holders are created only for non-premium users
 * when AdsConfig.nativeAdMode() is nonzero. Row clicks cast the context to ChoosePhotoActivity.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView
import com.lannevan.typoramatextart.NewActivities.Activities.ChoosePhotoActivity
import com.text.on.photo.quotes.creator.R

import app.premium.PremiumManager
import app.config.AdsConfig

import app.s3.TextureUtils

import app.ads.NativeAdLoader

/**
 * The three lists are read at the same position, so the title and size lists need at least as many
 * entries as catNamesList; a row at index 4 uses catNamesStringsList[4] as its title and
 * categoriesSize[4] as its thumbnail count.
 */
class CategoryAdapter(
    private val context: Context,
    catNamesList: ArrayList<String>,
    catNamesStringsList: ArrayList<String>,
    categoriesSize: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the sub-adapter built by the latest bind; each row keeps its own adapter through
     * its nested RecyclerView.
     */
    private var subAdapter: SubCategoryAdapter? = null
    private val catNames = catNamesList
    private val catNamesStrings = catNamesStringsList
    private val categorySizes = categoriesSize
    private val size = catNamesList.size

    /**
     * Refers to the same list object as catNames, so getItemViewType and getItemCount always see
     * the same entries.
     */
    private val newCatNames = catNames

    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private val adsViewType = 2
    private val contentViewType = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = catNames.size

    override fun getItemViewType(position: Int): Int {
        // The name must match "Ads" exactly; "ads" or "Ads " yields a content row.
        return if (newCatNames[position] == "Ads") adsViewType else contentViewType
    }

    override fun onBindViewHolder(holderNew: RecyclerView.ViewHolder, position: Int) {
        // Stops RecyclerView from reusing this holder for another position while it carries this
        // row's nested adapter and click listeners.
        holderNew.setIsRecyclable(false)
        val viewType = getItemViewType(position)
        if (viewType == contentViewType) {
            val holder = holderNew as CategoryRowHolder
            holder.cardRecyclerView.setHasFixedSize(true)
            val catName = newCatNames[position]
            // The lowercased display name is localized and later passed to seeAllClick, while the
            // title shows the display name unchanged.
            val localizedCatName = catNamesStrings[position].lowercase()
            val localizedString = TextureUtils.getLocalizedString(localizedCatName, context)
            TextureUtils.getLocalizedString(catName, context)
            holder.titleView.text = catNamesStrings[position]
            val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.cardRecyclerView.layoutManager = manager
            holder.cardRecyclerView.setHasFixedSize(true)
            holder.cardRecyclerView.isNestedScrollingEnabled = false
            try {
                // Builds a non-detail background sub-adapter with categorySizes[position]
                // thumbnails and the sub-category item layout; if construction throws, the row is
                // left without thumbnails.
                subAdapter = SubCategoryAdapter(
                    context, catName, categorySizes[position],
                    false, "/TextArt/.Backgrounds/", true,R.layout.template_sub_cat_item
                )
                holder.cardRecyclerView.adapter = subAdapter
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The context is cast to ChoosePhotoActivity only when tapped, so any other host
            // throws ClassCastException at that point.
            holder.seeAllView.setOnClickListener {
                (context as ChoosePhotoActivity).seeAllClick(
                    catName, position, localizedString, categorySizes[position]
                )
            }

            holder.scrollLeftButton.setOnClickListener {
                // Posting defers the scroll until the nested list has had a chance to lay out.
                holder.cardRecyclerView.post { holder.cardRecyclerView.scrollToPosition(0) }
            }

            holder.scrollRightButton.setOnClickListener {
                // Jumps to the last thumbnail index; a category of 12 items scrolls to position
                // 11.
                holder.cardRecyclerView.post { holder.cardRecyclerView.scrollToPosition(categorySizes[position] - 1) }
            }



        } else if (viewType == adsViewType && !PremiumManager.isPremium()) {
            val adHolder = holderNew as AdHolder
            adHolder.setIsRecyclable(false)
            val view: TemplateView = adHolder.adContainer
            // Constructing NativeAdLoader with the template view is the only step taken; this
            // adapter keeps no reference to the loader.
            NativeAdLoader(context, view)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewNew = LayoutInflater.from(parent.context).inflate(R.layout.template_main_item, parent, false)
        // When the user is premium or nativeAdMode() returns 0, every view type, the ad type
        // included, gets a CategoryRowHolder; otherwise the view type picks the layout, and
        // unknown types fall back to a category row.
        val viewHolder = if (!PremiumManager.isPremium()) {
            val viewNew1 :RecyclerView.ViewHolder
            if (AdsConfig.nativeAdMode() != 0) {
                viewNew1 = if (viewType == contentViewType) {
                     val v1 = inflater.inflate(R.layout.template_main_item, parent, false)
                    CategoryRowHolder(v1)
                } else if (viewType == adsViewType) {
                    val v: View = inflater.inflate(R.layout.native_ad_layout, parent, false)
                    AdHolder(v)
                } else {
                    val v1 = inflater.inflate(R.layout.template_main_item, parent, false)
                    CategoryRowHolder(v1)
                }
            } else {
                viewNew1 = CategoryRowHolder(viewNew)
            }
            viewNew1
        } else {
            CategoryRowHolder(viewNew)
        }
        return viewHolder
    }

    /**
     * Looks up the title, the see-all link, both scroll buttons and the nested thumbnail list once
     * per inflated row.
     */
    inner class CategoryRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(com.lannevan.typoramatextart.R.id.cat_tittle)
        val seeAllView: TextView = itemView.findViewById(com.lannevan.typoramatextart.R.id.see_all)
        val scrollLeftButton: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.btnScrollLeft)
        val scrollRightButton: ImageView = itemView.findViewById(com.lannevan.typoramatextart.R.id.btnScrollRight)
        val cardRecyclerView: RecyclerView = itemView.findViewById(com.lannevan.typoramatextart.R.id.card_recycler_view)
    }

    /**
     * Requires the ad layout to contain an ad_view_container TemplateView.
     */
    class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: TemplateView = itemView.findViewById(com.lannevan.typoramatextart.R.id.ad_view_container)
    }
}
