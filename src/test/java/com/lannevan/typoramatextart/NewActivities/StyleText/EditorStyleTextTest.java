package com.lannevan.typoramatextart.NewActivities.StyleText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.await;
import static start.StartProgram.idle;
import static start.StartProgram.openEditor;
import static start.StartProgram.shot;
import static start.StartProgram.tapAt;
import static start.StartProgram.tapButton;
import static start.StartProgram.typeInTextDialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.s3.S3Utils;

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.dao.daoInterface;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Design;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Lines;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.Setting;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TemplateModel;
import com.lannevan.typoramatextart.model.MyApplication;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import s3standin.S3StandInServer;

/** Style-text templates in the editor as the chooser opens it: default template, downloads, stored ones. */
@RunWith(RobolectricTestRunner.class)
public class EditorStyleTextTest {
    private PresetActivity editor;

    @Before
    public void server() throws Exception {
        S3StandInServer.start();
        // The transfer utility is a static field, so clearing it keeps a client from an earlier
        // test from carrying over.
        S3Utils.transferUtility = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking hands its continuation c to call, blocks until the suspend function
        // completes, and returns its result. The cast to T is unchecked, so a wrong T fails only
        // when the caller uses the value.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<? super T>) c));
    }

    private static daoInterface dao() {
        // This is the same database instance the editor reads, so rows inserted here are what the
        // editor lists.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getContainer().getDatabase().dao();
    }

    private void open() {
        editor = openEditor("color", "336699");
    }

    /** The "Style" button of the add-text bar, then the text dialog. */
    private void addStyleText(String text) {
        tapButton(editor.findViewById(R.id.editorAddtxtLayout), editor.getString(R.string.editor_style_text));
        typeInTextDialog(editor, text);
    }

