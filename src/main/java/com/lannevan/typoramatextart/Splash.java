/*
 * Splash screen that sets its layout and background, creates and starts a billing processor, posts
 * a delayed no-op task, then either shows a startup dialog or goes straight to the ad-or-main
 * decision. With an app-open ad manager present, it waits 1100 ms, shows the ad, and opens the
 * main screen from the ad's completion callback. Without a manager it opens the main screen at
 * once. Opening the main screen also finishes this activity.
 */
package com.lannevan.typoramatextart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;
import com.lannevan.typoramatextart.adManager.AppOpenAdManager2;
import com.lannevan.typoramatextart.model.MyApplication;

import sdk.kit.core.BillingProcessor;
import sdk.kit.core.util.AppUtils;
import sdk.kit.core.util.StartupDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Splash extends androidx.appcompat.app.AppCompatActivity implements BillingProcessor.BillingHandler {

    public Handler handler;
    public final long delayMillis = 2000;
    public BillingProcessor billingProcessor;

    /**
     * Holds the only reference to the delayed task, so onDestroy can remove exactly what onCreate
     * posted.
     */
    public final Runnable splashRunnable = Splash::onDelayElapsed;

    // Task posted on start and removed again in onDestroy; it does no work.
    public static final void onDelayElapsed() {
    }

    /**
     * A null manager means no ad can be shown, so the main screen opens immediately rather than
     * after the 1100 ms delay.
     */
    public final void showAdOrProceed() {
        if (MyApplication.Companion.getOpenAppManager() == null) {
            openMainActivity();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> showAppOpenAdThenMain(Splash.this), 1100);
        }
    }

    /**
     * Static, so the splash is passed in explicitly. The main screen opens only when
     * showAdIfAvailable invokes this callback, which must return Unit to satisfy Function0.
     */
    public static final void showAppOpenAdThenMain(Splash splash) {
        AppOpenAdManager2 openAppManager = MyApplication.Companion.getOpenAppManager();
        openAppManager.showAdIfAvailable(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                invokeDismiss();
                return Unit.INSTANCE;
            }

            public final void invokeDismiss() {
                launchMainFor(splash);
            }
        });
    }

    public static final void launchMainFor(Splash splash) {
        splash.openMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Splash splash = this;
        splash.setContentView(com.text.on.photo.quotes.creator.R.layout.activity_splash);
        ConstraintLayout splashLayout = findViewById(R.id.constraintLayoutsplash);
        splashLayout.setBackgroundResource(com.text.on.photo.quotes.creator.R.drawable.splash);
        // Must run before bpInit, since getBillingProcessor throws while this field is still null.
        splash.setBillingProcessor(new BillingProcessor(splash, splash, splash));
        splash.bpInit();
        handler = new Handler();
        handler.postDelayed(splashRunnable, delayMillis);
        AppUtils appUtils = AppUtils.INSTANCE;
        if (appUtils.shouldShowStartupDialog(splash)) {
            // Both dialog outcomes lead to showAdOrProceed, and the boolean result is ignored.
            new StartupDialog(splash, splash).show(
                    new StartupDialog.Listener() {
                        @Override
                        public void onResult(boolean z) {
                            showAdOrProceed();
                        }
                    });
        } else {
            showAdOrProceed();
        }
    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivityNew.class);
        // Tags the launch with key ratingIntent and value Splash. finish() then removes the splash
        // so Back does not return to it.
        intent.putExtra("ratingIntent", "Splash");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // The handler is assigned partway through onCreate, so it can still be null here.
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
        super.onDestroy();
    }


    /**
     * Calls initialize only when the processor reports it is not yet initialized, so repeated
     * calls do nothing.
     */
    public final void bpInit() {
        if (!getBillingProcessor().isInitialized()) {
            getBillingProcessor().initialize();
        }
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onBillingError(int i2) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchased(Purchase purchase) {
    }


    public final BillingProcessor getBillingProcessor() {
        BillingProcessor processor = this.billingProcessor;
        if (processor != null) {
            return processor;
        }
        // Throws when the setter has not yet run. The following throw null is never reached and
        // only satisfies the required return.
        Intrinsics.throwUninitializedPropertyAccessException("billingProcessor");
        throw null;
    }

    public final void setBillingProcessor(BillingProcessor processor) {
        this.billingProcessor = processor;
    }

}
