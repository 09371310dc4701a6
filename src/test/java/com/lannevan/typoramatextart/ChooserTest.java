package com.lannevan.typoramatextart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NewActivities.Activities.ChoosePhotoActivity;
import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import s3standin.S3StandInServer;
import start.StartProgram;

/** The background chooser as the home and the editor start it, and the premium lock of both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooserTest {
    /**
     * Local stub of the Birthday background shown at row 2, position 1. Its bytes are checked
     * against the downloaded file, and its centre against the editor canvas.
     */
    static final String BIRTHDAY_2 = "stubs/s3/Backgrounds/Birthday/2.png";

    @Before
    public void s3() throws Exception {
        // The chooser's thumbnail and background downloads are fetched from this server in every
        // test.
        S3StandInServer.start();
    }

    static ChoosePhotoActivity chooser(Intent intent) {
        // setup takes the activity through create, start and resume. StartProgram.idle runs before
        // returning, so callers can query the rows at once.
        ChoosePhotoActivity chooser = Robolectric.buildActivity(ChoosePhotoActivity.class, intent).setup().get();
        StartProgram.idle();
        return chooser;
    }

    /** Row 0 Colors, 1 Gradient, 2 Birthday (S3 backgrounds), as the chooser lists them. */
    static View cell(ChoosePhotoActivity chooser, int row, int position) {
        RecyclerView rows = chooser.findViewById(R.id.categoriesRecycler);
        // findViewHolderForAdapterPosition returns null for a row or cell that is not laid out,
        // which would throw here. The tests only use early positions.
        RecyclerView cells = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.card_recycler_view);
        return cells.findViewHolderForAdapterPosition(position).itemView;
    }

    static void waitForDownload() {
        Dialog progress = ShadowDialog.getLatestDialog();
        // Checking that the dialog shows before waiting makes sure the wait covers this click's
        // download and not a dialog that was already closed.
        assertTrue(progress.isShowing());
        StartProgram.awaitDismissed(progress);
    }

    static int centre(Drawable d) {
        // The cast assumes the drawable is a BitmapDrawable, so callers wait for that first.
        return StartProgram.centre(((BitmapDrawable) d).getBitmap());
    }

    static int centre(String file) {
        // decodeFile returns null for a missing or undecodable file.
        return StartProgram.centre(BitmapFactory.decodeFile(file));
    }

    @Test
    public void aCategoryItemShowsItsS3ThumbnailDownloadsAndOpensTheEditorWithItsPath() throws Exception {
        ChoosePhotoActivity chooser = chooser(new Intent());
        ImageView thumb = cell(chooser, 2, 1).findViewById(R.id.placeHolder);
        // The thumbnail loads asynchronously, so the test polls until the view holds a
        // BitmapDrawable.
        StartProgram.await(() -> thumb.getDrawable() instanceof BitmapDrawable);
        // The tile shows the BG-Thumbnail image, while the click below downloads the full image
        // from Backgrounds.
        assertEquals(centre("stubs/s3/BG-Thumbnail/Birthday/2.png"), centre(thumb.getDrawable()));

        thumb.performClick();
        waitForDownload();
        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PresetActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("imageUri");
        // The download lands in a hidden .Backgrounds folder whose subpath mirrors the S3 key.
        assertTrue(path.endsWith("/TextArt/.Backgrounds/Backgrounds/Birthday/2.png"));
        // Comparing bytes proves the saved file is an exact copy of the stub.
        assertArrayEquals(Files.readAllBytes(new File(BIRTHDAY_2).toPath()), Files.readAllBytes(new File(path).toPath()));
        assertNull(editor.getStringExtra("color"));
        // Started without a request, the chooser finishes after handing off to the editor.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void colourAndGradientTilesOpenTheEditorWithTheirColours() {
        ChoosePhotoActivity chooser = chooser(new Intent());
        cell(chooser, 0, 2).findViewById(R.id.colorsPlaceHolder).performClick();
        Intent colour = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PresetActivity.class.getName(), colour.getComponent().getClassName());
        // Colour tiles pass hex without a leading #, while the gradient extras below keep it.
        assertEquals("c6c6c6", colour.getStringExtra("color"));
        assertNull(colour.getStringExtra("imageUri"));

        chooser = chooser(new Intent());
        cell(chooser, 1, 0).findViewById(R.id.colorsPlaceHolder).performClick();
        Intent gradient = shadowOf(chooser).getNextStartedActivity();
        assertEquals("#536976", gradient.getStringExtra("gradientStart"));
        assertEquals("#292E49", gradient.getStringExtra("gradientEnd"));
        // Each tile kind sets only its own extras, so the gradient intent has no color extra.
        assertNull(gradient.getStringExtra("color"));
    }

    @Test
    public void lockedItemsOpenThePremiumScreenWhenNotPremium() {
        ChoosePhotoActivity chooser = chooser(new Intent());
        View lock = cell(chooser, 2, 3).findViewById(R.id.lock);
        // In the Birthday row, position 3 is locked and position 2 is not.
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, cell(chooser, 2, 2).findViewById(R.id.lock).getVisibility());
        cell(chooser, 2, 3).findViewById(R.id.placeHolder).performClick();
        Intent premium = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // A locked tile goes straight to the premium screen, without showing the download dialog.
        assertNull(ShadowDialog.getLatestDialog());

        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        StartProgram.idle();
        ViewGroup rows = home.findViewById(R.id.templatesContainer);
        // The home lists five template rows, and the lock test uses position 3 of the first row.
        assertEquals(5, rows.getChildCount());
        RecyclerView christmas = rows.getChildAt(0).findViewById(R.id.card_recycler_view);
        christmas.findViewHolderForAdapterPosition(3).itemView.performClick();
        premium = shadowOf(home).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
    }

    @Test
    public void seeAllThenAFailedDownloadOrNoNetworkStayOnTheChooser() throws Exception {
        ChoosePhotoActivity chooser = chooser(new Intent());
        RecyclerView rows = chooser.findViewById(R.id.categoriesRecycler);
        // See all on the Birthday row opens a grid of its five items in place of the rows.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.see_all).performClick();
        View seeAll = chooser.findViewById(R.id.seeAllLayout);
        assertEquals(View.VISIBLE, seeAll.getVisibility());
        assertEquals(5, ((RecyclerView) chooser.findViewById(R.id.seeAllRecycler)).getAdapter().getItemCount());
        // Back first closes the see-all grid instead of finishing the chooser.
        chooser.onBackPressed();
        assertEquals(View.GONE, seeAll.getVisibility());
        assertFalse(chooser.isFinishing());

        // A category the S3 stand-in doesn't hold: the download fails.
        chooser.seeAllClick("Nosuch", 0, "Nosuch", 1);
        // The grid is refilled for the missing category before its first cell is clicked.
        StartProgram.idle();
        RecyclerView grid = chooser.findViewById(R.id.seeAllRecycler);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.placeHolder).performClick();
        waitForDownload();
        // A failed download starts nothing and leaves the chooser open.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertFalse(chooser.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) chooser.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next tile click fails the network check before any download.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The latest dialog is captured before the click, so the check below shows that no new
        // progress dialog opened.
        Dialog failed = ShadowDialog.getLatestDialog();
        cell(chooser, 2, 0).findViewById(R.id.placeHolder).performClick();
        assertEquals(chooser.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals(failed, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void startedByTheEditorItHandsTheBackgroundBackAndTheEditorShowsIt() throws Exception {
        // The editor starts with a plain colour background.
        PresetActivity editor = StartProgram.openEditor("color", "c6c6c6");
        ((ViewGroup) editor.findViewById(R.id.customBackgroundBottom)).getChildAt(0).performClick();
        // The first custom background button asks the chooser for a background with request code
        // 100.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        assertEquals(ChoosePhotoActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The chooser is built from the very intent the editor sent, so it runs in its
        // return-a-result mode.
        ChoosePhotoActivity chooser = chooser(asked.intent);
        cell(chooser, 2, 1).findViewById(R.id.placeHolder).performClick();
        waitForDownload();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        // Instead of starting the editor, the chooser finishes with RESULT_OK and this marker
        // extra.
        assertEquals("PresetsActivity", result.getStringExtra("onActivityResultUri"));

        // The result is delivered by hand, because the two activities are separate Robolectric
        // controllers.
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, result);
        StartProgram.idle();
        ImageView canvas = editor.findViewById(R.id.touchImageViewNew);
        // The canvas now shows the downloaded Birthday background and carries no colour filter.
        assertEquals(centre(BIRTHDAY_2), StartProgram.centre(((FastBitmapDrawable) canvas.getDrawable()).getBitmap()));
        assertNull(canvas.getColorFilter());
    }
}
