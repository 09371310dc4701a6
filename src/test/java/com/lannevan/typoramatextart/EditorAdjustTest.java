/*
 * Tests the editor's background adjustments, filters and overlays by drawing its canvas to a
 * bitmap and reading pixels on either side of a known seam. open() writes a 200 x 200 PNG split
 * into a LEFT half and a RIGHT half and starts the editor on it. panel() opens a tool panel,
 * drag() and tap() act on its controls, and px() reads back the result. Pixel x 150 lies deep in
 * the LEFT half, while x 290 lies just short of the seam at 300, where blur mixes in RIGHT. Each
 * test checks a change, then steps through undo and redo from StartProgram.
 */
package com.lannevan.typoramatextart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.awaitDismissed;
import static start.StartProgram.click;
import static start.StartProgram.draw;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.redo;
import static start.StartProgram.undo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.s3.TextureUtils;

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.text.on.photo.quotes.creator.R;
import com.zomato.photofilters.FilterPack;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import s3standin.S3StandInServer;
import state.SelectionState;

/** Editor adjustments, filters and overlays, through PresetActivity as the chooser starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorAdjustTest {
    /**
     * The two colours differ in every channel, so a brightness shift, a grey-out or a blur across
     * the seam shows up in each of red, green and blue.
     */
    private static final int LEFT = Color.rgb(60, 90, 120);
    private static final int RIGHT = Color.rgb(200, 160, 100);

    /** The chooser's intent for a downloaded background: left half LEFT, right half RIGHT. */
    private static PresetActivity open() throws Exception {
        // The file goes under the texture directory, in the folder of a downloaded background.
        // Parent folders are made first because FileOutputStream does not create them.
        File file = new File(TextureUtils.getOrCreateTextureDir(RuntimeEnvironment.getApplication()) + "TextArt/.Backgrounds/Backgrounds/Nature/1.png");
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // RIGHT fills the whole bitmap and LEFT then covers x 0 to 100, so the seam falls at half
        // the width. On the 600 px canvas that seam lands at x 300.
        new Canvas(b).drawColor(RIGHT);
        Paint paint = new Paint();
        paint.setColor(LEFT);
        new Canvas(b).drawRect(0, 0, 100, 200, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the canvas later shows the exact LEFT and RIGHT values the
            // assertions compare against.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return openEditor("imageUri", file.getPath());
    }

    /** The canvas pixel at x px from the left, halfway down (the canvas is 600 px wide). */
    private static int px(PresetActivity a, int x) {
        // Pending main-looper work runs first, so layout and any change posted by the last action
        // reach the canvas before it is drawn.
        idle();
        Bitmap b = draw(a.findViewById(R.id.aspect_ratio_layoutNew));
        return b.getPixel(x, b.getHeight() / 2);
    }

    /**
     * Opens the background tools, then the given sub-panel. Idling before and after lets the
     * editor finish showing and hiding its layouts, so the target views exist when they are used.
     */
    private static void panel(PresetActivity a, int button) {
        idle();
        a.findViewById(R.id.backgrImgClick).performClick();
        a.findViewById(button).performClick();
        idle();
    }

    /**
     * Wraps the progress change in start and stop tracking calls, as a finger would. This matters
     * because the blur bar, as the first test notes, takes effect on release.
     */
    private static void drag(PresetActivity a, int bar, int progress) {
        SeekBar seekBar = a.findViewById(bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onStopTrackingTouch(seekBar);
    }

    /**
     * Clicks the named child view inside the item rather than the item view.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so only
     * laid-out positions can be tapped.
     */
    private static void tap(PresetActivity a, int list, int item, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(item).performClick();
    }

    /**
     * Brightness sits on a 0 to 510 bar whose reset value is 255, so 355 adds 100 to each channel:
     * LEFT (60, 90, 120) becomes (160, 190, 220). Blur level 10 then smears RIGHT into x 290,
     * giving a red between the halves' 60 and 200. Undo steps back in reverse order: the first
     * undo removes the blur layer and keeps the brightness, the second restores LEFT, and redo
     * brings the brightness back.
     */
    @Test
    public void brightnessAndBlurChangeTheCanvasAndUndoRestoresIt() throws Exception {
        PresetActivity a = open();
        assertEquals(LEFT, px(a, 150));
        assertEquals(LEFT, px(a, 290));
        panel(a, R.id.adjustmntimg);
        drag(a, R.id.brightnessSeekbarNew, 355);
        assertEquals(Color.rgb(160, 190, 220), px(a, 150));

        // The blur button turns the brightness bar into the blur bar (0..15); release applies it.
        click(a, R.id.blurBtn);
        assertEquals(15, ((SeekBar) a.findViewById(R.id.brightnessSeekbarNew)).getMax());
        drag(a, R.id.brightnessSeekbarNew, 10);
        assertEquals(View.VISIBLE, a.findViewById(R.id.blured_layoutNew).getVisibility());
        int edge = Color.red(px(a, 290));
        assertTrue(edge > 60 && edge < 200);

        undo(a);
        assertEquals(View.GONE, a.findViewById(R.id.blured_layoutNew).getVisibility());
        assertEquals(Color.rgb(160, 190, 220), px(a, 150));
        undo(a);
        assertEquals(LEFT, px(a, 150));
        redo(a);
        assertEquals(Color.rgb(160, 190, 220), px(a, 150));
    }

    /**
     * Saturation 0 turns LEFT grey, so its red and blue match. After contrast and blur are
     * applied, reset must restore both pixels and hide the blur layer. It must also return the
     * shared seek bar from its 0 to 15 blur range to the 0 to 510 brightness range at 255. The
     * back button then closes the background panel and shows its opening button again.
     */
    @Test
    public void saturationRedoesAndResetPutsEverythingBack() throws Exception {
        PresetActivity a = open();
        panel(a, R.id.adjustmntimg);
        click(a, R.id.saturationBtn);
        drag(a, R.id.saturationSeekbarNew, 0);
        int grey = px(a, 150);
        assertEquals(Color.red(grey), Color.blue(grey));
        undo(a);
        assertEquals(LEFT, px(a, 150));
        redo(a);
        assertEquals(grey, px(a, 150));

        panel(a, R.id.adjustmntimg);
        click(a, R.id.contrastBtn);
        drag(a, R.id.contrastSeekbarNew, 20);
        assertNotEquals(LEFT, px(a, 150));
        click(a, R.id.blurBtn);
        drag(a, R.id.brightnessSeekbarNew, 12);
        assertNotEquals(LEFT, px(a, 290));
        click(a, R.id.resetBtn);
        assertEquals(LEFT, px(a, 150));
        assertEquals(LEFT, px(a, 290));
        assertEquals(View.GONE, a.findViewById(R.id.blured_layoutNew).getVisibility());
        SeekBar brightness = a.findViewById(R.id.brightnessSeekbarNew);
        assertEquals(510, brightness.getMax());
        assertEquals(255, brightness.getProgress());
        click(a, R.id.backgroundBack);
        assertEquals(View.GONE, a.findViewById(R.id.backgroundsMainLayout).getVisibility());
        assertTrue(a.findViewById(R.id.backgrImgClick).isShown());
    }

    /**
     * Thumbnail position 1 gives the first filter of FilterPack. The left half of the canvas is a
     * single colour, so running that filter on one LEFT pixel gives the colour the canvas should
     * show at x 150. Undo returns to LEFT and redo brings the filtered colour back.
     */
    @Test
    public void aTappedFilterIsAppliedAndUndone() throws Exception {
        // The field is static, so it is set before the editor opens rather than left at whatever
        // value it holds.
        SelectionState.selectedPosition = 0;
        PresetActivity a = open();
        panel(a, R.id.filtersimg);
        tap(a, R.id.thumbListView, R.id.thumbnail, 1);
        // A second tap on the chosen thumbnail picks nothing, so one undo goes back to the photo.
        tap(a, R.id.thumbListView, R.id.thumbnail, 1);
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        one.setPixel(0, 0, LEFT);
        int struck = FilterPack.getFilterPack(a).get(0).processFilter(one).getPixel(0, 0);
        assertNotEquals(LEFT, struck);
        assertEquals(struck, px(a, 150));
        undo(a);
        assertEquals(LEFT, px(a, 150));
        redo(a);
        assertEquals(struck, px(a, 150));
    }

    @Test
    public void aFilterOnAColourBackgroundLeavesTheColour() {
        SelectionState.selectedPosition = 0;
        PresetActivity a = openEditor("color", "3366CC");
        // The hex string 3366CC gives red 0x33, green 0x66 and blue 0xCC on the canvas, and
        // applying a filter must leave that colour unchanged.
        assertEquals(Color.rgb(0x33, 0x66, 0xCC), px(a, 150));
        panel(a, R.id.filtersimg);
        tap(a, R.id.thumbListView, R.id.thumbnail, 1);
        assertEquals(Color.rgb(0x33, 0x66, 0xCC), px(a, 150));
    }

    /**
     * S3StandInServer is started before the editor opens, and the dismissal of the progress dialog
     * marks the end of the download. Lowering the overlay to 40 lets more background through and
     * raises green. Undo returns the alpha to 1, with green within one step of rounding.
     */
    @Test
    public void anOverlayIsDownloadedShownAndFaded() throws Exception {
        S3StandInServer.start();
        PresetActivity a = open();
        panel(a, R.id.overlayimg);
        tap(a, R.id.overlayGrid, R.id.placeHolder, 0);
        awaitDismissed(ShadowDialog.getLatestDialog());
        assertTrue(new File(TextureUtils.getOrCreateTextureDir(a) + "/TextArt/Overlays/1.png").exists());
        ImageView overlay = a.findViewById(R.id.touchOverImageViewNew);
        assertNotNull(overlay.getDrawable());
        int shown = px(a, 150);
        assertNotEquals(LEFT, shown);

        drag(a, R.id.overlay_appearance_seekbar, 40);
        assertEquals(0.4f, overlay.getAlpha(), 0.001f);
        int faded = px(a, 150);
        assertTrue(Color.green(faded) > Color.green(shown));
        undo(a);
        assertEquals(1f, overlay.getAlpha(), 0.001f);
        assertEquals(Color.green(shown), Color.green(px(a, 150)), 1);
    }

    @Test
    public void aFailedOverlayDownloadShowsNothing() throws Exception {
        S3StandInServer.start();
        // A file where the overlay folder belongs: the download cannot be stored.
        File folder = new File(TextureUtils.getOrCreateTextureDir(RuntimeEnvironment.getApplication()) + "/TextArt/Overlays");
        folder.getParentFile().mkdirs();
        // createNewFile returns false when something already exists, so this assertion also shows
        // the path started empty. With a plain file at the folder's path, the overlay cannot be
        // stored beneath it.
        assertTrue(folder.createNewFile());
        PresetActivity a = open();
        panel(a, R.id.overlayimg);
        tap(a, R.id.overlayGrid, R.id.placeHolder, 0);
        // The progress dialog still appears and is dismissed when the download fails. Afterwards
        // there is no overlay drawable, the canvas keeps LEFT, and moving the opacity bar only
        // shows the warning toast.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        awaitDismissed(progress);
        assertNull(((ImageView) a.findViewById(R.id.touchOverImageViewNew)).getDrawable());
        assertEquals(LEFT, px(a, 150));
        drag(a, R.id.overlay_appearance_seekbar, 30);
        assertEquals(a.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
    }
}
