/*
 * Builds one row per entry of catNames, each with an item count, and shows a see-all grid as an
 * overlay on request. When a background is picked, interstitialFunFromAdapt points a one-off
 * SubCategoryAdapter at the one S3 file and its local copy, then calls that adapter's itemClick.
 * chooseBackImg packs the choice into extras and either returns it or starts PresetActivity, then
 * closes. Back first closes the overlay, if it is open, before leaving the activity.
 */
package com.lannevan.typoramatextart.NewActivities.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsHelper
import app.categories.CategoryAdapter
import app.categories.SubCategoryAdapter
import app.s3.TextureUtils
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NewActivities.UtilsNew
import com.lannevan.typoramatextart.Utills.Utils
import com.text.on.photo.quotes.creator.R

/**
 * The background chooser: rows of colours, gradients and S3 background categories (with native-ad
 * rows), each with a see-all grid. A choice opens the editor, or goes back to the editor that
 * asked for it (extra "choosePhotoExtras").
 */
class ChoosePhotoActivity : CompactActivity() {
    /**
     * The order here is the order of the rows. Names other than Colors, Gradient and Ads also
     * serve as keys for the "bgcat" length lookup in onCreate.
     */
    private val catNames = arrayListOf("Colors", "Gradient", "Birthday", "Bricks", "Ads", "Frames", "Halloween", "MostPopular", "Nature", "Sea", "Travel")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_photo)
        // sizes runs parallel to catNames, so index i holds the item count of row i. Colors counts
        // array_color and Gradient counts colors_start, one item per start colour. Ads gets 0, and
        // every other name is looked up by name.
        val sizes = catNames.mapTo(ArrayList()) {
            when (it) {
                "Colors" -> UtilsNew.array_color.size
                "Gradient" -> UtilsNew.colors_start.size
                "Ads" -> 0
                else -> Utils().getLength(this, it, "bgcat")
            }
        }
        val categories = findViewById<RecyclerView>(R.id.categoriesRecycler)
        categories.layoutManager = LinearLayoutManager(this)
        // The same list is passed for both name arguments.
        categories.adapter = CategoryAdapter(this, catNames, catNames, sizes)
        findViewById<View>(R.id.chooseBack).setOnClickListener { onBackPressed() }
    }

    /**
     * Each call replaces the grid's layout manager and adapter, so the grid shows only the latest
     * category, in 3 columns. The overlay stays visible until onBackPressed hides it.
     */
    fun seeAllClick(catName: String, position: Int, label: String, size: Int) {
        findViewById<TextView>(R.id.seeAllTitle).text = label
        val grid = findViewById<RecyclerView>(R.id.seeAllRecycler)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = SubCategoryAdapter(this, catName, size, true, "/TextArt/.Backgrounds/", true, R.layout.template_cat_detail_item)
        findViewById<View>(R.id.seeAllLayout).visibility = View.VISIBLE
    }

    /** After the interstitial, downloads the background the adapter named and hands it on. */
    fun interstitialFunFromAdapt(position: Int, catName: String) {
        AdsHelper(this).showInterstitial(this) {
            val download = SubCategoryAdapter(this, catName, 0, false, "/TextArt/.Backgrounds/", true, R.layout.template_sub_cat_item)
            // S3 file names are 1-based while positions are 0-based. For example, position 0 in
            // "Nature" gives "Backgrounds/Nature/1.png". localPath mirrors that path under the
            // texture directory plus "/TextArt/.Backgrounds/".
            download.s3Path = "Backgrounds/$catName/${position + 1}.png"
            download.localPath = TextureUtils.getOrCreateTextureDir(this) + "/TextArt/.Backgrounds/Backgrounds/$catName/${position + 1}.png"
            // Both paths are set before itemClick runs, and itemClick receives the same 0-based
            // position.
            download.itemClick(position)
        }
    }

    fun chooseBackImg(path: String?, color: String?, gradientStart: String?, gradientEnd: String?) {
        // Each extra is put even when its value is null.
        val data = Intent().putExtra("imageUri", path).putExtra("color", color)
            .putExtra("gradientStart", gradientStart).putExtra("gradientEnd", gradientEnd)
        // If the starting intent carried choosePhotoExtras, the choice goes back as RESULT_OK with
        // that value echoed in onActivityResultUri. Otherwise the same extras start
        // PresetActivity.
        val caller = intent.getStringExtra("choosePhotoExtras")
        if (caller != null) {
            setResult(RESULT_OK, data.putExtra("onActivityResultUri", caller))
        } else {
            startActivity(data.setClass(this, PresetActivity::class.java))
        }
        // Both branches finish, so the chooser never stays on the back stack after a choice.
        finish()
    }

    override fun onBackPressed() {
        val seeAll = findViewById<View>(R.id.seeAllLayout)
        // With the overlay open it takes two presses of back to leave.
        if (seeAll.visibility == View.VISIBLE) seeAll.visibility = View.GONE else super.onBackPressed()
    }
}
