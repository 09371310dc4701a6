// Stand-in for the editor's billing wrapper (Google Play Billing, not reachable here).
// It initializes at once and never reports a purchase: the user is always unpaid.
package d.k.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

public class j_2 {
    public interface b_2 {
        void onBillingInitialized();
        void onBillingError(int code);
        void onBillingServiceDisconnected();
        void onPurchased(Purchase purchase);
    }

    private final b_2 handler;
    private boolean initialized;

    public j_2(Context context, Activity activity, b_2 handler) {
        this.handler = handler;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
        handler.onBillingInitialized();
    }

    public boolean isPurchased(String productId) {
        return false;
    }
}
