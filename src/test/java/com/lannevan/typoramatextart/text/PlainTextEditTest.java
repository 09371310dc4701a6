package com.lannevan.typoramatextart.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment;
import com.lannevan.typoramatextart.typography.EditTextActivity;
import com.text.on.photo.quotes.creator.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Editing a text: EditTextActivity's result and the text dialog's listener calls. */
@RunWith(RobolectricTestRunner.class)
public class PlainTextEditTest {

    private ShadowActivity edit(String typed) {
        Intent in = new Intent().putExtra("TEXT", "Hello");
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class, in).setup().get();
        EditText input = activity.findViewById(R.id.edit_text_input);
        assertEquals("Hello", input.getText().toString());
        input.setText(typed);
        activity.findViewById(R.id.edit_text_done).performClick();
        return shadowOf(activity);
    }

    @Test
    public void editTextActivityReturnsTheEditedText() {
        ShadowActivity done = edit("Hello world");
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        assertEquals("Hello world", done.getResultIntent().getStringExtra("TEXT"));
    }

    @Test
    public void emptyTextReturnsNoResult() {
        ShadowActivity done = edit("");
        assertEquals(Activity.RESULT_CANCELED, done.getResultCode());
        assertNull(done.getResultIntent());
    }

    private List<String> dialog(String typed) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        TextEditorDialogFragment.show(host, "old", 0xFF112233, "planText")
                .setOnTextEditorListener(new TextEditorDialogFragment.TextEditorListener() {
                    public void onDone(String text, int colorCode) {
                        calls.add(text + " " + Integer.toHexString(colorCode));
                    }

                    public void onCancel() {
                        calls.add("cancel");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorDialogFragment fragment = (TextEditorDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(TextEditorDialogFragment.TAG);
        EditText input = fragment.requireView().findViewById(R.id.add_text_edit_text);
        assertEquals("old", input.getText().toString());
        input.setText(typed);
        fragment.requireView().findViewById(R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void dialogHandsOnTheTextOrCancels() {
        assertEquals(List.of("new ff112233"), dialog("new"));
        assertEquals(List.of("cancel"), dialog(""));
    }
}
