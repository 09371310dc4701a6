/*
 * Builds an editor screen around one background image and at most one overlaid TextView. onCreate
 * decodes the image named in the intent and wires the background, font, colour and size panels and
 * the save, share, home and premium buttons. The TextView is created lazily in onDone when the
 * text dialog first returns, so every font, colour and size handler goes through the nullable text
 * field and changes nothing before then. A save renders relativeLayEditor to a bitmap, keeps the
 * stored path in saved for the share button, and swaps the bottom controls for the save bar;
 * onResume shows the watermark only while PremiumManager.isPremium() is false.
 */
package com.lannevan.typoramatextart.NewActivities.SingleLineTemplates

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.drawToBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.FilterBackgroundAdapter
import app.databinding.editor.EditorSinglelineTempsBinding
import app.premium.PremiumManager
import com.lannevan.typoramatextart.CompactActivity
import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.FontsAdapter
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView
import com.lannevan.typoramatextart.NewActivities.SelectedColorCallBacks
import com.lannevan.typoramatextart.NewActivities.StyleText.adapters.colorpicker.ColorPickerAdapter
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment
import com.lannevan.typoramatextart.PremiumActivity
import com.text.on.photo.quotes.creator.R
import d.k.a.o.ShareHelper
import d.k.a.o.saveMediaToStorage
import java.io.File

/**
 * The single-line template editor: shows the text-template background it was opened with (extra
 * "imageUri") and lists the other backgrounds of its folder (extra "folder") to switch to. One
 * line of text, typed in the editor's text dialog, takes the font, colour and size tabs; save
 * writes the template with the watermark while unpaid.
 */
