// Stand-in for the editor's billing wrapper (Google Play Billing, not reachable here): the SDK kit's
// billing stand-in under the editor's names. It never reports a purchase: the user is always unpaid.
package d.k.a;

import android.app.Activity;
import android.content.Context;

import sdk.kit.core.BillingProcessor;

public class j_2 extends BillingProcessor {
    public interface b_2 extends BillingHandler {
    }

    public j_2(Context context, Activity activity, b_2 handler) {
        super(context, activity, handler);
    }

    public boolean isPurchased(String productId) {
        return false;
    }
}
