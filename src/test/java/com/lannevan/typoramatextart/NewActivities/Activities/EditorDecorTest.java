/*
 * Exercises the editor's decoration tools with a plain colour background: stickers downloaded and
 * placed, typos recoloured from swatches and the palette, frames and borders from cached files,
 * premium locks, the offline path, and the layers list. Before each test, open() starts
 * S3StandInServer and opens a fresh editor, then keeps its canvas layout. The helpers tap controls
 * by label, click list tiles, and read placed items back as canvas children in the order they were
 * added. Each check pairs panel visibility, a bitmap's centre pixel or the undo stack size with
 * the undo that should reverse it.
 */
package com.lannevan.typoramatextart.NewActivities.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.awaitDismissed;
import static start.StartProgram.centre;
import static start.StartProgram.click;
import static start.StartProgram.drag;
import static start.StartProgram.draw;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.redo;
import static start.StartProgram.shot;
import static start.StartProgram.tapAt;
import static start.StartProgram.tapButton;
import static start.StartProgram.undo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.s3.TextureUtils;

import com.lannevan.typoramatextart.PremiumActivity;
import com.lannevan.typoramatextart.StickerView.NewImageStickerView2;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import s3standin.S3StandInServer;

/** Typos, stickers, frames and borders, and the layers list, in the editor as the chooser opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorDecorTest {
    private PresetActivity editor;
    /**
     * The editor's custom layout; every placed typo, sticker, frame or border is added as a child,
     * so index 0 is the first item placed.
     */
    private RelativeLayout canvas;

    @Before
    public void open() throws Exception {
        // Started first so it is already running when the editor opens.
        S3StandInServer.start();
        // Extras are passed as key and value pairs; a colour extra gives a flat background, so an
        // image drawn over it shows up in pixel checks.
        editor = openEditor("color", "e2e2e2");
        canvas = editor.getCustom_layout();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private void tap(String word) {
        // Searches from the window's root view, so the labelled control can sit in any panel that
        // is currently shown.
        tapButton(editor.getWindow().getDecorView(), word);
    }

    private void tile(RecyclerView list, int position) {
        // RecyclerView only has holders for laid-out rows, so this idle must come first; without
        // it findViewHolderForAdapterPosition returns null and the next line throws.
        idle();
        // The click goes to the row's placeHolder view, not the row itself; the idle after it lets
        // posted work such as the download dialog or the placement run.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.placeHolder).performClick();
        idle();
    }

    private RecyclerView stickerPage() {
        tap("Stickers");
        // Takes the pager's first child as the sticker grid, which relies on page 0 having been
        // created by the time the tab opens.
        return (RecyclerView) ((ViewPager) view(R.id.bg_viewPager)).getChildAt(0);
    }

    private static int shown(NewImageStickerView2 sticker) {
        // Compares a single centre pixel, which is enough to tell two different images apart.
        return centre(draw(sticker.getImageView()));
    }

    private NewImageStickerView2 sticker(int i) {
        // The cast holds only while every canvas child is a NewImageStickerView2.
        return (NewImageStickerView2) canvas.getChildAt(i);
    }

    /** Puts the S3 object where the typo list looks for a downloaded copy, so a tap places it at once. */
    private void cached(String key, String local) throws Exception {
        // For example, a local of "Frams/2.png" gives <texture dir>/TextArt/Frams/2.png.
        File file = new File(TextureUtils.getOrCreateTextureDir(editor) + "/TextArt/" + local);
        file.getParentFile().mkdirs();
        // Files.copy without REPLACE_EXISTING throws if the target already exists, so each local
        // path can be cached only once per test.
        Files.copy(new File("stubs/s3/" + key).toPath(), file.toPath());
    }

    @Test
    public void aStickerIsDownloadedPlacedFadedLockedAndDeleted() throws Exception {
        tile(stickerPage(), 0);
        // Tapping an uncached sticker shows a dialog while it downloads; the sticker is only
        // checked after that dialog has closed.
        awaitDismissed(ShadowDialog.getLatestDialog());
        assertEquals(1, canvas.getChildCount());
        NewImageStickerView2 sticker = sticker(0);
        // Across these tests the typoSticker tag is "1" for a typo, "2" for a sticker, "3" for a
        // frame and "4" for a border.
        assertEquals("2", sticker.getImageView().getTag(R.id.typoSticker));
        assertEquals(centre(BitmapFactory.decodeFile("stubs/s3/Stickers/Birthday/1.png")), shown(sticker));
        assertEquals(View.VISIBLE, view(R.id.editorStickerLayout).getVisibility());
        // Placing the sticker replaces the picker with the placed sticker's own panel.
        assertEquals(View.GONE, view(R.id.sticker_main_container).getVisibility());
        shot(editor, "decor-1-sticker");

        SeekBar bar = (SeekBar) view(R.id.stickerOpacitySeekbar);
        // Drags the thumb from the right end to 40 percent of the width. Progress matches the
        // image alpha, which is 255 when unfaded, so the thumb should land near 0.4 × 255 ≈ 102.
        // The 50 to 150 window leaves room for thumb padding.
        drag(bar, bar.getWidth() - 1, bar.getHeight() / 2f, bar.getWidth() * 0.4f, bar.getHeight() / 2f);
        int faded = bar.getProgress();
        assertTrue(faded > 50 && faded < 150);
        assertEquals(faded, sticker.getImageView().getImageAlpha());
        // The label shows the raw progress value, not a value scaled to 100.
        assertEquals(String.valueOf(faded), ((android.widget.TextView) view(R.id.stickersOPPercent)).getText().toString());
        undo(editor);
        // One undo restores the full 255, so the whole drag is recorded as a single step.
        assertEquals(255, sticker.getImageView().getImageAlpha());
        redo(editor);
        assertEquals(faded, sticker.getImageView().getImageAlpha());

        // Back from the placed sticker's panel to the picker
        tile(stickerPage(), 1);
        // Placing a second sticker opens its panel again; Done must then return to the picker, not
        // close everything.
        awaitDismissed(ShadowDialog.getLatestDialog());
        view(R.id.stickerOpacityDone).performClick();
        assertEquals(View.VISIBLE, view(R.id.sticker_main_container).getVisibility());
        tap("Back");
        assertEquals(View.GONE, view(R.id.sticker_main_container).getVisibility());

        // A locked sticker opens no panel, stays put and is not deleted.
        tapAt(sticker, 150, 150);
        assertEquals(View.VISIBLE, view(R.id.editorStickerLayout).getVisibility());
        sticker.lockButton.performClick();
        float x = sticker.getX();
        drag(sticker, 150, 150, 200, 150);
        assertEquals(x, sticker.getX(), 0f);
        // Once the sticker is locked and the drag is done, the panel is no longer shown.
        assertEquals(View.GONE, view(R.id.editorStickerLayout).getVisibility());
        sticker.deleteButton.performClick();
        // The delete button is ignored while the sticker is locked, so it is still attached to the
        // canvas.
        assertSame(canvas, sticker.getParent());

        // Unlocked, a touch opens its panel again and the delete closes it.
        sticker.lockButton.performClick();
        tapAt(sticker, 150, 150);
        assertEquals(View.VISIBLE, view(R.id.editorStickerLayout).getVisibility());
        sticker.deleteButton.performClick();
        assertNull(sticker.getParent());
        assertEquals(View.GONE, view(R.id.editorStickerLayout).getVisibility());
    }

    @Test
    public void aTypoTakesASwatchAndAPaletteColourEachWithOneUndoStep() throws Exception {
        tap("Typo");
        assertEquals(View.VISIBLE, view(R.id.typographyMainLayout).getVisibility());
        RecyclerView typos = (RecyclerView) view(R.id.typoRecycler);
        // The typo list is expected to hold exactly 20 entries.
        assertEquals(20, typos.getAdapter().getItemCount());
        tile(typos, 0);
        awaitDismissed(ShadowDialog.getLatestDialog());
        NewImageStickerView2 typo = sticker(0);
        assertEquals("1", typo.getImageView().getTag(R.id.typoSticker));
        // Checked first so that the later pink result proves the swatch changed the colour.
        assertNotEquals(0xFFE61CA0, shown(typo));

        click(editor, R.id.typoColorimg);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) view(R.id.colorsroundLayout)).getChildAt(0);
        // The third swatch in the first row of the colour strip gives the pink checked below.
        swatches.getChildAt(2).performClick();
        int pink = 0xFFE61CA0;
        assertEquals(pink, shown(typo));

        tap("More");
        assertEquals(View.VISIBLE, view(R.id.tooltipcolorpicker).getVisibility());
        ViewGroup palette = (ViewGroup) view(R.id.customPaletteViewText);
        // The stack size is recorded here so the palette pick can be shown to add exactly one
        // entry.
        int steps = editor.getUndoManager().getUndoStack().size();
        ((ViewGroup) ((ViewGroup) palette.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        int red = editor.getColor(R.color.md_red_500);
        assertEquals(red, shown(typo));
        assertEquals(steps + 1, editor.getUndoManager().getUndoStack().size());
        tap("Done");
        assertEquals(View.GONE, view(R.id.tooltipcolorpicker).getVisibility());
        // Done returns to the typo's bottom bar, not to the main toolbar.
        assertEquals(View.VISIBLE, view(R.id.bottomTypo).getVisibility());
        shot(editor, "decor-2-typo");

        // The three undos reverse the steps in order: the palette red goes back to pink, the
        // swatch pink goes back to the typo's own colour, and finally the placement itself is
        // removed.
        undo(editor);
        assertEquals(pink, shown(typo));
        undo(editor);
        assertNotEquals(pink, shown(typo));
        undo(editor);
        assertEquals(0, canvas.getChildCount());
    }

    @Test
    public void framesAndBordersArePlacedFromTheirListsAndClosed() throws Exception {
        // Caching both images first means the tiles place at once, with no download dialog to wait
        // for.
        cached("Decoration/Frams/frambg/2.png", "Frams/2.png");
        cached("Decoration/Borders/bordersbg/1.png", "Borders/1.png");
        tap("Decor");
        // Frame tile 1 corresponds to frambg/2.png, as the pixel check below confirms.
        tile((RecyclerView) view(R.id.framRecycler), 1);
        assertEquals("3", sticker(0).getImageView().getTag(R.id.typoSticker));
        assertEquals(centre(BitmapFactory.decodeFile("stubs/s3/Decoration/Frams/frambg/2.png")), shown(sticker(0)));
        assertEquals(View.VISIBLE, view(R.id.decorColorOpL).getVisibility());
        // After placement the colour and opacity bar replaces the frame list.
        assertEquals(View.GONE, view(R.id.decorOpenBotomL).getVisibility());

        click(editor, R.id.decorListImg);
        assertEquals(View.VISIBLE, view(R.id.decorOpenBotomL).getVisibility());
        // Switches the reopened list to the borders tab; border tile 0 matches the cached
        // Borders/1.png.
        click(editor, R.id.borderstxtImag);
        tile((RecyclerView) view(R.id.bordersRecycler), 0);
        assertEquals("4", sticker(1).getImageView().getTag(R.id.typoSticker));
        shot(editor, "decor-3-frame");

        click(editor, R.id.decorBack);
        assertEquals(View.GONE, view(R.id.decorationBottomLayout).getVisibility());
        // Leaving decoration returns to the add-text bar.
        assertEquals(View.VISIBLE, view(R.id.addTextMain).getVisibility());
    }

    @Test
    public void lockedItemsOpenThePremiumScreenWhenUnpaid() {
        tap("Typo");
        RecyclerView typos = (RecyclerView) view(R.id.typoRecycler);
        // Idles before reading row 3 directly, because its holder only exists once the list is
        // laid out.
        idle();
        View tile = typos.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, tile.findViewById(R.id.lock).getVisibility());
        tile(typos, 3);
        // A locked tile starts PremiumActivity instead of downloading or placing anything.
        assertEquals(PremiumActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        click(editor, R.id.typoBack);

        tile(stickerPage(), 3);
        assertEquals(PremiumActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // No dialog is shown anywhere in this test, which shows that neither locked tap begins a
        // download.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, canvas.getChildCount());
    }

    @Test
    public void withoutANetworkNothingIsDownloadedOrPlaced() {
        ConnectivityManager cm = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the editor sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap("Typo");
        tile((RecyclerView) view(R.id.typoRecycler), 0);
        assertEquals(editor.getString(R.string.please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        click(editor, R.id.typoBack);

        // The count is taken before the sticker tap so the check below proves that tap adds
        // exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        tile(stickerPage(), 0);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(editor.getString(R.string.please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, canvas.getChildCount());
    }

    @Test
    public void layersAreListedHiddenReorderedAndDeletedWithUndo() throws Exception {
        tap("Layers");
        // With an empty canvas the Layers button only shows a toast.
        assertEquals(editor.getString(R.string.no_layers_added), ShadowToast.getTextOfLatestToast());

        tap("Typo");
        for (int i = 1; i <= 3; i++) {
            // With i from 1 to 3, Typos/i.png is cached as Typography/i.png and tile i − 1 is
            // tapped, so a, b and c are placed in that order.
            cached("Typos/" + i + ".png", "Typography/" + i + ".png");
            tile((RecyclerView) view(R.id.typoRecycler), i - 1);
        }
        View a = canvas.getChildAt(0), b = canvas.getChildAt(1), c = canvas.getChildAt(2);
        click(editor, R.id.typoBack);
        tap("Layers");
        RecyclerView rows = (RecyclerView) view(R.id.layersRecycler);
        assertEquals(View.VISIBLE, view(R.id.layersMainLayout).getVisibility());
        idle();
        // Three placed items give three rows.
        assertEquals(3, rows.getChildCount());
        shot(editor, "decor-4-layers");

        // Before any reordering, row 1 maps to canvas child 1, so its eye hides b.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.eye).performClick();
        assertEquals(View.INVISIBLE, b.getVisibility());
        undo(editor);
        assertEquals(View.VISIBLE, b.getVisibility());

        // Drag the first row below the second; the toolbar then acts on the layer its row shows.
        tap("Layers");
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so it is found
        // by scanning them; if none is found, helper stays null and startDrag throws.
        for (int i = 0; i < rows.getItemDecorationCount(); i++)
            if (rows.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rows.getItemDecorationAt(i);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // ItemTouchHelper only starts a drag for a pointer it has seen go down, so ACTION_DOWN is
        // sent before startDrag.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(rows.findViewHolderForAdapterPosition(0));
        // Six moves of a quarter row each bring the pointer 1.5 rows down, and the idle after each
        // move lets the helper swap rows as it passes them. For example, step 6 gives y + 6 × h/4
        // = y + 1.5h, which is where the UP event is sent.
        for (int step = 1; step <= 6; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f, 0));
            idle();
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 1.5f * first.getHeight(), 0));
        idle();
        // After the swap, row 0 shows b, so clicking it selects b and shows b's delete button.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, ((NewImageStickerView2) b).deleteButton.getVisibility());
        view(R.id.layerHide).performClick();
        assertEquals(View.INVISIBLE, b.getVisibility());
        // Only the selected layer is hidden; a keeps its visibility.
        assertEquals(View.VISIBLE, a.getVisibility());
        tap("Done");
        // After Done, the canvas order matches the dragged rows.
        assertEquals(b, canvas.getChildAt(0));
        assertEquals(a, canvas.getChildAt(1));
        assertEquals(View.GONE, view(R.id.layersMainLayout).getVisibility());

        tap("Layers");
        idle();
        // c stayed in the last position, so row 2's delete removes c once the dialog's yes is
        // clicked.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.layerYes).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(2, canvas.getChildCount());
        assertNull(c.getParent());
        undo(editor);
        // Undoing the delete attaches the same view back to the canvas.
        assertSame(canvas, c.getParent());
    }
}
