/*
 * Robolectric tests drive the preset editor through its own views, the way a user would. start()
 * grants the storage permissions, opens the editor on a 3366CC colour background and keeps it in
 * editor, which every helper reads, so each test calls start() first. Helpers open the add-text
 * dialog, tap a text to select it, switch control tabs and read the undo stack's size. The tests
 * then check each change to a text against the undo and redo steps it leaves, and check that the
 * text kept is the one the controls act on.
 */
package com.lannevan.typoramatextart.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.await;
import static start.StartProgram.click;
import static start.StartProgram.doubleTap;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.redo;
import static start.StartProgram.shot;
import static start.StartProgram.tapAt;
import static start.StartProgram.typeInTextDialog;
import static start.StartProgram.undo;

import android.Manifest;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NeonTextView.CustomNeonView;
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.lannevan.typoramatextart.StickerView.DoubleTapStickerView;
import com.lannevan.typoramatextart.typography.EditTextActivity;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import start.StartProgram;

/** Plain text in the editor, started as the chooser starts it with a colour background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTextTest {
    /**
     * The opaque form of the hex passed to openEditor in start(), so an eyedropper that samples
     * the bare background should read exactly this value.
     */
    private static final int CANVAS = 0xFF3366CC;
    /**
     * Null until start() runs; every helper below reads it.
     */
    private PresetActivity editor;

    private PresetActivity start() {
        // The permissions are granted before openEditor, so they are already in place while the
        // editor starts up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        editor = openEditor("color", "3366CC");
        return editor;
    }

    /** A finger drawn sideways across v, 20 px from its top. */
    private static void drag(View v, float from, float to) {
        // Only x changes, so the finger moves to - from pixels; for example, drag(v, 300, 180)
        // moves it 120 px to the left.
        StartProgram.drag(v, from, 20, to, 20);
    }

    /** The add-text tab, its Text button and a double tap on the quote sticker open the dialog. */
    private void openDialog() {
        ((View) editor.findViewById(R.id.addTxtimg).getParent()).performClick();
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.editorAddtxtLayout)).getChildAt(0)).getChildAt(0).performClick();
        // The quote sticker is taken to be the layout's last child, and the double tap lands 10 px
        // in and 20 px down on it.
        doubleTap(editor.getCustom_layout().getChildAt(editor.getCustom_layout().getChildCount() - 1), 10, 20);
    }

    /**
     * Returns the editor's current text after the dialog closes, which the tests treat as the text
     * just added.
     */
    private EditText addText(String text) {
        openDialog();
        typeInTextDialog(editor, text);
        return editor.getCurrentEditText();
    }

    private void select(EditText text) {
        // A tap near the text's top-left corner makes it the current text, and the controls act on
        // the current text only.
        tapAt(text, 5, 20);
    }

    private void tab(int position) {
        RecyclerView tabs = editor.findViewById(R.id.bottomControlsText);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the tab
        // is scrolled into view and the looper is idled before the click.
        tabs.scrollToPosition(position);
        idle();
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the work posted by the click run before the test reads the new panel.
        idle();
    }

    private int undoSteps() {
        // Tests compare this size before and after an action to count the steps that action added.
        return editor.getUndoManager().getUndoStack().size();
    }

    /**
     * Waits for the font copy that a new text starts: it runs as an AsyncTask on the serial
     * executor, so a task queued after it runs once every font is written.
     */
    private static void awaitFontCopy() {
        AtomicBoolean copied = new AtomicBoolean();
        AsyncTask.execute(() -> copied.set(true));
        // Once the task queued after the copy has set the flag, the fonts folder can be counted.
        await(copied::get);
    }

    @Test
    public void addEditResizeRecolourAndUndo() throws Exception {
        // Adds a text, edits it, resizes and recolours it, then undoes the last two changes in
        // reverse order.
        start();
        EditText text = addText("Hello");
        // The quote sticker that opened the dialog is gone, and the new text is the layout's only
        // child.
        assertSame(text, editor.getCustom_layout().getChildAt(0));
        assertEquals(1, editor.getCustom_layout().getChildCount());
        assertEquals("Hello", text.getText().toString());
        awaitFontCopy();
        // After the copy, the external TextureArt/fonts folder holds as many entries as the fonts
        // asset folder; if the folder were missing, list() would return null and this line would
        // throw.
        assertEquals(editor.getAssets().list("fonts").length, new File(editor.getExternalFilesDir("TextureArt"), "fonts").list().length);

        select(text);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.PlanTextBottomLayout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.toolTipLayout).getVisibility());
        click(editor, R.id.editToolTip);
        typeInTextDialog(editor, "Hello world");
        assertEquals("Hello world", text.getText().toString());

        // Tab 1 holds the size ruler, where a 120 px drag to the left (300 to 180) raises the size
        // by exactly 10.
        tab(1);
        float size = text.getTextSize();
        drag(editor.findViewById(R.id.textRulerView), 300, 180);
        assertEquals(size + 10, text.getTextSize(), 0.01);
        tab(2);
        int colour = text.getCurrentTextColor();
        ViewGroup palette = editor.findViewById(R.id.textPaletteView);
        ((ViewGroup) ((ViewGroup) palette.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(0xFFF44336, text.getCurrentTextColor());
        shot(editor, "text-edited");

        // The first undo takes back the colour and the second takes back the size; the text stays
        // "Hello world", so its edit lies deeper in the stack.
        undo(editor);
        assertEquals(colour, text.getCurrentTextColor());
        undo(editor);
        assertEquals(size, text.getTextSize(), 0.01);
        assertEquals("Hello world", text.getText().toString());
        // Going back hides the text controls.
        click(editor, R.id.planTextBack);
        assertEquals(View.GONE, editor.findViewById(R.id.PlanTextBottomLayout).getVisibility());
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        // An empty entry leaves the quote sticker as the only child, no current text and an empty
        // undo stack.
        start();
        openDialog();
        typeInTextDialog(editor, "");
        assertNull(editor.getCurrentEditText());
        assertEquals(1, editor.getCustom_layout().getChildCount());
        assertTrue(editor.getCustom_layout().getChildAt(0) instanceof DoubleTapStickerView);
        assertEquals(0, undoSteps());
        shot(editor, "text-double-tap");
    }

    @Test
    public void lockedTextStaysAndDeleteIsUndone() {
        // Locking stops a drag from moving the text, and unlocking lets the same 55 px drag (5 to
        // 60) move it by 55. A deletion from the tooltip or from the layers list comes back with
        // undo.
        start();
        EditText text = addText("Lock me");
        select(text);
        TextView lock = editor.findViewById(R.id.lockText);
        lock.performClick();
        assertEquals("Unlock", lock.getText().toString());
        float x = text.getX();
        drag(text, 5, 60);
        assertEquals(x, text.getX(), 0.01);
        lock.performClick();
        assertEquals("Lock", lock.getText().toString());
        drag(text, 5, 60);
        assertEquals(x + 55, text.getX(), 0.01);

        click(editor, R.id.deleteToolTip);
        // indexOfChild gives -1 because the text is no longer in the layout.
        assertEquals(-1, editor.getCustom_layout().indexOfChild(text));
        assertEquals(View.GONE, editor.findViewById(R.id.toolTipLayout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.PlanTextBottomLayout).getVisibility());
        undo(editor);
        assertSame(editor.getCustom_layout(), text.getParent());

        // Deleted from the layers list, the text comes back with one undo.
        int steps = undoSteps();
        // Opens the layers list for this text; its row 0 is then deleted and the deletion
        // confirmed in the dialog.
        editor.layersClick(text);
        RecyclerView rows = editor.findViewById(R.id.layersRecycler);
        idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layerYes).performClick();
        assertNull(text.getParent());
        undo(editor);
        assertSame(editor.getCustom_layout(), text.getParent());
        // After the undo, the stack is back to its size from before the layers deletion.
        assertEquals(steps, undoSteps());
    }

    @Test
    public void eyedroppersReadTheCanvasColour() {
        // "Pick" is added last, so it is the current text when the colour is set.
        start();
        EditText other = addText("Other");
        EditText text = addText("Pick");
        // A pick undone while another text is selected gives back the picked text's colour.
        int colour = text.getCurrentTextColor();
        // Sets the picked colour on "Pick" while it is the current text.
        editor.setPlainTextColorsFromColorPicker(CANVAS);
        select(other);
        undo(editor);
        assertEquals(colour, text.getCurrentTextColor());
        select(text);
        View canvas = editor.findViewById(R.id.aspect_ratio_layoutNew);
        // Each eyedropper is armed by its button, and the short drag on the canvas then samples
        // the plain background, which must equal CANVAS.
        click(editor, R.id.textEyeDropper);
        drag(canvas, 10, 15);
        assertEquals(CANVAS, text.getCurrentTextColor());
        click(editor, R.id.shadowEyeDropper);
        drag(canvas, 10, 15);
        assertEquals(CANVAS, text.getShadowColor());
    }

    @Test
    public void eachControlChangesTheTextWithOneUndoAndRedoStep() throws Exception {
        // The first editor of a fresh install: its fonts are copied when this first text is added.
        start();
        // Each row of controls is {tab, view id, start x}, and the drag always ends at x = 120.
        EditText text = addText("Controls");
        awaitFontCopy();
        Typeface typeface = text.getTypeface();
        Object font = text.getTag(com.lannevan.typoramatextart.R.id.fontName);
        // The shadow bar has no timer: each change is a step, so it gets one tap.
        int[][] controls = {{3, R.id.seekbar_opacity_text, 300}, {4, R.id.textCircularRulerView, 300},
                {5, R.id.seekbar_rotation_text, 300}, {5, R.id.seekbar_rotation_text_vertical, 300},
                {6, R.id.seekbar_spacing_text, 300}, {7, R.id.seekbar_blur_shadow, 120}};
        for (int[] control : controls) {
            // Six properties cover every control in the table. They are compared as strings, so
            // the floats must match exactly.
            float[] before = {text.getAlpha(), text.getRotation(), text.getRotationY(), text.getRotationX(),
                    text.getLetterSpacing(), text.getShadowRadius()};
            int steps = undoSteps();
            tab(control[0]);
            drag(editor.findViewById(control[1]), control[2], 120);
            // Each control adds exactly one step, whatever the length of its drag.
            assertEquals(steps + 1, undoSteps());
            float[] after = {text.getAlpha(), text.getRotation(), text.getRotationY(), text.getRotationX(),
                    text.getLetterSpacing(), text.getShadowRadius()};
            assertNotEquals(Arrays.toString(before), Arrays.toString(after));
            undo(editor);
            float[] undone = {text.getAlpha(), text.getRotation(), text.getRotationY(), text.getRotationX(),
                    text.getLetterSpacing(), text.getShadowRadius()};
            assertEquals(Arrays.toString(before), Arrays.toString(undone));
            redo(editor);
            float[] redone = {text.getAlpha(), text.getRotation(), text.getRotationY(), text.getRotationX(),
                    text.getLetterSpacing(), text.getShadowRadius()};
            assertEquals(Arrays.toString(after), Arrays.toString(redone));
            // Redo moves the step back from the redo side, so the stack has the same size as right
            // after the drag.
            assertEquals(steps + 1, undoSteps());
            // This undo restores the starting values, so each control begins from the same text.
            undo(editor);
        }
        tab(0);
        RecyclerView fonts = editor.findViewById(R.id.fonts_recycler);
        // The second laid-out child of the font list, which is not necessarily adapter position 1,
        // sets the tag to this font file.
        fonts.getChildAt(1).performClick();
        idle();
        assertEquals("Balistroke-Regular.otf", text.getTag(com.lannevan.typoramatextart.R.id.fontName));
        assertNotEquals(typeface, text.getTypeface());
        undo(editor);
        assertEquals(typeface, text.getTypeface());
        assertEquals(font, text.getTag(com.lannevan.typoramatextart.R.id.fontName));
    }

    @Test
    public void theTouchedTextTakesTheControls() {
        start();
        EditText first = addText("One");
        EditText second = addText("Two");
        // Both texts are taken to start at the same size, so the second text's size also serves as
        // the first text's starting size.
        float size = second.getTextSize();
        select(first);
        tab(1);
        // Only the first text, touched last, should grow by 10.
        drag(editor.findViewById(R.id.textRulerView), 300, 180);
        assertEquals(size + 10, first.getTextSize(), 0.01);
        assertEquals(size, second.getTextSize(), 0.01);
    }

    @Test
    public void aCancelledEditTextActivityLeavesTheNeonText() {
        start();
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.editorAddtxtLayout)).getChildAt(0)).getChildAt(1).performClick();
        CustomNeonView neon = (CustomNeonView) editor.getCustom_layout().getChildAt(0);
        String old = neon.getText();
        // This asks for EditTextActivity for a result. The activity is built from that very
        // intent, cancelled, and its result is handed back to the editor.
        editor.changeTextClickedNeon(neon);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, asked.intent).setup().get();
        edit.findViewById(R.id.edit_text_cancel).performClick();
        shadowOf(editor).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(old, neon.getText());
    }
}
