package com.lannevan.typoramatextart.NewActivities.StyleText.utills

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtills {
    fun isNetworkAvailable(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }
}