    private ViewGroup styleText() {
        // The style text is the first child of the photo editor view, and its own first child
        // holds one TextView per line, which line() indexes.
        return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.photoEditorView)).getChildAt(0);
    }

    private TextView line(int i) {
        return (TextView) ((ViewGroup) styleText().getChildAt(0)).getChildAt(i);
    }

    private RecyclerView list(int id, int count) {
        RecyclerView list = editor.findViewById(id);
        // Waits until the adapter exists with exactly count items, so a later check does not run
        // against a list that is still loading.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Without a measure and layout pass a RecyclerView has no child views, so getChildAt would
        // return null. The fixed 2000 by 200 px gives every row a place.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list;
    }

    private RecyclerView colourRow() {
        // The colour row is ready once it holds its 16 cells.
        return list(R.id.rv_styleTextColor, 16);
    }

    private File local(String path) {
        // Downloaded template files are expected under filesDir/StyleText/<template name>/, for
        // example StyleText/Classic/bg.png.
        return new File(editor.getFilesDir(), "StyleText/" + path);
    }

    @Test
    public void styleTextGetsTheDefaultTemplateThenADownloadedOneIsAppliedColouredSizedAndEdited() throws Exception {
        open();
        // The default template splits the five words two and three, at sizes 40 and 26.
        addStyleText("Hello big wide world today");
        assertEquals("Hello big", line(0).getText().toString());
        assertEquals("wide world today", line(1).getText().toString());
        assertEquals(40f, line(0).getTextSize(), 0.1f);
        assertEquals(26f, line(1).getTextSize(), 0.1f);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.styleTextMainLayout).getVisibility());

        // Four templates are listed. Item 3 is "Stamp", which shows a lock.
        RecyclerView templates = list(R.id.rv_styleText, 4);
        // The index is read once: the stored setting says its collections are in the database.
        assertTrue(((Setting) run(c -> dao().getSetting(c))).getTemplate());
        View stamp = templates.getChildAt(3);
        assertEquals("Stamp", ((TextView) stamp.findViewById(R.id.templateName)).getText().toString());
        assertEquals(View.VISIBLE, stamp.findViewById(R.id.templateLock).getVisibility());
        // A locked template opens a dialog instead of downloading. After the dialog is dismissed,
        // no template.json has been written for it.
        stamp.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse(local("Stamp/template.json").exists());

        // Item 0 downloads behind a progress dialog. The wait ends only once the first line reads
        // "Hello", bg.png exists, the dialog has closed and the style text has a background.
        templates.getChildAt(0).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> line(0).getText().toString().equals("Hello") && local("Classic/bg.png").exists() && !progress.isShowing()
                && styleText().getChildAt(0).getBackground() != null);
        idle();
        assertEquals("big wide world today", line(1).getText().toString());
        assertEquals(48f, line(0).getTextSize(), 0.1f);
        assertEquals(0xFFD32F2F, line(0).getCurrentTextColor());
        // The list is laid out again so that child 0 shows its state after the download, with its
        // download icon hidden.
        list(R.id.rv_styleText, 4);
        assertEquals(View.GONE, templates.getChildAt(0).findViewById(R.id.templateDownload).getVisibility());

        editor.findViewById(R.id.imageView11).performClick();
        colourRow().getChildAt(3).performClick();
        assertEquals(editor.getColor(R.color.md_red_500), line(1).getCurrentTextColor());
        colourRow().getChildAt(0).performClick();
        ViewGroup palette = editor.findViewById(R.id.customPaletteViewSTxt);
        assertEquals(View.GONE, editor.findViewById(R.id.styleTextBottom).getVisibility());
        ((ViewGroup) ((ViewGroup) palette.getChildAt(0)).getChildAt(0)).getChildAt(11).performClick();
        assertEquals(editor.getColor(R.color.md_green_500), line(0).getCurrentTextColor());
        // The palette's done button hides the palette and brings the bottom bar back.
        tapButton(palette, editor.getString(R.string.palette_done));
        assertEquals(View.GONE, palette.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.styleTextBottom).getVisibility());
        editor.findViewById(R.id.imageView12).performClick();
        ((SeekBar) editor.findViewById(R.id.styleTextsizeRuler)).setProgress(96);
        assertEquals(96f, line(0).getTextSize(), 0.1f);
        assertEquals(56f, line(1).getTextSize(), 0.1f);

        // A tap on the style text reopens the text dialog. The new text is split again into two
        // lines and keeps the green colour. The size ruler closes and the template list is shown
        // again.
        tapAt(styleText(), 5, 5);
        typeInTextDialog(editor, "Good morning all");
        assertEquals("Good", line(0).getText().toString());
        assertEquals("morning all", line(1).getText().toString());
        assertEquals(editor.getColor(R.color.md_green_500), line(0).getCurrentTextColor());
        assertEquals(View.GONE, editor.findViewById(R.id.styleTextsizeRuler).getVisibility());
        assertEquals(View.VISIBLE, templates.getVisibility());
        shot(editor, "styletext");
        // Back hides the style-text panel and leaves the add-text bar showing.
        tapButton(editor.findViewById(R.id.styleTextMainLayout), editor.getString(R.string.decor_back));
        assertEquals(View.GONE, editor.findViewById(R.id.styleTextMainLayout).getVisibility());
        assertTrue(editor.findViewById(R.id.addTextMain).isShown());
    }

    @Test
    public void storedTemplateIsAppliedWithoutDownloadAFailedDownloadKeepsTheTextAndOfflineNothingOpens() throws Exception {
        daoInterface dao = dao();
        // Seeds setting row 1 before the editor opens, so the editor reads this row rather than a
        // fresh one.
        Setting setting = new Setting(1.0, "StyleTemplate/", true, true);
        setting.setId(1L);
        run(c -> dao.insertSetting(setting, c));
        String thumbs = "StyleTemplate/ThumbnailsCats/styleText/thumbs/";
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/";
        // Slant's row is flagged true and has a stored styleText template. Missing's row is
        // flagged false and has none.
        run(c -> dao.insertCollection(new TempCollection("styleText", "Slant", dir + "Slant.png", thumbs + "Slant.png", true), c));
        run(c -> dao.insertCollection(new TempCollection("styleText", "Missing", dir + "Stamp.png", thumbs + "Stamp.png", false), c));
        Design design = new Design("", "", "", 0f, 0f, 0f, "styleText");
        design.setTemplateName("Slant");
        run(c -> dao.insertTemplate(new TemplateModel(design, new ArrayList<>(Arrays.asList(
                new Lines(1, "", 30f, "", 0f, 0f, -8f, "#2E7D32"), new Lines(1, "", 30f, "", 0f, 0f, 8f, "#F9A825")))), c));
        // Rows of another category are neither listed nor used for a style text of the same name.
        run(c -> dao.insertCollection(new TempCollection("neon", "Glow", dir + "Glow.png", thumbs + "Glow.png", true), c));
        Design neon = new Design("", "", "", 0f, 0f, 0f, "neon");
        neon.setTemplateName("Missing");
        run(c -> dao.insertTemplate(new TemplateModel(neon, new ArrayList<>(Arrays.asList(new Lines(3, "", 30f, "", 0f, 0f, 20f, "#000000")))), c));
        open();
        addStyleText("One two three");

        // Only the two styleText collections are listed.
        RecyclerView templates = list(R.id.rv_styleText, 2);
        templates.getChildAt(0).performClick();
        // Slant is applied from its stored lines (rotations -8 and 8) without a download, so no
        // local template.json appears.
        await(() -> line(0).getRotation() == -8f);
        assertEquals("two three", line(1).getText().toString());
        assertFalse(local("Slant/template.json").exists());

        // Missing has no stored template, so a download is tried behind the progress dialog.
        templates.getChildAt(1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        assertNull(run(c -> dao.getTemplateList("Missing", "styleText", c)));
        assertEquals(8f, line(1).getRotation(), 0f);

        ConnectivityManager network = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap shows only the internet error toast and no progress
        // dialog opens.
        shadowOf(network).setActiveNetworkInfo(null);
        templates.getChildAt(1).performClick();
        assertEquals(editor.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
    }
}
