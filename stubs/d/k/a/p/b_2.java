// Stand-in for the editor's AdMob interstitial, rewarded and banner ads (not served here).
// No ad ever loads: a rewarded show fails at once through its callback.
package d.k.a.p;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public class b_2 {
    /** Rewarded ad callbacks. */
    public interface b_3 {
        void rewardedAdFailedToShowFullScreenContent(AdError error);
        void rewardedAdDismissedFullScreenContent();
        void rewardedAdShowedFullScreenContent();
        void rewardedAdUserEarnedReward(RewardItem item);
    }

    /** Interstitial ad callbacks. */
    public interface a {
        void interstitialDismissedFullScreenContent();
        void interstitialFailedToShowFullScreenContent(AdError error);
        void interstitialShowedFullScreenContent();
    }

    public static void loadAd() { }

    public static void loadInterstitial() { }

    public static void loadRewarded() { }

    public static boolean isInterstitialLoaded() {
        return false;
    }

    public static void showInterstitial(Activity activity, a callback) {
        callback.interstitialFailedToShowFullScreenContent(new AdError(3, "No ad loaded", "stand-in"));
    }

    public static void showRewarded(Activity activity, b_3 callback) {
        callback.rewardedAdFailedToShowFullScreenContent(new AdError(3, "No ad loaded", "stand-in"));
    }
}
