// Stand-in for the app's AdMob interstitial helper (play-services-ads, not served here). No ad is
// ever loaded, so showInterstitial hands straight on to its callback.
package app.ads;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdsHelper {
    public AdsHelper(Context context) { }

    public void showInterstitial(Activity activity, Function0<Unit> onDone) {
        onDone.invoke();
    }
}
