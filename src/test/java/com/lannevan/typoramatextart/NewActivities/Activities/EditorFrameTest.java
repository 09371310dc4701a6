/*
 * Opens the editor with different background extras and checks the parts around the decorations:
 * the canvas fill, the ratio picker and the canvas size it sets, undo and redo of backgrounds
 * together with the selected state of their buttons, the saved image and its watermark, the share
 * intents, the watermark dialog, the back confirmation and the home button. Each test opens its
 * own editors through openEditor, sometimes several. canvasAt draws the canvas view to a bitmap
 * and samples it at fractions of its size, and darkIn scans a corner of a saved image. After each
 * test, setBackgroundFromEditor(false) is called on the static u.INSTANCE, so a value set in one
 * test does not carry into the next.
 */
package com.lannevan.typoramatextart.NewActivities.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.click;
import static start.StartProgram.draw;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.redo;
import static start.StartProgram.undo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.PremiumActivity;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import d.k.a.o.u;

/** The editor's frame as the chooser opens it: canvas, ratio, undo and redo, save, share, watermark, back, home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorFrameTest {

    @After
    public void fromHome() {
        // INSTANCE is static and JUnit fixes no test order, so the reset runs after every test.
        u.INSTANCE.setBackgroundFromEditor(false);
    }

    private static int canvasAt(PresetActivity editor, float fx, float fy) {
        Bitmap b = draw(editor.findViewById(R.id.aspect_ratio_layoutNew));
        // The fractions scale to pixels; for example (0.5, 0.95) on a 720-pixel-high bitmap reads
        // row 684, and a fraction of 1 would fall outside the bitmap.
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    /** Whether the tenth of b's height and quarter of its width from (fx, fy) hold a dark pixel. */
    private static boolean darkIn(Bitmap b, float fx, float fy) {
        // With fx = 0.75 and fy = 0.9 the scan covers the bottom-right corner up to the edges.
        // Only the red channel is tested, so a pixel counts as dark when its red value is below
        // 0x80, which suits the grey background used here.
        for (int x = (int) (b.getWidth() * fx); x < b.getWidth() * (fx + 0.25f); x++)
            for (int y = (int) (b.getHeight() * fy); y < b.getHeight() * (fy + 0.1f); y++)
                if (Color.red(b.getPixel(x, y)) < 0x80) return true;
        return false;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void canvasFromAColourAGradientAndABackgroundFileThenTheRatioPickerSizesIt() throws Exception {
        // A plain colour fills the canvas, so the centre pixel matches it exactly.
        assertEquals(0xFFC6C6C6, canvasAt(openEditor("color", "c6c6c6"), 0.5f, 0.5f));

        PresetActivity gradient = openEditor("gradientStart", "#000000", "gradientEnd", "#FFFFFF");
        // A dark top and a light bottom show the gradient runs from the start colour at the top to
        // the end colour at the bottom.
        assertTrue(Color.red(canvasAt(gradient, 0.5f, 0.05f)) < 30);
        assertTrue(Color.red(canvasAt(gradient, 0.5f, 0.95f)) > 225);

        // The file is placed under TextArt/.Backgrounds in the cache directory before its path is
        // passed as imageUri.
        File file = new File(gradient.getCacheDir(), "TextArt/.Backgrounds/Backgrounds/Nature/2.png");
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/s3/Backgrounds/Nature/2.png").toPath(), file.toPath());
        Bitmap source = BitmapFactory.decodeFile(file.getPath());
        int centre = source.getPixel(source.getWidth() / 2, source.getHeight() / 2);
        PresetActivity editor = openEditor("imageUri", file.getPath());
        assertEquals(centre, canvasAt(editor, 0.5f, 0.5f));
        // A gallery or camera picture takes its own branch.
        File photo = new File(gradient.getCacheDir(), "photo.png");
        // A separate copy is made so the gallery and camera extras each point at their own file.
        Files.copy(file.toPath(), photo.toPath());
        assertEquals(centre, canvasAt(openEditor("galleryimageUri", photo.getPath()), 0.5f, 0.5f));
        assertEquals(centre, canvasAt(openEditor("camimageUri", photo.getPath()), 0.5f, 0.5f));

        // The editor's own ratio picker shows first; a size reshapes the canvas, Done opens the editor.
        assertTrue(shown(editor, R.id.ratioToplayout));
        assertFalse(shown(editor, R.id.editorToplayout));
        RecyclerView ratios = editor.findViewById(R.id.ratio_recycler);
        // Ratio row 1 is the one whose size reads 1080x1920.
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("1080x1920", ((TextView) editor.findViewById(R.id.ratioHWtxt)).getText().toString());
        View canvas = editor.findViewById(R.id.aspect_ratio_layoutNew);
        assertEquals(d.k.a.t.CanvasSize.INSTANCE.getHeight(), canvas.getHeight());
        // 1920 / 1080 ≈ 1.778; the 0.02 tolerance allows for whole-pixel rounding of the view's
        // size.
        assertEquals(1920f / 1080, (float) canvas.getHeight() / canvas.getWidth(), 0.02f);
        editor.rationDoneClick(null);
        assertFalse(shown(editor, R.id.ratioToplayout));
        assertTrue(shown(editor, R.id.editorToplayout));
        assertTrue(shown(editor, R.id.backgrImgClick));
    }

    private static Rect onScreen(View v) {
        // Window coordinates let views in different parents be compared in one space.
        int[] p = new int[2];
        v.getLocationInWindow(p);
        return new Rect(p[0], p[1], p[0] + v.getWidth(), p[1] + v.getHeight());
    }

    @Test
    public void atEveryRatioTheWholeCanvasAndWatermarkShowBetweenTheBarsInTheirShape() {
        PresetActivity editor = openEditor("color", "c6c6c6");
        RecyclerView ratios = editor.findViewById(R.id.ratio_recycler);
        View canvas = editor.findViewById(R.id.aspect_ratio_layoutNew);
        for (int i = 0; i < ratios.getAdapter().getItemCount(); i++) {
            // Scrolling and idling first ensure the holder exists before it is clicked, and the
            // second idle lets the new size lay out.
            ratios.scrollToPosition(i);
            idle();
            ratios.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
            // The band spans the full width, from the bottom of the ratio bar down to the top of
            // the editor's bottom bar.
            Rect between = new Rect(0, onScreen(editor.findViewById(R.id.ratioToplayout)).bottom,
                    canvas.getRootView().getWidth(), onScreen(editor.findViewById(R.id.editorBottomLayout)).top);
            assertTrue(between.contains(onScreen(canvas)) && between.contains(onScreen(editor.findViewById(R.id.watermark_main_layout))));
            // The label has the form "WxH", so "1080x1920" gives an expected height to width ratio
            // of 1.778.
            String[] size = ((TextView) editor.findViewById(R.id.ratioHWtxt)).getText().toString().split("x");
            assertEquals(Float.parseFloat(size[1]) / Float.parseFloat(size[0]), (float) canvas.getHeight() / canvas.getWidth(), 0.02f);
        }
    }

    @Test
    public void aNewBackgroundIsUndoneAndRedoneAndTheButtonsFollowTheStacks() throws Exception {
        PresetActivity editor = openEditor("color", "c6c6c6");
        // A selected button means its stack holds an entry; both stacks start out empty.
        View undo = editor.findViewById(R.id.undoBtn), redo = editor.findViewById(R.id.redoBtn);
        assertFalse(undo.isSelected() || redo.isSelected());

        // The background panel's button asks the chooser for a new background; its Colors tile answers.
        editor.chooseBackgrounbdImageClick(null);
        // The background request must use request code 100.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // The chooser is built from the editor's own request intent, and its result intent is
        // handed back to the editor as a real pick would be.
        ChoosePhotoActivity chooser = Robolectric.buildActivity(ChoosePhotoActivity.class, request.intent).setup().get();
        chooser.chooseBackImg(null, "FF0000", null, null);
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        assertEquals(Color.RED, canvasAt(editor, 0.5f, 0.5f));
        assertTrue(undo.isSelected());
        assertFalse(redo.isSelected());

        undo(editor);
        assertEquals(0xFFC6C6C6, canvasAt(editor, 0.5f, 0.5f));
        // After the only step is undone, undo is deselected and redo is selected.
        assertFalse(undo.isSelected());
        assertTrue(redo.isSelected());
        // An empty stack does nothing.
        undo(editor);
        assertEquals(0xFFC6C6C6, canvasAt(editor, 0.5f, 0.5f));

        redo(editor);
        assertEquals(Color.RED, canvasAt(editor, 0.5f, 0.5f));
        assertTrue(undo.isSelected());
        assertFalse(redo.isSelected());

        // A camera picture over that colour is undone back to the colour.
        File photo = new File(editor.getCacheDir(), "photo.png");
        Files.copy(new File("stubs/s3/Backgrounds/Nature/2.png").toPath(), photo.toPath());
        editor.chooseBackgrounbdImageClick(null);
        // The camera result is built directly with imageUri and an onActivityResultUri of
        // "fromCamera", so the chooser is not involved.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imageUri", photo.getPath()).putExtra("onActivityResultUri", "fromCamera"));
        idle();
        assertFalse(Color.RED == canvasAt(editor, 0.5f, 0.5f));
        undo(editor);
        // Undoing the picture restores the earlier red, not the first grey.
        assertEquals(Color.RED, canvasAt(editor, 0.5f, 0.5f));
    }

    @Test
    public void saveWritesTheImageWithTheWatermarkDoneReturnsAndShareSendsIt() {
        PresetActivity editor = openEditor("color", "c6c6c6");
        // Done on the ratio picker comes first so the editor's own toolbar is in place.
        editor.rationDoneClick(null);
        click(editor, R.id.editorSave);
        assertTrue(shown(editor, R.id.saveBottomLayout));
        assertTrue(shown(editor, R.id.watermark_main_layout));

        click(editor, R.id.saveImage);
        assertEquals(editor.getString(R.string.imageSaved), ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected in TextureArt under the app's external files directory.
        File[] saved = new File(editor.getExternalFilesDir(null), "TextureArt").listFiles();
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(0xFFC6C6C6, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // The unpaid user's image carries the watermark's dark word in its corner.
        assertTrue(darkIn(image, 0.75f, 0.9f));
        // The top-left corner has no dark pixel, so the dark pixel found in the opposite corner
        // comes from the watermark and not from the image.
        assertFalse(darkIn(image, 0f, 0f));
        // Done closes the save screen and gives back the editor's bars.
        click(editor, R.id.saveFinal);
        assertFalse(shown(editor, R.id.topLayoutForSave));
        assertTrue(shown(editor, R.id.editorToplayout) && shown(editor, R.id.editorBottomLayout));

        // The save screen is reopened because Done closed it.
        click(editor, R.id.editorSave);
        click(editor, R.id.shareFinal);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(editor.getPackageName() + ".fileprovider", stream.getAuthority());
        // The stream must be served through the package's fileprovider authority, and exactly one
        // png is written to the external cache.
        assertEquals(1, editor.getExternalCacheDir().listFiles((d, n) -> n.endsWith(".png")).length);
    }

    @Test
    public void theWatermarkStaysUnpaidAndItsDialogOffersPremium() {
        PresetActivity editor = openEditor("color", "c6c6c6");
        click(editor, R.id.watermark_img);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the watermark opens an AlertDialog whose description is the subscription and
        // video ad text.
        assertEquals(editor.getString(R.string.remove_water_mark_subscription_and_video_ad_1),
                ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        // The rewarded video never loads here, so the watermark stays.
        dialog.findViewById(R.id.watch_video).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Rewarded Ad not loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(editor, R.id.watermark_main_layout));

        click(editor, R.id.watermark_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_buy_premium).performClick();
        ShadowActivity.IntentForResult premium = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PremiumActivity.class.getName(), premium.intent.getComponent().getClassName());
        // The premium screen is started for a result with request code 99.
        assertEquals(99, premium.requestCode);
    }

    @Test
    public void backAsksBeforeLeavingAndHomeOpensTheHomeScreen() {
        PresetActivity editor = openEditor("color", "c6c6c6");
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.conformation), ((TextView) dialog.findViewById(R.id.textView22)).getText().toString());
        // textView25 dismisses the dialog without finishing the editor; textView27 finishes it.
        dialog.findViewById(R.id.textView25).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView27).performClick();
        assertTrue(editor.isFinishing());

        // A second editor is opened because the first is already finishing.
        PresetActivity other = openEditor("color", "c6c6c6");
        click(other, R.id.editorSave);
        click(other, R.id.save_home);
        // Home, reached from the save screen, starts MainActivityNew and finishes the editor.
        assertEquals(MainActivityNew.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
