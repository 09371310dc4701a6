package com.lannevan.typoramatextart.NewActivities.Activities

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.RatioAdapter
import app.categories.StickerAdapter
import app.editor.DialogLauncher
import app.s3.AppConfig
import app.s3.RateUsDialog
import app.s3.UpdateChecker
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NewActivities.SingleLineTemplates.TextTemplatesEditorNew
import com.text.on.photo.quotes.creator.R
import d.k.a.o.u

/**
 * The home screen that Splash and the editor's Home open: the canvas-size presets, each leading
 * to the background chooser, and the text-template backgrounds, each opening the single-line
 * template editor.
 */
class MainActivityNew : CompactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        val ratios = findViewById<RecyclerView>(R.id.ratioRecycler)
        ratios.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        ratios.adapter = RatioAdapter(this, AppConfig.ratioLabels, AppConfig.iconResIds, AppConfig.gradientBackgrounds)
        val templates = findViewById<LinearLayout>(R.id.templatesContainer)
        for (folder in AppConfig.holidayNames) {
            val row = layoutInflater.inflate(R.layout.item_home_template_row, templates, false)
            row.findViewById<TextView>(R.id.cat_tittle).text = folder
            val list = row.findViewById<RecyclerView>(R.id.card_recycler_view)
            list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            list.adapter = StickerAdapter(this, folder, DialogLauncher(), 1)
            templates.addView(row)
        }
        // Asks for a rating on each start from Splash until the user has rated.
        if (intent.getStringExtra("ratingIntent") == "Splash" &&
            getSharedPreferences("TextureArtShare", MODE_PRIVATE).getString("user_rating", null) != "no"
        ) RateUsDialog(this).showRateDialog()
        UpdateChecker(this, this)
    }

    /** Keeps the chosen canvas size and opens the background chooser, which opens the editor. */
    fun goToEditor(width: String, height: String) {
        AppConfig.INSTANCE.widthKey = width
        AppConfig.INSTANCE.heightKey = height
        u.skipRatio = true
        startActivity(Intent(this, ChoosePhotoActivity::class.java))
    }

    fun onItemClick(path: String, folder: String, index: String) {
        startActivity(Intent(this, TextTemplatesEditorNew::class.java).putExtra("imageUri", path).putExtra("folder", folder))
    }
}
