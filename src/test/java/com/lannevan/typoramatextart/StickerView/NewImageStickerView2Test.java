/*
 * Tests the image sticker view on a 1080 by 1920 RelativeLayout. A drag on the body moves the
 * sticker and reports it through clickDown, the flip button mirrors the image, the scale and
 * rotate handles react to drags, and a percentage sets the width. place() builds a fresh activity,
 * sticker and layout before each test, and tapped records the view passed to clickDown.
 */
package com.lannevan.typoramatextart.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static start.StartProgram.drag;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewImageStickerView2Test {
    private RelativeLayout canvas;
    private NewImageStickerView2 sticker;
    private View tapped;

    @Before
    public void place() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new RelativeLayout(activity);
        activity.setContentView(canvas);
        sticker = new NewImageStickerView2(activity, new NewImageStickerView2.StickerCallback() {
            @Override public void clickDown(View view) { tapped = view; }
            @Override public void deleteClick() { }
        });
        canvas.addView(sticker);
        // A measure and layout pass gives the sticker a size and position before any drag.
        layout();
    }

    private void layout() {
        canvas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 1080, 1920);
    }

    @Test
    public void dragMovesTheStickerReportsTheTapAndShowsAllHandles() {
        sticker.setControlItemsHidden(true);
        // Dragging from (100, 100) to (150, 130) moves the sticker by (50, 30) from the origin.
        drag(sticker, 100, 100, 150, 130);
        assertEquals(50f, sticker.getX(), 0f);
        assertEquals(30f, sticker.getY(), 0f);
        assertSame(sticker, tapped);
        // The controls were hidden before the drag, and the touch shows them again.
        assertEquals(View.VISIBLE, sticker.flipButton.getVisibility());
        sticker.flipButton.performClick();
        // Each flip negates the image's scaleX: 1 becomes -1, then 1 again.
        assertEquals(-1f, sticker.getImageView().getScaleX(), 0f);
        sticker.flipButton.performClick();
        assertEquals(1f, sticker.getImageView().getScaleX(), 0f);
    }

    @Test
    public void scaleHandleGrowsAlongTheRotatedAxes() {
        sticker.setRotation(45);
        // The drag is 100 px along the screen's x axis while the sticker is rotated 45 degrees.
        drag(sticker.scaleButton, 500, 500, 600, 500);
        // A 100 px drag at 45 degrees to the sticker: 70 px along each axis, twice over.
        assertEquals(440, sticker.getLayoutParams().width);
        assertEquals(160, sticker.getLayoutParams().height);
    }

    @Test
    public void rotateHandleTurnsAroundTheCentre() {
        int[] at = new int[2];
        canvas.getLocationOnScreen(at);
        // The drag runs from (250, 150) to (150, 50) relative to the canvas on screen, which turns
        // the sticker to 270 degrees.
        drag(sticker.rotateButton, at[0] + 250, at[1] + 150, at[0] + 150, at[1] + 50);
        assertEquals(270f, sticker.getRotation(), 0f);
    }

    @Test
    public void sizeByPercentageScalesTheStickersWidth() {
        sticker.setWidthHeightLogoByPercentage(50);
        // At 50 percent, the width becomes 150 px.
        assertEquals(150, sticker.getLayoutParams().width);
    }
}
