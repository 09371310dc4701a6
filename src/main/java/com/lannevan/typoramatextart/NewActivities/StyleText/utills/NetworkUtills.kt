package com.lannevan.typoramatextart.NewActivities.StyleText.utills

import android.content.Context
import app.s3.S3Utils

object NetworkUtills {
    fun isNetworkAvailable(context: Context): Boolean = S3Utils.INSTANCE.isNetworkAvailable(context)
}