class TextTemplatesEditorNew : CompactActivity(), TextEditorDialogFragment.TextEditorListener, SelectedColorCallBacks,
    FontsAdapter.CallbackTextFontAdapter, ColorPickerAdapter.OnColorPickerClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Inflated first thing in onCreate; setBG is public but reads it, so it works only after
     * onCreate has run.
     */
    lateinit var binding: EditorSinglelineTempsBinding
    /**
     * Null until the first onDone. Font and colour picks made before then are not carried over to
     * the new line, but size is, because onDone reads the ruler's progress.
     */
    private var text: TextView? = null
    /**
     * The same list object is handed to FontsAdapter, so a row position reported by the adapter
     * indexes straight into this list in onFontItemClicked.
     */
    private val fonts = ArrayList<String>()
    /**
     * Path from the latest save; the share button does nothing while it is null, that is, before
     * the first save.
     */
    private var saved: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorSinglelineTempsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the activity is started without the imageUri extra; an unreadable file
        // makes decodeFile return null, which leaves the image view empty.
        setBG(intent.getStringExtra("imageUri")!!)
        binding.tempsBgRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.tempsBgRecycler.adapter = FilterBackgroundAdapter(this, intent.getStringExtra("folder")!!)
        binding.txtTempsBack.setOnClickListener { finish() }
        binding.tempsEditBtnn.setOnClickListener {
            // The dialog is prefilled with the current line, or with an empty string before the
            // first one; the colour passed in is always white, not the line's present colour.
            TextEditorDialogFragment.show(this, text?.text?.toString() ?: "", Color.WHITE, "planText").setOnTextEditorListener(this)
        }
        // The editor's font list: the font files of the assets, sorted.
        fonts.addAll(assets.list("fonts")!!.sorted())
        binding.fontsLanguagesRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.fontsLanguagesRv.adapter = FontsAdapter(this, fonts, fonts.size, true, "fonts").also { it.callbackTextFontAdapter = this }
        binding.customPaletteViewTextTemps.setCallBacks(this)
        binding.rvTextTextColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvTextTextColor.adapter = ColorPickerAdapter(this).also { it.setOnColorPickerClickListener(this) }
        // Progress is used directly as the text size in sp, in onProgressChanged and onDone alike:
        // progress 40 gives setTextSize(40f).
        binding.textTemplatesizeRuler.setOnSeekBarChangeListener(this)
        // Each tab shows its own panel only.
        val panels = mapOf(binding.textTempsText to binding.recyclersLayoutFonts, binding.textTempsColor to binding.colorpicSinglLine,
            binding.textTempsSize to binding.sizeLayoutTemps, binding.textTempsBGs to binding.tempsRecyclersLayout)
        // A tap hides all four panels except its own: tapping textTempsColor shows
        // colorpicSinglLine and sets the font, size and background panels gone.
        for ((tab, panel) in panels) tab.setOnClickListener { panels.values.forEach { it.isVisible = it == panel } }
        binding.tempsSaveImage.setOnClickListener {
            // drawToBitmap throws if relativeLayEditor has not been laid out yet; it captures the
            // background and the line exactly as they are shown.
            saved = saveMediaToStorage(binding.relativeLayEditor.drawToBitmap())
            Toast.makeText(this, R.string.imageSaved, Toast.LENGTH_LONG).show()
            // The bottom controls become invisible rather than gone, so they keep their layout
            // space while the save bar is shown.
            saveScreen(true)
        }
        // A later save overwrites saved, so only the newest file is shared.
        binding.shareFinalTemps.setOnClickListener { saved?.let { ShareHelper.share(this, File(it)) } }
        listOf(binding.saveFinalTemps, binding.saveBackTemps).forEach { it.setOnClickListener { saveScreen(false) } }
        binding.saveHomeTemps.setOnClickListener {
            // No intent flags are set, so only this activity is finished and any other screen on
            // the back stack stays.
            startActivity(Intent(this, MainActivityNew::class.java))
            finish()
        }
        listOf(binding.editorProTemps, binding.saveProTemps).forEach {
            it.setOnClickListener { startActivity(Intent(this, PremiumActivity::class.java)) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so coming back from PremiumActivity hides the watermark as
        // soon as isPremium returns true, without a restart.
        binding.watermarkMainlayoutTemps.isVisible = !PremiumManager.isPremium()
    }

    fun setBG(path: String) {
        binding.textTempsBgImg.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    private fun saveScreen(show: Boolean) {
        binding.topLayoutForSaveTemps.isVisible = show
        binding.editorBottomLayoutTemps.isInvisible = show
    }

    /** The first text is added as one centred line under the watermark; a later one replaces its words. */
    override fun onDone(typed: String, colorCode: Int) {
        // Only the first call builds the view, taking the dialog's colour and the ruler's size.
        // Later calls keep the existing view and ignore colorCode, so only the words change.
        text = text ?: TextView(this).also {
            it.setSingleLine()
            it.setTextColor(colorCode)
            it.textSize = binding.textTemplatesizeRuler.progress.toFloat()
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            // Index 1 requires the container to hold at least one child already; the new line goes
            // above the first child and below any others.
            binding.viewContainerLayoutNew.addView(it, 1, params)
        }
        text!!.text = typed
    }

    override fun onCancel() {}

    override fun onFontItemClicked(view: View) {
        val position = binding.fontsLanguagesRv.getChildLayoutPosition(view)
        (binding.fontsLanguagesRv.adapter as FontsAdapter).setSelection(position)
        // A new Typeface is loaded from assets on every tap; with no line yet, only the adapter's
        // selection changes.
        text?.typeface = Typeface.createFromAsset(assets, "fonts/" + fonts[position])
    }

    override fun onColorSelected(color: Int) {
        text?.setTextColor(color)
    }

    override fun onColorPickerClickListener(colorCode: Int) = onColorSelected(colorCode)

    /** The row's palette cell opens the palette in its place, for the text's colour. */
    override fun onPaletteClickListener() {
        // Sets the static from_text_color flag on TextControlsView before the palette is shown.
        // The flag is shared through the class, not held by this screen.
        TextControlsView.from_text_color = true
        binding.customPaletteViewTextTemps.reset()
        palette(true)
    }

    override fun onDoneClicked() = palette(false)

    /**
     * The palette and the swatch row take turns in the same spot; exactly one of them is visible
     * after each call.
     */
    private fun palette(show: Boolean) {
        binding.customPaletteViewTextTemps.isVisible = show
        binding.rvTextTextColor.isVisible = !show
    }

    override fun onAddColorCodeClicked() {}

    override fun onShadowColor(color: Int) {}

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Runs for programmatic changes too, since fromUser is not checked. Before a line exists,
        // the value only matters later, when onDone reads it.
        text?.textSize = progress.toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
