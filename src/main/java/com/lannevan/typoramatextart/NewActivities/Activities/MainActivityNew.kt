package com.lannevan.typoramatextart.NewActivities.Activities

import android.os.Bundle
import com.lannevan.typoramatextart.CompactActivity
import com.text.on.photo.quotes.creator.R

/** The home screen that Splash and the editor's Home open. */
class MainActivityNew : CompactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
    }
}
