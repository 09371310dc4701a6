package com.lannevan.typoramatextart.model

import android.app.Application
import android.content.Context
import com.lannevan.typoramatextart.adManager.AppOpenAdManager2

/** The application: holds the app-open ad manager and the images the gallery scan found. */
class MyApplication : Application() {
    var listImgs = ArrayList<java.io.File>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        openAppManager = AppOpenAdManager2(this)
    }

    companion object {
        var openAppManager: AppOpenAdManager2? = null
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance

        fun getContext(): Context = instance.applicationContext
    }
}
