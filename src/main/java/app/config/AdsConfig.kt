package app.config

import app.core.common.prefs.PremiumPrefs

/** Ads and premium locks are on for every user who has not bought premium. */
object AdsConfig {
    fun showAds(): Boolean = !PremiumPrefs.isPremium()

    fun isAdsEnabled(): Boolean = showAds()

    fun isPremiumLockEnabled(): Boolean = showAds()

    /** 0: no native-ad rows; 1: native-ad rows where a list names them. */
    fun nativeAdMode(): Int = if (showAds()) 1 else 0
}
