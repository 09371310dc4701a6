/*
 * Shows a menu of three image sources and swaps the host activity's fragment container to the
 * matching picker when one is tapped. onCreateView inflates the layout and onViewCreated wires the
 * three buttons to this fragment. onClick then routes by view id to GalleryFragment, ColorFragment
 * or StockFragment through Editor_Activity.loadFragment.
 */
package com.lannevan.typoramatextart.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.lannevan.typoramatextart.Editor_Activity
import com.text.on.photo.quotes.creator.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelectImageFragment : Fragment(), View.OnClickListener  {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.lannevan.typoramatextart.R.layout.fragment_select_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view exists by now because onCreateView has returned it, so the non-null assertion
        // holds here.
        this.view!!.findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.btnGallery).setOnClickListener(this)
        this.view!!.findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.btnColor).setOnClickListener(this)
        this.view!!.findViewById<RelativeLayout>(com.lannevan.typoramatextart.R.id.btnStock).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The context is cast to Editor_Activity, so this only works when that activity hosts the
        // fragment; any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.btnGallery -> (context as Editor_Activity).loadFragment(
                GalleryFragment(),
                R.id.fragment_container
            )
            R.id.btnColor -> (context as Editor_Activity).loadFragment(
                ColorFragment(),
                R.id.fragment_container
            )
            R.id.btnStock -> (context as Editor_Activity).loadFragment(
                StockFragment(),
                R.id.fragment_container
            )
        }
    }
}
