package com.lannevan.typoramatextart.model

import android.app.Application
import android.content.Context
import com.lannevan.typoramatextart.NewActivities.StyleText.repository.AppContainer
import com.lannevan.typoramatextart.adManager.AppOpenAdManager2

/** The application: holds the app-open ad manager, the images the gallery scan found and the template store. */
class MyApplication : Application() {
    var listImgs = ArrayList<java.io.File>()
    val container by lazy { AppContainer(this) }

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
