// Stand-in for the app-open ad manager (AdMob app-open ads, not served here). No ad is ever
// available, so showAdIfAvailable hands straight on to its callback.
package com.lannevan.typoramatextart.adManager;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AppOpenAdManager2 {
    public AppOpenAdManager2(Application application) { }

    public void showAdIfAvailable(Function0<Unit> onDone) {
        onDone.invoke();
    }
}
