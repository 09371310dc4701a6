package app.premium

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.common.prefs.PremiumPrefs
import com.android.billingclient.api.Purchase

/** Whether the user owns premium, as the premium screen stored it, and the purchases it reports. */
object PremiumManager {
    private val purchases = MutableLiveData<Purchase>()

    fun isPremium(): Boolean = PremiumPrefs.isPremium()

    fun observePurchase(owner: LifecycleOwner, observer: Observer<Purchase>) = purchases.observe(owner, observer)
}
