package app.core.common.prefs

import android.content.Context
import com.lannevan.typoramatextart.model.MyApplication

/** The premium flag that the premium screen stores after asking billing. */
object PremiumPrefs {
    private fun prefs() = MyApplication.getContext().getSharedPreferences("prefForAds", Context.MODE_PRIVATE)

    fun setPremium(premium: Boolean) = prefs().edit().putBoolean("isPremium", premium).apply()

    fun isPremium(): Boolean = prefs().getBoolean("isPremium", false)
}
