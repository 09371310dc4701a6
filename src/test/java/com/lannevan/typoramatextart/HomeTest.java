/*
 * Tests the home screen and the screens it leads to. The ratio test carries a chosen size through
 * the background chooser into the editor. Other tests cover the premium screen's retries and
 * offline handling, the rating prompt after a start from the splash screen, and the update dialog
 * when Remote Config values come from a file. AppConfig.INSTANCE keeps the chosen width and height
 * across activities, so it is reset after each test.
 */
package com.lannevan.typoramatextart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.premium.PremiumManager;
import app.s3.AppConfig;

import com.lannevan.typoramatextart.NewActivities.Activities.ChoosePhotoActivity;
import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void squareAgain() {
        // Restores the square 1080 x 1080 size, since the ratio test leaves 1080 x 1920 in the
        // shared AppConfig and later tests would otherwise start at that size.
        AppConfig.INSTANCE.setWidthKey("1080");
        AppConfig.INSTANCE.setHeightKey("1080");
    }

    @Test
    public void pickingARatioOpensTheBackgroundChooserAndTheEditorAtThatSize() {
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        RecyclerView ratios = home.findViewById(R.id.ratioRecycler);
        // Idles first so the ratio list is laid out and its view holders exist before the count
        // check and the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, ratios.getAdapter().getItemCount());
        // Position 1 is the 1080 x 1920 ratio, as the next two assertions show.
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("1080", AppConfig.INSTANCE.getWidthKey());
        assertEquals("1920", AppConfig.INSTANCE.getHeightKey());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChoosePhotoActivity.class.getName(), next.getComponent().getClassName());

        // A colour in the chooser opens the editor at the home's size, its ratio picker skipped.
        ChoosePhotoActivity chooser = Robolectric.buildActivity(ChoosePhotoActivity.class, next).setup().get();
        // Only the colour argument is given. The intent this starts opens the editor, which hides
        // its own ratio picker and shows the size held in AppConfig.
        chooser.chooseBackImg(null, "c6c6c6", null, null);
        PresetActivity editor = Robolectric.buildActivity(PresetActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.findViewById(R.id.ratioToplayout).getVisibility());
        assertEquals("1080x1920", ((TextView) editor.findViewById(R.id.ratioHWtxt)).getText().toString());
        View canvas = editor.findViewById(R.id.aspect_ratio_layoutNew);
        // 1920 / 1080 is about 1.778, and the 0.02 margin allows for rounding in the canvas's
        // pixel height and width.
        assertEquals(1920f / 1080, (float) canvas.getHeight() / canvas.getWidth(), 0.02f);
    }

    /**
     * The purchase button leads to three retries before the error toast, and the user stays unpaid
     * with the screen still open. With no active network, the button only shows the offline toast
     * and the retry count stays at 3, so no new purchase is tried. The close button finishes the
     * screen.
     */
    @Test
    public void premiumScreenStaysUnpaidWhenBuyingFails() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        TextView buy = premium.findViewById(R.id.buyNow_txt);
        assertEquals("Buy now", buy.getText().toString());

        premium.findViewById(R.id.purchase_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in store fails each try; after three retries the error shows.
        assertEquals(3, premium.getPurchaseRetryCount());
        assertEquals(premium.getString(R.string.error_inapp), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumManager.INSTANCE.isPremium());
        assertFalse(premium.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) premium.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        premium.findViewById(R.id.purchase_button).performClick();
        assertEquals("Internet Not Available...", ShadowToast.getTextOfLatestToast());
        assertEquals(3, premium.getPurchaseRetryCount());

        premium.findViewById(R.id.proCrossBtn).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void aStartFromSplashAsksForARatingUntilRated() {
        // A start without the splash extra shows no dialog, yet it still saves "true" under
        // "open_app" in the TextureArtShare preferences.
        Robolectric.buildActivity(MainActivityNew.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The shipped Remote Config values are applied and saved, with no update asked for.
        assertEquals("true", RuntimeEnvironment.getApplication().getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).getString("open_app", null));
        Intent fromSplash = new Intent().putExtra("ratingIntent", "Splash");
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class, fromSplash).setup().get();
        // The splash extra brings up the rating dialog. Clicking textView20 stores "no" as
        // user_rating, opens the store page through a market URI and closes the dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.textView20).performClick();
        assertEquals("no", RuntimeEnvironment.getApplication().getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).getString("user_rating", null));
        assertEquals("market://details?id=com.text.on.photo.quotes.creator", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        // Clearing the latest dialog means the null check below only sees a dialog from the next
        // start. That start shows none once user_rating has been saved.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivityNew.class, fromSplash).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void remoteConfigAskingForAnUpdateShowsItsDialogOnTheHome() throws Exception {
        // Writes four Remote Config values, including show_updates=true, to a temporary properties
        // file. The file is then named in the remoteconfig.file system property.
        File config = File.createTempFile("remote_config", ".properties");
        Files.writeString(config.toPath(), "show_updates=true\nnative_ads_interval=3\nupdate_type=normal\n"
                + "update_versions={\"version\":{\"equal\":[],\"less\":200}}\n");
        System.setProperty("remoteconfig.file", config.getPath());
        try {
            MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("update", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // Clicking the update button opens the app's Play Store page over https and finishes
            // the home screen.
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://play.google.com/store/apps/details?id=com.text.on.photo.quotes.creator", shadowOf(home).getNextStartedActivity().getDataString());
            assertTrue(home.isFinishing());
        } finally {
            // System properties are JVM-wide, so the finally block clears this one even when an
            // assertion fails.
            System.clearProperty("remoteconfig.file");
        }
    }
}
