/*
 * Starts EditTextActivity with "Hello" under the TEXT extra and checks that the input field shows
 * it. It then clears the field and presses done, and expects a cancelled result with no data
 * intent, so the caller receives no text to apply.
 */
package com.lannevan.typoramatextart.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lannevan.typoramatextart.typography.EditTextActivity;
import com.text.on.photo.quotes.creator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** EditTextActivity shows the text it is given and hands back no result for an empty one. */
@RunWith(RobolectricTestRunner.class)
public class PlainTextEditTest {

    @Test
    public void emptyTextReturnsNoResult() {
        Intent in = new Intent().putExtra("TEXT", "Hello");
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class, in).setup().get();
        EditText input = activity.findViewById(R.id.edit_text_input);
        assertEquals("Hello", input.getText().toString());
        input.setText("");
        activity.findViewById(R.id.edit_text_done).performClick();
        ShadowActivity done = shadowOf(activity);
        // An empty entry gives RESULT_CANCELED rather than RESULT_OK with an empty string.
        assertEquals(Activity.RESULT_CANCELED, done.getResultCode());
        assertNull(done.getResultIntent());
    }
}
