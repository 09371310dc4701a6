package d.k.a.o

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Editor analytics, and the unlocks a rewarded video grants (kept in the "prefForAds" preferences). */
class e0 {
    fun logEvent(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null)
    }

    fun rewardTypo(position: Int, context: Context, category: String?) = unlock(context, category + position)

    fun rewardSticker(position: Int, item: t, context: Context) = unlock(context, "sticker$position")

    private fun unlock(context: Context, key: String) {
        context.getSharedPreferences("prefForAds", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }
}
