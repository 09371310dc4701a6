// Stand-in for the app core library's billing wrapper (Google Play Billing, not reachable here).
// It is ready at once, owns nothing and lists no products; a purchase fails to start (code 101).
package app.core.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class BillingProcessor {
    public interface BillingHandler {
        void retryPurchase(int requestCode);
        void onPurchaseHistoryRestored();
        void onInitialized();
        void onPurchased(Purchase purchase);
    }

    /** A product's details: c() its currency, b() its price in micros. */
    public interface SkuInfo {
        String c();
        long b();
    }

    public static final int BILLING_UNAVAILABLE = 3;
    public static final int FAILED_TO_INITIALIZE_PURCHASE = 101;

    private final BillingHandler handler;
    private boolean ready;

    public BillingProcessor(Context context, Activity activity, BillingHandler handler) {
        this.handler = handler;
    }

    public boolean isReady() {
        return ready;
    }

    public void initialize() {
        ready = true;
        handler.onInitialized();
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public void purchase(String productId) {
        new Handler(Looper.getMainLooper()).post(() -> handler.retryPurchase(FAILED_TO_INITIALIZE_PURCHASE));
    }

    public void fetchSkuDetails(List<String> productIds, Function2<Integer, List<SkuInfo>, Unit> callback) {
        callback.invoke(BILLING_UNAVAILABLE, null);
    }

    public static String formatSkuInfo(long priceMicros) {
        return String.format(java.util.Locale.US, "%.2f", priceMicros / 1e6);
    }
}
