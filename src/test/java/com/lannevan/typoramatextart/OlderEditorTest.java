package com.lannevan.typoramatextart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.await;
import static start.StartProgram.draw;
import static start.StartProgram.idle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.adapters.TemplatesCatSubAdapter;

import java.io.File;
import java.util.stream.IntStream;

import s3standin.S3StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderEditorTest {

    /** A corner of the canvas, which the background covers whatever its size. */
    private static int canvasPixel(Editor_Activity editor) {
        // Draws the background image view and samples pixel (1, 1), so the check does not depend
        // on the canvas size.
        return draw(editor.findViewById(R.id.bgImage)).getPixel(1, 1);
    }

    @Test
    public void presetColourAndBrightnessReachTheCanvasAndResetUndoesThem() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_Insta_Story).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("instagram_story", opened.getStringExtra("size"));

        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class, opened).setup().get();
        idle();
        View canvas = editor.findViewById(R.id.canvasLayout);
        // The "instagram_story" size gives a canvas of width over height 9/16, within 0.02.
        assertEquals(9 / 16f, canvas.getWidth() / (float) canvas.getHeight(), 0.02f);

        editor.findViewById(R.id.btnColor).performClick();
        idle();
        GridView colours = editor.findViewById(R.id.gridView);
        // Item 5's view is taken straight from the grid adapter and its mainLayout is clicked,
        // which turns the canvas grey 0xFF707070.
        colours.getAdapter().getView(5, null, colours).findViewById(R.id.mainLayout).performClick();
        idle();
        assertEquals(0xFF707070, canvasPixel(editor));

        editor.findViewById(R.id.btnSelectAdjustment).performClick();
        idle();
        SeekBar bar = editor.findViewById(R.id.adjustment_seekbar);
        // The brightness bar starts at 255. At 355 each channel of the grey rises from 0x70 to
        // 0xD4.
        assertEquals(255, bar.getProgress());
        bar.setProgress(355);
        assertEquals(0xFFD4D4D4, canvasPixel(editor));

        editor.findViewById(R.id.btnReset).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF707070, canvasPixel(editor));
        // What the bar sets after a reset is what the tab shows when it opens again.
        editor.findViewById(R.id.btnBrightness).performClick();
        // bar is the SeekBar found before the reset. Its progress of 300 must still show when the
        // adjustment tab is reopened.
        bar.setProgress(300);
        editor.findViewById(R.id.btnSelectAdjustment).performClick();
        idle();
        assertEquals(300, ((SeekBar) editor.findViewById(R.id.adjustment_seekbar)).getProgress());
    }

    @Test
    public void stockBackgroundIsDownloadedFromS3AndShownOnTheCanvas() throws Exception {
        S3StandInServer.start();
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class).setup().get();
        // A single row adapter is built and bound at position 0 outside any RecyclerView, so its
        // holder can be clicked directly.
        TemplatesCatSubAdapter row = new TemplatesCatSubAdapter(editor, "Nature", 10, false, "/TextArt/.Backgrounds/", true, R.layout.template_sub_cat_item);
        TemplatesCatSubAdapter.MyViewHolder holder = row.onCreateViewHolder(new FrameLayout(editor), 0);
        row.onBindViewHolder(holder, 0);
        // The thumbnail's download shares the adapter's path with a click, so it is let finish first.
        File thumb = new File(Environment.getExternalStorageDirectory(), "TextArt/.Backgrounds/BG-Thumbnail/Nature/1.png");
        long size = new File("stubs/s3/BG-Thumbnail/Nature/1.png").length();
        // Waiting until the thumbnail's length equals the stub file's length means the file has
        // been written completely.
        await(() -> thumb.length() == size);
        idle(); // the row drops clicks in the clock's first 200 ms
        holder.itemView.performClick();
        // The click downloads the full background into Backgrounds/Nature/1.png, and the canvas
        // pixel becomes 0xFF2E7D32.
        await(() -> canvasPixel(editor) == 0xFF2E7D32);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TextArt/.Backgrounds/Backgrounds/Nature/1.png").exists());
    }

    @Test
    public void overlayTabShowsEachSlotsOwnThumbnail() throws Exception {
        S3StandInServer.start();
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class).setup().get();
        idle();
        editor.findViewById(R.id.btnSelectOverlay).performClick();
        idle();
        RecyclerView grid = editor.findViewById(R.id.overlayGrid);
        // Each of adapter positions 1 to 4 must have a holder whose placeholder is hidden.
        await(() -> IntStream.rangeClosed(1, 4).mapToObj(grid::findViewHolderForAdapterPosition)
                .allMatch(h -> h != null && ((TemplatesCatSubAdapter.MyViewHolder) h).place_holder.getVisibility() == View.GONE));
    }

    @Test
    public void galleryListsEachDeviceImageOnceOnEveryVisit() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        // One image is in DCIM and one is under the app's own TextArt/.Backgrounds folder.
        for (String path : new String[]{"DCIM/a.jpg", "TextArt/.Backgrounds/1.png"}) {
            new File(sd, path).getParentFile().mkdirs();
            new File(sd, path).createNewFile();
        }
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class).setup().get();
        idle();
        for (int visit = 0; visit < 2; visit++) {
            editor.findViewById(R.id.btnGallery).performClick();
            idle();
            GridView grid = editor.findViewById(R.id.gridView);
            await(() -> grid.getAdapter() != null);
            // Two items on both visits means the app's own background is not listed and a second
            // visit does not add DCIM/a.jpg again.
            assertEquals(2, grid.getAdapter().getCount()); // the albums tile and DCIM/a.jpg
        }
    }

    @Test
    public void filterFromTheFiltersTabChangesTheColourCanvas() {
        Intent intent = new Intent().putExtra("color", "3060c0");
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class, intent).setup().get();
        idle();
        // The "color" extra 3060c0 paints the canvas 0xFF3060C0.
        assertEquals(0xFF3060C0, canvasPixel(editor));
        editor.findViewById(R.id.btnSelectFilters).performClick();
        idle();
        RecyclerView thumbs = editor.findViewById(R.id.thumbListView);
        // A fresh holder is bound at filter position 1, and clicking its thumbnail must change the
        // canvas colour.
        RecyclerView.ViewHolder holder = thumbs.getAdapter().onCreateViewHolder(thumbs, 0);
        thumbs.getAdapter().onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.thumbnail).performClick();
        assertNotEquals(0xFF3060C0, canvasPixel(editor));
    }
}
