/*
 * Hosts four background-editing tabs (image, overlay, filters, adjustments) and swaps the matching
 * child panel into the host's function_container. Each tap goes through onClick. It highlights the
 * tapped button and its surrounding layout through selectOption and selectLayout, then asks
 * Editor_Activity to load the panel. All four buttons share one mLastClickTime, so an accepted tap
 * blocks every button for 500 ms. onViewCreated must run before an overlay tap, because it creates
 * the OverlayFragment that the tap reuses; it also shows the image panel and marks the image tab
 * as selected at start.
 */
package com.lannevan.typoramatextart.Fragments

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lannevan.typoramatextart.Editor_Activity
import com.text.on.photo.quotes.creator.R

class Background_Fragment : Fragment(), View.OnClickListener {

    /**
     * The button currently marked selected. selectOption clears it before marking the next one, so
     * that method leaves at most one button highlighted.
     */
    private var selectedOption: View? = null
    private var mLastClickTime: Long = 0
    /**
     * The layout around the current tab, tracked the same way by selectLayout.
     */
    private var selectedLayout: View? = null
    /**
     * Created in onViewCreated and reused on each overlay tap, so the overlay panel keeps one
     * instance while this view lives; it is null before then.
     */
    var overlayFragment: OverlayFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.lannevan.typoramatextart.R.layout.fragment_background_, container, false)
    }


    /**
     * Moves the selected state from the previous layout to the given one. Passing the same view
     * again leaves it selected, because it is cleared and then set; a null argument only clears
     * the old selection.
     */
    private fun selectLayout(button: View?) {
        // Deselect previous button
        if (selectedLayout != null && selectedLayout != null) {
            selectedLayout!!.isSelected = false
        }
        // Set new selected button
        selectedLayout = button
        button?.isSelected = true
    }

    /**
     * Same hand-over as selectLayout, applied to the tab buttons.
     */
    private fun selectOption(button: View?) {
        // Deselect previous button
        if (selectedOption != null && selectedOption != null) {
            selectedOption!!.isSelected = false
        }
        // Set new selected button
        selectedOption = button
        button?.isSelected = true
    }

    override fun onClick(v: View?) {
        (context as Editor_Activity).toggleImageviewZoom(false)
        when (v?.id) {
            R.id.btnSelectImage ->
                try {
                    // Debounce: with mLastClickTime at 1000 ms, a tap at 1300 ms (300 < 500) is
                    // dropped without updating the time, while a tap at 1600 ms passes and becomes
                    // the new mark.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                        return
                    }

                    mLastClickTime = SystemClock.elapsedRealtime()
                    (context as Editor_Activity).toggleImageviewZoom(true)
                    val layout_background: LinearLayout =
                        requireView().findViewById(com.lannevan.typoramatextart.R.id.image_layout)
                    selectLayout(layout_background)

                    val btnSelectbg: TextView = requireView().findViewById(com.lannevan.typoramatextart.R.id.btnSelectImage)
                    selectOption(btnSelectbg)
                    (context as Editor_Activity).loadFragment(
                        SelectImageFragment(),
                        R.id.function_container
                    );
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            // Unlike the other three branches, this one reuses the single overlayFragment instead
            // of creating a new instance.
            R.id.btnSelectOverlay ->
                try {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    val layout_background: LinearLayout =
                        requireView().findViewById(com.lannevan.typoramatextart.R.id.overlay_layout)
                    selectLayout(layout_background)

                    val btnSelectbg: TextView = requireView().findViewById(com.lannevan.typoramatextart.R.id.btnSelectOverlay)
                    selectOption(btnSelectbg)
                    (context as Editor_Activity).loadFragment(
                        overlayFragment!!,
                        R.id.function_container
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            R.id.btnSelectFilters ->
                try {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    val layout_background: LinearLayout =
                        requireView().findViewById(com.lannevan.typoramatextart.R.id.filter_layout)
                    selectLayout(layout_background)

                    val btnSelectbg: TextView = requireView().findViewById(com.lannevan.typoramatextart.R.id.btnSelectFilters)
                    selectOption(btnSelectbg)
                    (context as Editor_Activity).loadFragment(
                        Filter_Fragment(),
                        R.id.function_container
                    );
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            R.id.btnSelectAdjustment ->
                try {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    val layout_background: LinearLayout =
                        requireView().findViewById(com.lannevan.typoramatextart.R.id.btnadjustment_layout)
                    selectLayout(layout_background)

                    val btnSelectbg: TextView = requireView().findViewById(com.lannevan.typoramatextart.R.id.btnSelectAdjustment)
                    selectOption(btnSelectbg)
                    (context as Editor_Activity).loadFragment(
                        Adjustments_Fragment(),
                        R.id.function_container
                    );
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
    }

    /**
     * Shows the image panel first, then wires the four buttons to onClick and marks the image tab
     * as selected without going through the debounce.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (context as Editor_Activity).loadFragment(
            SelectImageFragment(),
            R.id.function_container
        );

        requireView().findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnSelectImage).setOnClickListener(this)
        requireView().findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnSelectOverlay).setOnClickListener(this)
        requireView().findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnSelectFilters).setOnClickListener(this)
        requireView().findViewById<TextView>(com.lannevan.typoramatextart.R.id.btnSelectAdjustment).setOnClickListener(this)

        val btnSelectbg: TextView = requireView().findViewById(com.lannevan.typoramatextart.R.id.btnSelectImage)
        selectOption(btnSelectbg)

        val layout_background: LinearLayout = requireView().findViewById(com.lannevan.typoramatextart.R.id.image_layout)
        selectLayout(layout_background)

        // A new OverlayFragment is made each time the view is created, so a recreated view gets a
        // fresh overlay panel.
        overlayFragment = OverlayFragment()
    }
}
