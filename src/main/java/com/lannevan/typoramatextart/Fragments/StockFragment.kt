/*
 * Shows a vertical list of template categories and can open the editor on a chosen image path.
 * onCreateView inflates the layout and sets up one RecyclerView with spacing, a linear layout
 * manager, a view cache and the category adapter. startEditorActivity launches Editor_Activity
 * with the path.
 */
package com.lannevan.typoramatextart.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannevan.typoramatextart.Editor_Activity
import com.lannevan.typoramatextart.R
import app.s3.SpacingDecoration
import com.lannevan.typoramatextart.adapters.TemplatesCatsAdapter

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class StockFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stock, container, false)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The dimension resource is converted to whole pixels, dropping any fraction, and used as
        // the gap between rows.
        val spacePx = resources.getDimension(R.dimen._4sdp).toInt()
        view.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(SpacingDecoration(spacePx))

        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind them.
        view.findViewById<RecyclerView>(R.id.recyclerView).setItemViewCacheSize(20)
        view.findViewById<RecyclerView>(R.id.recyclerView).setWillNotDraw(false)
        view.findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        val adapter = TemplatesCatsAdapter(context)

        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        return view
    }

    /**
     * The path travels as a string extra under "ImageUri", so the receiving activity must read it
     * back under that same key.
     */
    fun startEditorActivity(path: String) {
        startActivity(Intent(context, Editor_Activity::class.java).putExtra("ImageUri", path))
    }
}
