package com.lannevan.typoramatextart.NewActivities.SingleLineTemplates

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.FilterBackgroundAdapter
import app.databinding.editor.EditorSinglelineTempsBinding
import com.lannevan.typoramatextart.CompactActivity

/**
 * The single-line template editor: shows the text-template background it was opened with (extra
 * "imageUri") and lists the other backgrounds of its folder (extra "folder") to switch to.
 */
class TextTemplatesEditorNew : CompactActivity() {
    lateinit var binding: EditorSinglelineTempsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorSinglelineTempsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBG(intent.getStringExtra("imageUri")!!)
        binding.tempsBgRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.tempsBgRecycler.adapter = FilterBackgroundAdapter(this, intent.getStringExtra("folder")!!)
        binding.txtTempsBack.setOnClickListener { finish() }
    }

    fun setBG(path: String) {
        binding.textTempsBgImg.setImageBitmap(BitmapFactory.decodeFile(path))
    }
}
