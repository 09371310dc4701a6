/*
 * Shows a horizontal strip of overlay templates and a seek bar that sends an appearance value to
 * the hosting editor. onViewCreated configures the list first and then wires the seek bar, which
 * needs the fragment's view to exist already. The host must be an Editor_Activity, because the
 * seek bar casts the context to that type.
 */
package com.lannevan.typoramatextart.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.Editor_Activity
import com.lannevan.typoramatextart.R
import app.s3.SpacingDecoration
import com.lannevan.typoramatextart.adapters.TemplatesCatSubAdapter

class OverlayFragment : Fragment() {
    /**
     * Limits the bar to 0–255 and reports only the value where the user lifts the finger, so
     * Editor_Activity.onSeekProgress runs once per drag rather than on every step. Call this only
     * after the view exists, since view!! is used.
     */
    fun bg_overlay_appearance_seekbar_method() {
        view!!.findViewById<SeekBar>(R.id.overlay_appearance_seekbar).max = 255
        view!!.findViewById<SeekBar>(R.id.overlay_appearance_seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Holds the latest progress between onProgressChanged and onStopTrackingTouch. It
            // stays at 0 if a touch ends before any progress change.
            var progressChangedValue = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progressChangedValue = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (context as Editor_Activity).onSeekProgress(progressChangedValue)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_overlay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // getDimension returns pixels as a float, and toInt drops the fraction for the item
        // spacing.
        val spacingInPixels = resources.getDimension(R.dimen._4sdp).toInt()
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).addItemDecoration(SpacingDecoration(spacingInPixels))
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).setHasFixedSize(true)
        // Keeps up to 20 off-screen item views before recycling them.
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).setItemViewCacheSize(20)
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).setWillNotDraw(false)
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).isNestedScrollingEnabled = false
        val adapter = TemplatesCatSubAdapter(context, "", 29, false, "/TextArt/.Overlays/", false, R.layout.overlay_item)
        view!!.findViewById<RecyclerView>(R.id.overlayGrid).adapter = adapter

        bg_overlay_appearance_seekbar_method()
    }
}
