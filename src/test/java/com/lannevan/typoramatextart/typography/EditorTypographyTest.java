/*
 * Opens the preset editor on an FFCC22 background and shows the typography panel through the
 * add-text row and its Typo button. The panel is a TypographyFragment placed in
 * typograpgh_containerNew over the canvas. The test adds template 0 and edits its text through
 * EditTextActivity. It then closes and reopens the panel, expecting the same fragment, and
 * recolours the sticker from the colour option. It checks that only one option label is bold and
 * that the back button restores the add-text row.
 */
package com.lannevan.typoramatextart.typography;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.doubleTap;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.shot;
import static start.StartProgram.tapButton;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.lannevan.typoramatextart.R;
import com.syrerix.thumbnilmaker.typography.DataHolder;
import com.syrerix.thumbnilmaker.typography.view.TypographyStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The typography panel as the editor hosts it: the typography panel's Typo tab opens it over the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTypographyTest {
    private PresetActivity editor;

    private TypographyFragment openPanel() {
        ((ViewGroup) editor.findViewById(R.id.addTextMain)).getChildAt(1).performClick();
        editor.findViewById(R.id.typoTxtimg).performClick();
        idle();
        // Returns whatever fragment sits in the container; the test relies on it being the same
        // instance each time.
        return (TypographyFragment) editor.getSupportFragmentManager().findFragmentById(R.id.typograpgh_containerNew);
    }

    private void tap(TypographyFragment panel, int listId, int position) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        RecyclerView list = panel.requireView().findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void templateWithTextIsEditedAndColouredOnTheCanvas() throws Exception {
        editor = openEditor("color", "FFCC22");
        ViewGroup canvas = editor.findViewById(R.id.custom_layout_editor);
        TypographyFragment panel = openPanel();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.typograpgh_containerNew).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.typographyMainLayout).getVisibility());
        // The panel was given the canvas's real size through the shared DataHolder.
        assertEquals(canvas.getWidth(), DataHolder.INSTANCE.getEditorWidth());
        assertEquals(canvas.getHeight(), DataHolder.INSTANCE.getEditorHeight());

        tap(panel, R.id.recyclerView2, 0);
        TypographyStickerView sticker = (TypographyStickerView) canvas.getChildAt(0);

        // A double tap asks EditTextActivity for the text; its answer goes back to the panel.
        doubleTap(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The new template's text is sent under the TEXT extra.
        assertEquals("Tap to edit", asked.intent.getStringExtra("TEXT"));
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, asked.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_text_input)).setText("HELLO");
        edit.findViewById(R.id.edit_text_done).performClick();
        shadowOf(editor).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        // The first child of containerLayout is the sticker's first text line.
        TextView line = (TextView) ((ViewGroup) sticker.findViewById(R.id.containerLayout)).getChildAt(0);
        assertEquals("HELLO", line.getText().toString());
        shot(editor, "typography-1-text");

        // Closed and opened again, the panel is the same one and still acts on the sticker.
        editor.stickerBack(null);
        assertEquals(View.GONE, editor.findViewById(R.id.typograpgh_containerNew).getVisibility());
        // Reopening reuses the fragment rather than creating a new one.
        assertSame(panel, openPanel());
        RecyclerView options = panel.requireView().findViewById(R.id.recyclerView_typography);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Option 1 is colour, and position 3 of its list is md_red_A200.
        tap(panel, R.id.recyclerView, 3);
        assertEquals(ContextCompat.getColor(editor, R.color.md_red_A200), line.getCurrentTextColor());
        // After a second switch, still only the chosen option is bold.
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        int bold = 0;
        // Counts the bold labels among the first six option rows, so switching options must clear
        // the bold from the one left.
        for (int i = 0; i < 6; i++) if (((TextView) options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv)).getTypeface().isBold()) bold++;
        assertEquals(1, bold);
        shot(editor, "typography-2-colour");

        // The back button is found by its label text inside the container; closing the panel shows
        // the add-text row again.
        tapButton(editor.findViewById(R.id.typograpgh_containerNew), editor.getString(R.string.decor_back));
        assertEquals(View.GONE, editor.findViewById(R.id.typograpgh_containerNew).getVisibility());
        assertTrue(editor.findViewById(R.id.addTextMain).isShown());
    }
}
