package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment;
import com.lannevan.typoramatextart.Splash;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import s3standin.S3StandInServer;

/**
 * The program's start: Splash runs with the app's own code, the main looper is idled, each started
 * activity is followed, and a PNG of each screen reached goes to target/screens/: the home, a canvas
 * size, the background chooser, a background downloaded from the S3 stand-in, and the editor with it
 * and a plain text. Its static helpers (waits, the editor's opening, drawing, taps and drags) serve
 * the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Runs the main looper, its clock keeping pace, until done holds while downloads and copies
     * run on their own threads; fails after 30 seconds.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the dialog (a download's progress) is gone, then idles. */
    public static void awaitDismissed(Dialog dialog) {
        await(() -> !dialog.isShowing());
        idle();
    }

    /** The editor as the background chooser starts it, with the extras given as name, value pairs. */
    public static PresetActivity openEditor(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        PresetActivity editor = Robolectric.buildActivity(PresetActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    public static Bitmap draw(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    public static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    public static void shot(Activity activity, String name) throws Exception {
        idle();
        Bitmap b = draw(activity.getWindow().getDecorView());
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void undo(Activity editor) {
        click(editor, R.id.undoBtn);
    }

    public static void redo(Activity editor) {
        click(editor, R.id.redoBtn);
    }

    /**
     * Clicks the button (a view with a click listener) bearing the word that shows in root, though
     * root itself may be hidden, and idles.
     */
    public static void tapButton(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.hasOnClickListeners() && shownIn(root, v)) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    private static boolean shownIn(View root, View v) {
        for (View p = v; p != root; p = (View) p.getParent()) if (p.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    /** Types the text into the editor's text dialog and presses its Done. */
    public static void typeInTextDialog(AppCompatActivity editor, String text) {
        View dialog = editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG).requireView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText(text);
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        idle();
    }

    /** Sends v one touch event at (x, y), ms after the clock's now. */
    private static void touch(View v, int action, float x, float y, long ms) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now + ms, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void tapAt(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(v, MotionEvent.ACTION_UP, x, y, 50);
        idle();
    }

    public static void doubleTap(View v, float x, float y) {
        for (long t : new long[]{0, 100}) {
            touch(v, MotionEvent.ACTION_DOWN, x, y, t);
            touch(v, MotionEvent.ACTION_UP, x, y, t + 50);
        }
        idle();
    }

    /** A finger put down on v at (x0, y0) and moved in ten steps to (x1, y1), then lifted. */
    public static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0, 0);
        for (int i = 1; i <= 10; i++)
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, i * 10);
        touch(v, MotionEvent.ACTION_UP, x1, y1, 120);
        idle();
    }

    /** Starts the activity that the app last asked for, as Android would. */
    private static Activity follow() {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void start() throws Exception {
        S3StandInServer.start();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shot(splash, "1-Splash");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity home = follow();
        assertEquals(MainActivityNew.class, home.getClass());
        shot(home, "2-MainActivityNew");

        item(home.findViewById(R.id.ratioRecycler), 0).performClick();
        Activity chooser = follow();
        // The second background of the first S3 row (Birthday), its thumbnail and then the
        // background downloaded from the stand-in.
        RecyclerView row = item(chooser.findViewById(R.id.categoriesRecycler), 2).findViewById(R.id.card_recycler_view);
        ImageView thumb = item(row, 1).findViewById(R.id.placeHolder);
        await(() -> thumb.getDrawable() instanceof BitmapDrawable);
        shot(chooser, "3-ChoosePhotoActivity");
        thumb.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PresetActivity editor = (PresetActivity) follow();
        shot(editor, "4-PresetActivity");

        // The editor opens at the home's size, its ratio bar skipped; then Text, Text, a double tap
        // on its sticker and the dialog's Done.
        editor.addTextMainClick(null);
        editor.planTextQuotesFunction(null);
        editor.doubleTaptoOpenQuotes();
        idle();
        typeInTextDialog(editor, "Hello");
        shot(editor, "5-PresetActivity-text");
    }
}
