/*
 * Offers a single in-app product, shows its price or an owned state, and closes once ownership is
 * confirmed. onCreate builds the BillingProcessor with this activity as its handler and starts
 * initialization. When onInitialized fires, checkPurchaseStatus writes the premium flag to
 * PremiumPrefs and fills the buy label. A tap on the buy area starts a purchase only when a
 * network is up and the processor is ready. retryPurchase and onPurchased then drive retries and
 * the final result, and views are looked up through a lazily built id-keyed cache.
 */
package com.lannevan.typoramatextart

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.common.BillingProcessor
import app.core.common.prefs.PremiumPrefs
import app.core.common.util.ext.findActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.text.on.photo.quotes.creator.R
import com.android.billingclient.api.Purchase
import es.dmoral.toasty.Toasty

/**
 * Product id used for every purchase call, ownership check and price lookup in this activity.
 */
private const val ID_REMOVE_ADS = "watermark_ads_remove"

class PremiumActivity : CompactActivity(), BillingProcessor.BillingHandler {
    var viewCache: HashMap<Int, View?>? = null
    lateinit var billingProcessor: BillingProcessor
    var analytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        // The processor is lateinit, so it must be assigned here before initBillingProcessor, the
        // click listeners or onResume touch it.
        billingProcessor = BillingProcessor(this, this, this)
        initBillingProcessor()
        analytics = FirebaseAnalytics.getInstance(this)
        //Cross button click listener
        (findCachedView(com.lannevan.typoramatextart.R.id.proCrossBtn) as ImageView).setOnClickListener {
            finish()
        }
        //Buy Button Tap Listener
        (findCachedView(com.lannevan.typoramatextart.R.id.purchase_button) as ConstraintLayout).setOnClickListener {
            if (isNetworkConnected() && billingProcessor.isReady()) {
                billingProcessor.purchase(ID_REMOVE_ADS)
                logAnalyticsEvent("premium_btn_click")
            } else {
                Toast.makeText(this@PremiumActivity, "Internet Not Available...", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Never reset, so relaunches are counted across every retry in this activity instance.
     */
    var purchaseRetryCount = 0

    override fun retryPurchase(requestCode: Int) {
        if (requestCode == 101 || requestCode == 102) {
            // Values 0, 1 and 2 relaunch the purchase, so a fourth call with code 101 or 102 shows
            // the error toast instead; other codes are ignored.
            if (purchaseRetryCount < 3) {
                billingProcessor.purchase(ID_REMOVE_ADS)
                purchaseRetryCount++
            } else {
                Toasty.error(this, getString(R.string.error_inapp)).show()
            }
        }
    }

    override fun onPurchaseHistoryRestored() {
    }

    override fun onInitialized() {
        checkPurchaseStatus()
    }

    override fun onPurchased(purchase: Purchase) {
        if (billingProcessor.isPurchased(ID_REMOVE_ADS)) {
            PremiumPrefs.setPremium(true)
            findActivity(this)!!.finish()
        } else
            PremiumPrefs.setPremium(false)
        findActivity(this)!!.finish()
    }

    fun findCachedView(id: Int): View? {
        // The map is created on the first lookup and stored, so later calls reuse it.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A null entry, including a stored failed lookup, triggers a fresh findViewById.
        if (view == null) {
            view = this@PremiumActivity.findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    fun initBillingProcessor() {
        // Skips initialize when already ready, so calling this twice does not set up billing
        // again.
        if (!billingProcessor.isReady())
            billingProcessor.initialize()
    }

    fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A null active network makes the comparison false rather than throwing.
        return activeNetwork?.isConnected == true
    }

    //Show List Price
    private fun checkPurchaseStatus() {
        Log.d("inappCheck","intilize")
        try {
            // Not owned: the premium flag is cleared and a price lookup for the one product is
            // requested.
            if (!billingProcessor.isPurchased(ID_REMOVE_ADS)) {
                PremiumPrefs.setPremium(false)
                // The label changes only when errorCode is null and a list arrived, and only its
                // first element is read.
                billingProcessor.fetchSkuDetails(
                    arrayListOf(
                        ID_REMOVE_ADS
                    )) { errorCode, list ->
                    if (errorCode == null && list != null) {
                        (findCachedView(com.lannevan.typoramatextart.R.id.buyNow_txt) as TextView).text = resources.getString(R.string.buy_now) + "   " + list[0].c() + " " + BillingProcessor.formatSkuInfo(list[0].b())
                    }
                }
            }else{
                // Owned: the flag is set and the label reports the purchase instead of a price.
                PremiumPrefs.setPremium(true)
                (findCachedView(com.lannevan.typoramatextart.R.id.buyNow_txt) as TextView).text = "Already Purchased"
            }
        } catch (e: Exception) { }
    }

    fun logAnalyticsEvent(eventName: String?) {
        val bundle = Bundle()
        // analytics is assigned in onCreate before any click listener can call this.
        analytics!!.logEvent(eventName!!, bundle)
    }

    override fun onResume() {
        super.onResume()
        // Closes the screen on every return to the foreground once the product is owned.
        if (billingProcessor.isPurchased(ID_REMOVE_ADS))
        {
            finish()
            Log.d("inappCheck","ifResume")
        }
        Log.d("inappCheck","Resume")
    }
}
