/*
 * Offers canvas size presets in two modes: a screen that opens a new editor, or a strip inside the
 * editor that resizes the current canvas. In onCreateView, the presence of any arguments selects
 * the embedded mode, which hides the vertical layout and header and shows the horizontal one.
 * register_listener sends clicks from both button sets to onClick. There, the first nine ids start
 * Editor_Activity with a size extra, and the other ten call setLayoutFormat on the host.
 */
package com.lannevan.typoramatextart.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lannevan.typoramatextart.Editor_Activity
import com.text.on.photo.quotes.creator.R

class PresetFragment : Fragment(), View.OnClickListener {

    /**
     * This is an instance method, so a fragment object is needed to call it. It returns a fresh
     * fragment whose arguments carry fromEditor set to true.
     */
    fun newInstance(): PresetFragment {
        val fragment = PresetFragment()
        val args = Bundle()
        args.putBoolean("fromEditor", true)
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(com.lannevan.typoramatextart.R.layout.fragment_preset, container, false)
        register_listener(v)

        // Only null versus non-null matters here. The fromEditor value is never read, so any
        // arguments bundle selects the embedded layout.
        val args = arguments
        if (args != null) {
            v.findViewById<View>(R.id.verticalLayoutt).visibility = View.GONE
            v.findViewById<View>(R.id.horizontalLayout).visibility = View.VISIBLE
            v.findViewById<View>(R.id.header).visibility = View.GONE
        }

        return v
    }

    /**
     * Every id listed must exist in fragment_preset, since a null from findViewById would make
     * setOnClickListener throw. Both button sets get listeners whichever mode is shown.
     */
    fun register_listener(view: View) {
        view.findViewById<View>(R.id.btn_Insta_Story).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Insta_Post).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Fb_Post).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Fb_Cover).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Twitter_Post).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Youtube_thumbnail).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_A2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_A4).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_A5).setOnClickListener(this)

        view.findViewById<View>(R.id.btn_Insta_Story2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Insta_Post2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Fb_Post2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Fb_Cover2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Twitter_Post2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_Youtube_thumbnail2).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_1_1).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_16_9).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_4_3).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_21_1).setOnClickListener(this)

    }

    /**
     * Ids not listed in the when fall through with no action. The second set casts activity to
     * Editor_Activity, so those buttons work only when the editor is the host.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_Insta_Story -> startActivityy("instagram_story")
            R.id.btn_Insta_Post -> startActivityy("instagram_photo")
            R.id.btn_Fb_Post -> startActivityy("facebook_post")
            R.id.btn_Fb_Cover -> startActivityy("facebook_cover_photo")
            R.id.btn_Twitter_Post -> startActivityy("twitter_post")
            R.id.btn_Youtube_thumbnail -> startActivityy("youtube_thumbnail")
            R.id.btn_A2 -> startActivityy("a2")
            R.id.btn_A4 -> startActivityy("a4")
            R.id.btn_A5 -> startActivityy("a5")

            R.id.btn_Insta_Story2 -> (activity as Editor_Activity).setLayoutFormat("instagram_story")
            R.id.btn_Insta_Post2 -> (activity as Editor_Activity).setLayoutFormat("instagram_photo")
            R.id.btn_Fb_Post2 -> (activity as Editor_Activity).setLayoutFormat("facebook_post")
            R.id.btn_Fb_Cover2 -> (activity as Editor_Activity).setLayoutFormat("facebook_cover_photo")
            R.id.btn_Twitter_Post2 -> (activity as Editor_Activity).setLayoutFormat("twitter_post")
            R.id.btn_Youtube_thumbnail2 -> (activity as Editor_Activity).setLayoutFormat("youtube_thumbnail")
            R.id.btn_1_1 -> (activity as Editor_Activity).setLayoutFormat("1_1")
            R.id.btn_16_9 -> (activity as Editor_Activity).setLayoutFormat("16_9")
            R.id.btn_4_3 -> (activity as Editor_Activity).setLayoutFormat("4_3")
            R.id.btn_21_1 -> (activity as Editor_Activity).setLayoutFormat("21_10")
        }
    }

    /**
     * Starts a new Editor_Activity with the preset key under "size", leaving the current screen on
     * the back stack.
     */
    fun startActivityy(value: String) {
        val i = Intent(context, Editor_Activity::class.java)
        i.putExtra("size", value)
        startActivity(i)
    }


}
