@file:JvmName("Filter_FragmentKt")

package com.lannevan.typoramatextart.Fragments

import android.graphics.Bitmap

// Placeholder image shared by all filter thumbnails
var thumbImage: Bitmap? = null

/**
 * File-private, so visible only inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
