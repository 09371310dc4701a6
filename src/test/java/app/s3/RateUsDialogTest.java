package app.s3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lannevan.typoramatextart.TestJavaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    private static RateUsDialog rate(Activity activity, float stars) {
        RateUsDialog dialog = new RateUsDialog(activity);
        dialog.showRateDialog();
        dialog.ratingBar.getOnRatingBarChangeListener().onRatingChanged(dialog.ratingBar, stars, true);
        dialog.rateButton.performClick();
        return dialog;
    }

    @Test
    public void ratingAboveOneIsStoredAndOpensTheStore() {
        Activity activity = Robolectric.buildActivity(TestJavaActivity.class).setup().get();
        RateUsDialog dialog = rate(activity, 2);
        assertEquals(activity.getString(com.text.on.photo.quotes.creator.R.string.oh_no), dialog.titleText.getText().toString());
        SharedPreferences prefs = activity.getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE);
        assertEquals("no", prefs.getString("user_rating", null));
        assertEquals("market://details?id=com.text.on.photo.quotes.creator", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.dialog.isShowing());
    }

    @Test
    public void oneStarOnlyClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(TestJavaActivity.class).setup().get();
        RateUsDialog dialog = rate(activity, 1);
        assertNull(activity.getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).getString("user_rating", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.dialog.isShowing());
    }
}
