package com.lannevan.typoramatextart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.awaitDismissed;
import static start.StartProgram.centre;
import static start.StartProgram.idle;
import static start.StartProgram.typeInTextDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.s3.TextureUtils;

import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;
import com.lannevan.typoramatextart.NewActivities.SingleLineTemplates.TextTemplatesEditorNew;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import s3standin.S3StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesEditorTest {

    @Before
    public void s3() throws Exception {
        S3StandInServer.start();
    }

    static String local(Context c, String folder, int i) {
        // For example, folder "christmas" with i = 1 gives <texture
        // dir>/TextArt/.Templates/Backgrounds/christmas/backgrounds/1.png.
        return TextureUtils.getOrCreateTextureDir(c) + "/TextArt/.Templates/Backgrounds/" + folder + "/backgrounds/" + i + ".png";
    }

    static Bitmap shown(TextTemplatesEditorNew editor) {
        // The same Bitmap object is returned until the drawable is replaced, which lets assertSame
        // show that a background was kept.
        return ((BitmapDrawable) editor.binding.textTempsBgImg.getDrawable()).getBitmap();
    }

    /** Taps item 1 of the home's first template row (christmas): it downloads, then opens the editor. */
    static TextTemplatesEditorNew open() {
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        idle();
        ViewGroup rows = home.findViewById(R.id.templatesContainer);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.card_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitDismissed(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("christmas", next.getStringExtra("folder"));
        return Robolectric.buildActivity(TextTemplatesEditorNew.class, next).setup().get();
    }

    static void tap(TextTemplatesEditorNew editor, int position) {
        // Running the main looper first lets pending layout finish, so a holder exists for the
        // position.
        idle();
        ((RecyclerView) editor.binding.tempsBgRecycler).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void opensFromHomeWithItsBackgroundAndSwitchesToAnotherFromTheList() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File first = new File(local(c, "christmas", 1));
        TextTemplatesEditorNew editor = open();
        // The saved file matches the stub byte for byte, and its centre pixel matches the one on
        // screen.
        assertArrayEquals(Files.readAllBytes(new File("stubs/s3/TextTemplatesNew/christmas/assets/backgrounds/1.png").toPath()), Files.readAllBytes(first.toPath()));
        assertEquals(centre(BitmapFactory.decodeFile(first.getPath())), centre(shown(editor)));
        // The editor lists 10 backgrounds.
        assertEquals(10, editor.binding.tempsBgRecycler.getAdapter().getItemCount());

        // Position 1 downloads background 2.png behind a progress dialog.
        tap(editor, 1);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        awaitDismissed(progress);
        File second = new File(local(c, "christmas", 2));
        assertTrue(second.exists());
        int expected = centre(BitmapFactory.decodeFile("stubs/s3/TextTemplatesNew/christmas/assets/backgrounds/2.png"));
        // The two backgrounds differ at the centre, so the equality below proves the shown image
        // changed.
        assertNotEquals(centre(BitmapFactory.decodeFile(first.getPath())), expected);
        assertEquals(expected, centre(shown(editor)));
    }

    @Test
    public void aFailedDownloadOrNoNetworkKeepsTheBackground() throws Exception {
        File given = new File("stubs/s3/TextTemplatesNew/holi/assets/backgrounds/1.png");
        // The editor is opened directly on a stub image with a folder the server does not have, so
        // any download fails.
        Intent intent = new Intent().putExtra("imageUri", given.getPath()).putExtra("folder", "nosuchfolder");
        TextTemplatesEditorNew editor = Robolectric.buildActivity(TextTemplatesEditorNew.class, intent).setup().get();
        Bitmap before = shown(editor);

        tap(editor, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        awaitDismissed(progress);
        // After the failure no local file exists, and the shown bitmap is still the very same
        // object.
        assertFalse(new File(local(editor, "nosuchfolder", 1)).exists());
        assertSame(before, shown(editor));

        ConnectivityManager cm = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(editor, 2);
        // With no network, no new dialog opens (the latest is still the old one); a toast asks for
        // a connection, and the background stays.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals(editor.getString(R.string.please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        assertSame(before, shown(editor));
    }

    @Test
    public void aTypedLineTakesAPaletteColourAndASizeAndIsSavedWithTheWatermark() {
        TextTemplatesEditorNew editor = open();
        idle();
        // The edit button opens the text dialog for the line.
        editor.binding.tempsEditBtnn.performClick();
        idle();
        typeInTextDialog(editor, "Holi");
        editor.binding.textTempsColor.performClick();
        idle();
        // Colour cell 0 is the palette cell.
        editor.binding.rvTextTextColor.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The palette cell opens the palette; its twelfth swatch is green (md_green_500).
        ViewGroup scroll = (ViewGroup) editor.binding.customPaletteViewTextTemps.getChildAt(0);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(11).performClick();
        editor.binding.textTempsSize.performClick();
        // The size ruler is set to 60.
        editor.binding.textTemplatesizeRuler.setProgress(60);
        idle();
        // Saving shows the save layout and writes the image, read here as the first file in
        // TextureArt under the external files dir.
        editor.binding.tempsSaveImage.performClick();
        idle();
        assertTrue(editor.binding.topLayoutForSaveTemps.isShown());
        Bitmap image = BitmapFactory.decodeFile(new File(editor.getExternalFilesDir(null), "TextureArt").listFiles()[0].getPath());
        // top and bottom become the first and last rows holding a pixel near green 0xFF4CAF50; top
        // stays at the height if no row has one.
        int top = image.getHeight(), bottom = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (near(image.getPixel(x, y), 0xFF4CAF50)) {
                    top = Math.min(top, y);
                    bottom = y;
                }
        // The green line stands 60 sp tall; the default 24 sp would stay under 20 px.
        assertTrue(bottom - top > 30);
        // The unpaid user's picture carries the (white) watermark in the template's corner.
        View frame = editor.binding.viewContainerLayoutNew;
        assertTrue(near(image.getPixel(frame.getRight() - 5, frame.getBottom() - 5), Color.WHITE));
    }

    static boolean near(int a, int b) {
        // The sum of absolute red, green and blue differences must be under 60; alpha is ignored.
        // For example, 0xFF4CAF50 against 0xFF50B050 gives 4 + 1 + 0 = 5, which counts as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }
}
