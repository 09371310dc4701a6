/*
 * Wraps the app's private preferences file to keep rating state and interstitial ad pacing. Each
 * property reads and writes the preferences directly, so values survive restarts. Setting a rating
 * also records the current app version.
 */
package com.lannevan.typoramatextart.typography.util

import android.content.Context
import android.content.SharedPreferences
import com.syrerix.thumbnilmaker.ext.getAppVersionName
import com.syrerix.thumbnilmaker.typography.DataHolder
import com.lannevan.typoramatextart.typography.model.RatingType

class TPreferences(val context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    var rating: RatingType? = null
        get() {
            // Defaults to NONE when nothing is stored; an unrecognised stored value returns null.
            return RatingType.fromInt(preferences.getInt(RATED_TYPE, RatingType.toInt(RatingType.NONE)))
        }

        set(value) {
            field = value
            // A null assignment writes nothing, so the stored rating stays as it was.
            if (value != null) {
                preferences.edit().putInt(RATED_TYPE, RatingType.toInt(value)).apply()
                ratedAppVersion = context.getAppVersionName()
            }
        }

    var ratedAppVersion: String = ""
        get() {
            return preferences.getString(RATED_APP_VERSION, "") ?: ""
        }
        set(value) {
            field = value
            preferences.edit().putString(RATED_APP_VERSION, value).apply()
        }

    val canShowInterstitialAd: Boolean
        get() {
            // Each read advances the counter modulo interstitial, which must be nonzero; with 3
            // the stored counts run 0,1,2,0, so the reads return false, true, true, false.
            val previousCount = preferences.getInt(INTERSTITIAL_AD_COUNT, 0)
            val newCount = (previousCount+1) % DataHolder.appConfigurations.interstitial
            preferences.edit().putInt(INTERSTITIAL_AD_COUNT, newCount).apply()
            return previousCount!=0
        }

    companion object {
        const val RATED_TYPE:String = "RATED_TYPE"
        const val RATED_APP_VERSION:String = "RATED_APP_VERSION"

        const val INTERSTITIAL_AD_COUNT:String = "interstitialAdCount"
    }
}
