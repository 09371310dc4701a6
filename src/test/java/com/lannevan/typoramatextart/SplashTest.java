/*
 * Checks the Splash screen's startup dialog and its hand-off to MainActivityNew. next() moves the
 * main looper 2.5 s ahead and returns whatever activity Splash started. On a clean install the
 * dialog shows and nothing starts until it is answered. With the "answered" preference already
 * true, no dialog appears and home opens.
 */
package com.lannevan.typoramatextart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent next(Splash splash) {
        // idleFor moves Robolectric's main looper clock forward, so work posted with delays of up
        // to 2500 ms runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void cleanInstallAsksOnceThenOpensHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open, nothing starts even after 2.5 s.
        assertNull(next(splash));

        // Even the negative answer lets Splash open home with ratingIntent "Splash" and finish
        // itself.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent home = next(splash);
        assertEquals(MainActivityNew.class.getName(), home.getComponent().getClassName());
        assertEquals("Splash", home.getStringExtra("ratingIntent"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void answeredDialogIsNotShownAgain() {
        // commit() writes synchronously, so the flag is stored before Splash is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_kit_startup", Context.MODE_PRIVATE)
                .edit().putBoolean("answered", true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(MainActivityNew.class.getName(), next(splash).getComponent().getClassName());
    }
}
