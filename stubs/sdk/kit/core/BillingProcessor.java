// Stand-in for the billing wrapper of the app's SDK kit (Google Play Billing, not reachable here).
// It initializes at once and never reports a purchase: the user is always unpaid.
package sdk.kit.core;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

public class BillingProcessor {
    public interface BillingHandler {
        void onBillingInitialized();
        void onBillingError(int code);
        void onBillingServiceDisconnected();
        void onPurchased(Purchase purchase);
    }

    private final BillingHandler handler;
    private boolean initialized;

    public BillingProcessor(Context context, Activity activity, BillingHandler handler) {
        this.handler = handler;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
        handler.onBillingInitialized();
    }
}
