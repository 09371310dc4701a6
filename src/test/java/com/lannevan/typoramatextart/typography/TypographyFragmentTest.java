/*
 * Hosts TypographyFragment in a plain FragmentActivity, under a 400 by 400 RelativeLayout canvas.
 * The callback adds each sticker the fragment hands over to that canvas unless the sticker is
 * already attached. host() resets the static template and style positions, DataHolder's editor
 * size and StickerView's default size, since these persist between tests. Helpers click options
 * and list rows, read the sticker's text lines and final bitmap, send single-pointer touches and
 * count opaque pixels. Each test drives one feature and judges it from view properties or from
 * pixels.
 */
package com.lannevan.typoramatextart.typography;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.R;
import com.lannevan.typoramatextart.typography.util.Constants;
import com.syrerix.thumbnilmaker.ext.ViewKt;
import com.syrerix.thumbnilmaker.typography.DataHolder;
import com.syrerix.thumbnilmaker.typography.adapter.TypoSubOptionsAdapter;
import com.syrerix.thumbnilmaker.typography.view.StickerView;
import com.syrerix.thumbnilmaker.typography.view.TextTemplatesView;
import com.syrerix.thumbnilmaker.typography.view.TypographyStickerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypographyFragmentTest {
    private TypographyFragment fragment;
    private RelativeLayout canvas;

    @Before
    public void host() {
        // Each test starts at template 0, style 0, whatever an earlier test left behind.
        Constants.CUURENT_TEMPLATE_POS = 0;
        Constants.CUURENT_STYLE_POS = 0;
        DataHolder.INSTANCE.setEditorWidth(400);
        DataHolder.INSTANCE.setEditorHeight(400);
        // A default sticker of 364 fits inside the 400 px editor size set just above.
        StickerView.Companion.setDEFAULT_WIDTH(364);
        StickerView.Companion.setDEFAULT_HEIGHT(364);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        canvas = new RelativeLayout(activity);
        root.addView(canvas, new LinearLayout.LayoutParams(400, 400));
        FrameLayout panel = new FrameLayout(activity);
        panel.setId(View.generateViewId());
        root.addView(panel);
        activity.setContentView(root);
        fragment = TypographyFragment.Companion.newInstance();
        // addView throws for a child that already has a parent, so a sticker handed over again is
        // not added a second time.
        fragment.setCallbacks(sticker -> { if (sticker.getParent() == null) canvas.addView(sticker); });
        // commitNow attaches the fragment at once, so requireView works right afterwards.
        activity.getSupportFragmentManager().beginTransaction().add(panel.getId(), fragment).commitNow();
        idle(100);
    }

    /**
     * Advances the main looper's clock by ms and runs everything due in that time, including
     * delayed posts.
     */
    private void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * The current option's panel is the container's only child and is replaced when the option
     * changes.
     */
    private View panel() { return ((ViewGroup) fragment.requireView().findViewById(R.id.container)).getChildAt(0); }

    private RecyclerView options() { return fragment.requireView().findViewById(R.id.recyclerView_typography); }

    private void option(int position) {
        options().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private void tapItem(View panel, int listId, int position) {
        RecyclerView list = panel.findViewById(listId);
        // The list is measured and laid out by hand, 2000 px wide, so its rows have holders
        // without a full layout pass.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Three seconds lets the sticker's entry animation finish before the test reads it.
        idle(3000);
    }

    private TypographyStickerView sticker() { return (TypographyStickerView) canvas.getChildAt(0); }

    private TextView line(int i) { return (TextView) ((ViewGroup) sticker().findViewById(R.id.containerLayout)).getChildAt(i); }

    private Bitmap finalImage() { return ((BitmapDrawable) ((ImageView) sticker().findViewById(R.id.finalImageView)).getDrawable()).getBitmap(); }

    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private int ink(Bitmap b) {
        int n = 0;
        // Samples every second pixel in each direction and counts those more than half opaque; a
        // 100 by 100 bitmap counts at most 50 × 50 = 2500.
        for (int y = 0; y < b.getHeight(); y += 2) for (int x = 0; x < b.getWidth(); x += 2) if (Color.alpha(b.getPixel(x, y)) > 128) n++;
        return n;
    }

    /**
     * Scans columns from the chosen edge, each one top to bottom, and returns the first pixel
     * whose alpha is over 200, made fully opaque. A found pixel therefore always has alpha 0xFF,
     * so 0 can only mean that no such pixel exists.
     */
    private int firstInk(Bitmap b, boolean fromLeft) {
        for (int i = 0; i < b.getWidth(); i++) {
            int x = fromLeft ? i : b.getWidth() - 1 - i;
            for (int y = 0; y < b.getHeight(); y++) if (Color.alpha(b.getPixel(x, y)) > 200) return b.getPixel(x, y) | 0xFF000000;
        }
        return 0;
    }

    @Test
    public void templateWithTextIsColouredShadowedGradedErasedTurnedAndDeleted() {
        tapItem(panel(), R.id.recyclerView2, 0);
        // The edit result is passed straight to the fragment, and the newline splits the text into
        // two lines.
        fragment.onActivityResult(TypographyFragment.RC_EDIT_TEXT, Activity.RESULT_OK, new Intent().putExtra("TEXT", "HELLO\nWORLD"));
        idle(3000);
        assertEquals(1, canvas.getChildCount());
        assertEquals("WORLD", line(1).getText().toString());
        assertFalse(sticker().isAnimating());

        option(1);
        tapItem(panel(), R.id.recyclerView, 3);
        int red = ContextCompat.getColor(canvas.getContext(), R.color.md_red_A200);
        assertEquals(red, line(0).getCurrentTextColor());
        // The leftmost ink of the final image is red too, so the bitmap is redrawn along with the
        // TextViews.
        assertEquals(red, firstInk(finalImage(), true));

        option(2);
        tapItem(panel(), R.id.recyclerView_shadow, 1);
        ((SeekBar) panel().findViewById(R.id.xSeekbar)).setProgress(80);
        idle(100);
        assertEquals(30f, line(0).getShadowDx(), 0f);
        assertEquals(0xFF000000, line(0).getShadowColor());

        option(3);
        panel().findViewById(R.id.check_box).performClick();
        panel().findViewById(R.id.startBtn).performClick();
        // The picker dialog's view is laid out at 360 by 100, so the release at (240, 50) lands
        // inside it and picks a colour.
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.color_picker_view);
        picker.layout(0, 0, 360, 100);
        touch(picker, MotionEvent.ACTION_UP, 240, 50);
        idle(500);
        // The gradient fills the glyphs alone; the rest of the content keeps its colours.
        Bitmap glyphs = ((BitmapDrawable) ((ImageView) sticker().findViewById(R.id.gradientImageView)).getDrawable()).getBitmap();
        // The gradient bitmap holds no more ink than the whole final image.
        assertTrue(ink(glyphs) <= ink(finalImage()));
        int left = firstInk(finalImage(), true);
        // The left edge starts bluish and the right edge of the glyphs ends reddish.
        assertTrue(Color.red(left) < 10 && Color.blue(left) > 240);
        int right = firstInk(glyphs, false);
        assertTrue(Color.red(right) > 240 && Color.blue(right) < 150);

        option(4);
        ((SeekBar) panel().findViewById(R.id.sizeSeekBar)).setProgress(30);
        int before = ink(finalImage());
        // With the eraser at size 30, a stroke along y = 80 from x 40 to 300 must remove over a
        // tenth of the ink; for example, 2000 sampled pixels must fall below 1800.
        touch(sticker(), MotionEvent.ACTION_DOWN, 40, 80);
        for (int x = 60; x <= 300; x += 20) touch(sticker(), MotionEvent.ACTION_MOVE, x, 80);
        touch(sticker(), MotionEvent.ACTION_UP, 300, 80);
        idle(500);
        assertTrue(ink(finalImage()) < before * 9 / 10);

        option(5);
        touch(sticker(), MotionEvent.ACTION_DOWN, 100, 100);
        for (int x = 110; x <= 150; x += 10) touch(sticker(), MotionEvent.ACTION_MOVE, x, 100);
        ImageView image = sticker().findViewById(R.id.finalImageView);
        // A 50 px horizontal move (100 to 150) turns the image 5 degrees about Y, and None turns
        // it back to 0.
        assertEquals(5f, image.getRotationY(), 0f);
        panel().findViewById(R.id.noneBtn).performClick();
        assertEquals(0f, image.getRotationY(), 0f);

        TypographyStickerView sticker = sticker();
        sticker.findViewById(R.id.btnDelete).performClick();
        idle(100);
        assertEquals(0, canvas.getChildCount());
        // After deletion, the panel falls back to the templates with option 0 selected, and option
        // 1 stays refused while no sticker exists.
        assertTrue(sticker.isDeleted());
        assertTrue(panel() instanceof TextTemplatesView);
        assertEquals(0, ((TypoSubOptionsAdapter) options().getAdapter()).getSelected());
        option(1);
        assertTrue(panel() instanceof TextTemplatesView);
    }

    @Test
    public void optionsNeedATemplateFirst() {
        // With no sticker, any other option shows a toast and leaves the templates panel and
        // option 0 selected.
        option(1);
        assertEquals("Select a template first", ShadowToast.getTextOfLatestToast());
        assertTrue(panel() instanceof TextTemplatesView);
        assertEquals(0, ((TypoSubOptionsAdapter) options().getAdapter()).getSelected());
    }

    private int inset() {
        // The left margin of containerLayout, used to tell styles apart.
        return ((ViewGroup.MarginLayoutParams) sticker().findViewById(R.id.containerLayout).getLayoutParams()).leftMargin;
    }

    @Test
    public void tappingATemplateAgainStepsToItsNextStyle() {
        // Each further tap on the same template moves to its next style: style 2 keeps the first
        // style's inset, and the one after widens it. Tapping another template starts again at
        // style 1.
        tapItem(panel(), R.id.recyclerView2, 1);
        int first = inset();
        tapItem(panel(), R.id.recyclerView2, 1);
        assertEquals(2, sticker().getTemplate().getStyleIndex());
        assertEquals(first, inset());
        tapItem(panel(), R.id.recyclerView2, 1);
        assertTrue(inset() > first);
        tapItem(panel(), R.id.recyclerView2, 0);
        assertEquals(1, sticker().getTemplate().getStyleIndex());
    }

    @Test
    public void aTurnedStickerGrowsAlongItsOwnHeight() {
        tapItem(panel(), R.id.recyclerView2, 0);
        TypographyStickerView sticker = sticker();
        // With the sticker turned 90 degrees, a 50 px drag of the scale handle to the left must
        // add 50 to its height.
        sticker.setRotation(90f);
        View scale = sticker.findViewById(R.id.btnScale);
        int height = sticker.getHeight();
        // Turned a quarter clockwise, the sticker's height runs to the screen's left.
        touch(scale, MotionEvent.ACTION_DOWN, 200, 200);
        touch(scale, MotionEvent.ACTION_MOVE, 150, 200);
        assertEquals(height + 50, sticker.getStickerHeight());
    }

    @Test
    public void belowApi21HideHidesAndShowShows() {
        View view = new View(canvas.getContext());
        int sdk = Build.VERSION.SDK_INT;
        // The SDK level is lowered through reflection to reach the pre-21 branch of animHide and
        // animShow, and the finally block restores it for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            ViewKt.animHide(view);
            assertEquals(View.INVISIBLE, view.getVisibility());
            ViewKt.animShow(view, 4);
            assertEquals(View.VISIBLE, view.getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
