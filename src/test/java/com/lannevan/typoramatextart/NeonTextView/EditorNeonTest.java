/*
 * Tests the editor's neon text, opened on a plain colour background. The tests add the text from
 * the bottom bar and change its preset style, size, colour, rotation and opacity. They also drag,
 * edit, delete and re-add it, and undo and redo each of these steps. The editor is held in a field
 * set by start(), and helpers tap the neon button, pick a control tab or a style, and look up neon
 * views by index in the editor's custom layout. The last test draws two stroke views to check that
 * their shared static layout is rebuilt for whichever one draws.
 */
package com.lannevan.typoramatextart.NeonTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.drag;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.redo;
import static start.StartProgram.shot;
import static start.StartProgram.tapButton;
import static start.StartProgram.undo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.lannevan.typoramatextart.typography.EditTextActivity;
import com.text.on.photo.quotes.creator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The editor's neon text, started as the background chooser starts the editor (a colour). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorNeonTest {
    private PresetActivity a;

    private void start() {
        a = openEditor("color", "336699");
    }

    /** The bottom bar's Neon button (android:onClick="neonClick"). */
    private void neonButton() {
        tapButton(a.findViewById(R.id.editorAddtxtLayout), a.getString(R.string.editor_neon));
    }

    /**
     * Each call looks the view up again, so a call after undo or redo finds whatever view now sits
     * at index i.
     */
    private CustomNeonView neon(int i) {
        return (CustomNeonView) a.getCustom_layout().getChildAt(i);
    }

    /** fonts, size, colour, opacity, rotation */
    private void tab(int i) {
        ((RecyclerView) a.findViewById(R.id.neons_recyclerEditor)).findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    private void pickStyle(int position) {
        RecyclerView styles = a.findViewById(R.id.styles_neon);
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position that
        // is not laid out, and position 15 may lie past the visible styles. The idle after the
        // click lets the preset apply before the checks.
        styles.scrollToPosition(position);
        idle();
        styles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item).performClick();
        idle();
    }

    /** Two fingers put down on v, then both moved 60 px to the right. */
    private static void twoFingerMove(View v) {
        // All three events share one down time and are spaced 10 ms apart. The first puts pointer
        // 0 at x 100, and the second adds pointer 1 at x 300 with its index shifted into the
        // action. The third moves both by 60, to x 160 and 360, with y staying at 100.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
        for (int i = 0; i < actions.length; i++) {
            int count = i == 0 ? 1 : 2;
            MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[count];
            for (int k = 0; k < count; k++) {
                p[k] = new MotionEvent.PointerProperties();
                p[k].id = k;
                c[k] = new MotionEvent.PointerCoords();
                c[k].x = 100 + 200 * k + (i == 2 ? 60 : 0);
                c[k].y = 100;
            }
            // The arguments after the coordinates set meta and button state to 0, x and y
            // precision to 1, and device, edge flags, source and flags to 0. Each event is
            // recycled once it has been dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], count, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * The text starts at size 80 with no gradient, and the gradient preset at position 15 restyles
     * the existing view rather than adding one. Dragging the size control raises the size, and a
     * palette colour replaces the gradient with solid 0xFFF44336. Four undos then unwind colour,
     * size, style and the addition, one step each; the third leaves no gradient and the starting
     * colour 0xFFFFE3F6. After three redos the checks use neon(0), so they hold whichever view
     * redo puts back.
     */
    @Test
    public void neonPresetSizeAndColourAreUndoneStepByStep() throws Exception {
        start();
        neonButton();
        CustomNeonView n = neon(0);
        assertEquals(80f, n.getTextSize(), 0.01f);
        assertFalse(n.getGradientCondition());

        pickStyle(15); // juice, a gradient preset
        assertTrue(n.getGradientCondition());
        assertEquals(1, a.getCustom_layout().getChildCount());

        tab(1);
        drag(a.findViewById(R.id.NeonSize), 400, 20, 200, 20);
        float size = n.getTextSize();
        assertTrue(size > 80f);

        tab(2);
        a.findViewById(R.id.neonColorpic).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.neoncolorpicker).getVisibility());
        ViewGroup palette = a.findViewById(R.id.customPaletteViewTextNeon);
        ((ViewGroup) ((ViewGroup) palette.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(0xFFF44336, n.neonfont.getCurrentTextColor());
        assertFalse(n.getGradientCondition());
        // Child 2 of the palette is its Done control, which hides the picker and brings back the
        // colour item.
        palette.getChildAt(2).performClick(); // Done
        assertEquals(View.GONE, a.findViewById(R.id.neoncolorpicker).getVisibility());
        assertTrue(a.findViewById(R.id.item_color_text).isShown());
        shot(a, "neon-coloured");

        undo(a);
        assertTrue(n.getGradientCondition());
        assertEquals(size, n.getTextSize(), 0.01f);
        undo(a);
        assertEquals(80f, n.getTextSize(), 0.01f);
        undo(a);
        assertFalse(n.getGradientCondition());
        assertEquals(0xFFFFE3F6, n.neonfont.getCurrentTextColor());
        undo(a);
        assertEquals(0, a.getCustom_layout().getChildCount());

        redo(a);
        redo(a);
        redo(a);
        assertTrue(neon(0).getGradientCondition());
        assertEquals(size, neon(0).getTextSize(), 0.01f);
    }

    /**
     * openCustomEditingArea with a style name that has no preset file keeps the same view, with
     * its text, size and colour unchanged.
     */
    @Test
    public void aMissingPresetChangesNothing() {
        start();
        neonButton();
        CustomNeonView n = neon(0);
        // What the style slider calls, with a name that has no preset file
        a.openCustomEditingArea("no_such_style", a.getCustom_layout(), 3);
        assertSame(n, neon(0));
        assertEquals("meron", n.getText());
        assertEquals(80f, n.getTextSize(), 0.01f);
        assertEquals(0xFFFFE3F6, n.neonfont.getCurrentTextColor());
    }

    /**
     * A solid swatch picked before a gradient style wins over that style's gradient: after
     * pickStyle(15) the text stays pink with no gradient. The back button then closes the neon
     * panel and shows the add-text bar again.
     */
    @Test
    public void aSwatchColourStaysThroughAStyleChange() {
        start();
        neonButton();
        tab(2);
        a.findViewById(R.id.neonColorpink).performClick();
        tab(0);
        pickStyle(15);
        assertFalse(neon(0).getGradientCondition());
        assertEquals(a.getColor(R.color.pink), neon(0).neonfont.getCurrentTextColor());
        a.findViewById(R.id.neonBack).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.neonMainLayout).getVisibility());
        assertTrue(a.findViewById(R.id.addTextMain).isShown());
    }

    /**
     * The dial drag runs from the point right of the dial's centre to the point below it, a
     * quarter turn, which gives about 90 degrees. Opacity progress 4 gives alpha 0.4. Each change
     * is one undo step: undo removes opacity first and then rotation, and redo restores them in
     * the original order.
     */
    @Test
    public void rotationAndOpacityEachUndoOnce() {
        start();
        neonButton();
        CustomNeonView n = neon(0);
        tab(4);
        View dial = a.findViewById(R.id.rotation_circle);
        float c = dial.getWidth() / 2f;
        drag(dial, 2 * c, c, c, 2 * c);
        assertEquals(90f, n.getRotation(), 1f);
        tab(3);
        ((SeekBar) a.findViewById(R.id.seekbar_text_opacity)).setProgress(4);
        idle();
        assertEquals(0.4f, n.neonfont.getAlpha(), 0.01f);

        undo(a);
        assertEquals(1f, n.neonfont.getAlpha(), 0.01f);
        undo(a);
        assertEquals(0f, n.getRotation(), 0.01f);
        redo(a);
        assertEquals(90f, n.getRotation(), 1f);
        redo(a);
        assertEquals(0.4f, n.neonfont.getAlpha(), 0.01f);
    }

    /**
     * Dragging from (100, 100) to (300, 150) moves the view 200 px right, which undo and redo
     * toggle, while two fingers moved together do not move it. The text control opens
     * EditTextActivity for a result with request code 2060 and the current text, and the returned
     * "Night" replaces the text. Delete removes the view and closes the panel, and the neon button
     * then adds a new default view. The first undo removes that new view, the second puts back the
     * same deleted one, and the third returns the edited text to "meron".
     */
    @Test
    public void dragEditTextDeleteAndAddAgain() {
        start();
        neonButton();
        CustomNeonView n = neon(0);
        drag(n, 100, 100, 300, 150);
        assertEquals(200f, n.getX(), 1f);
        undo(a);
        assertEquals(0f, n.getX(), 1f);
        redo(a);
        assertEquals(200f, n.getX(), 1f);
        // Two fingers pinch: moving them together leaves the text where it is.
        twoFingerMove(n);
        assertEquals(200f, n.getX(), 1f);

        n.findViewById(R.id.neon_text).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(2060, edit.requestCode);
        assertEquals("meron", edit.intent.getStringExtra("TEXT"));
        // receiveResult delivers the result to the editor as if the text screen had returned it
        // for the recorded request.
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("TEXT", "Night"));
        assertEquals("Night", n.getText());

        n.findViewById(R.id.neon_delete).performClick();
        assertEquals(0, a.getCustom_layout().getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.neonMainLayout).getVisibility());
        neonButton();
        assertNotSame(n, neon(0));
        assertEquals("meron", neon(0).getText());

        undo(a);
        undo(a);
        assertSame(n, neon(0));
        assertEquals(1, a.getCustom_layout().getChildCount());
        undo(a);
        assertEquals("meron", n.getText());
    }

    /**
     * NeonTextViewForStroke keeps one StaticLayout in its companion, shared by every instance.
     * After first and then second draw, it holds second's text "Night". After first's size changes
     * to 120 px and first draws again, it holds "meron" at size 120, so each draw rebuilds the
     * layout for the view being drawn. The 10 x 10 bitmap only gives the views somewhere to draw.
     */
    @Test
    public void eachStrokeIsLaidOutForItsOwnTextAndSize() {
        start();
        neonButton();
        NeonTextViewForStroke first = neon(0).findViewById(R.id.neon_stroke);
        NeonTextViewForStroke second = new NeonTextViewForStroke(a);
        second.setText("Night");
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        first.draw(canvas);
        second.draw(canvas);
        assertEquals("Night", NeonTextViewForStroke.Companion.getStaticLayout().getText().toString());
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, 120);
        first.draw(canvas);
        assertEquals("meron", NeonTextViewForStroke.Companion.getStaticLayout().getText().toString());
        assertEquals(120f, NeonTextViewForStroke.Companion.getStaticLayout().getPaint().getTextSize(), 0.01f);
    }
}
