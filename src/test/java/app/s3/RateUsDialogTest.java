/*
 * Robolectric test of RateUsDialog's low-rating path. After a one-star rating and a press of the
 * rate button, the title switches to the oh_no string. No user_rating is stored in the
 * TextureArtShare preferences, no activity is started and the dialog is closed.
 */
package app.s3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.lannevan.typoramatextart.TestJavaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    @Test
    public void oneStarOnlyClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(TestJavaActivity.class).setup().get();
        RateUsDialog dialog = new RateUsDialog(activity);
        dialog.showRateDialog();
        // The listener is called directly with fromUser true, so the dialog sees the rating as a
        // user's choice.
        dialog.ratingBar.getOnRatingBarChangeListener().onRatingChanged(dialog.ratingBar, 1, true);
        dialog.rateButton.performClick();
        assertEquals(activity.getString(com.text.on.photo.quotes.creator.R.string.oh_no), dialog.titleText.getText().toString());
        assertNull(activity.getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).getString("user_rating", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.dialog.isShowing());
    }
}
