package com.lannevan.typoramatextart.NewActivities.Activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.RatioAdapter
import app.s3.AppConfig
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NewActivities.SingleLineTemplates.TextTemplatesEditorNew
import com.text.on.photo.quotes.creator.R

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
    }

    /** Keeps the chosen canvas size and opens the background chooser, which opens the editor. */
    fun goToEditor(width: String, height: String) {
        AppConfig.INSTANCE.widthKey = width
        AppConfig.INSTANCE.heightKey = height
        startActivity(Intent().setClassName(this, "com.lannevan.typoramatextart.NewActivities.Activities.ChoosePhotoActivity"))
    }

    fun onItemClick(path: String, folder: String, index: String) {
        startActivity(Intent(this, TextTemplatesEditorNew::class.java).putExtra("imageUri", path).putExtra("folder", folder))
    }
}
