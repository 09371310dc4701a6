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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.NewActivities.Activities.MainActivityNew;
import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity;
import com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments.TextEditorDialogFragment;
import com.lannevan.typoramatextart.Splash;
import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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
 * and a plain text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static void shot(Activity activity, String name) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
    }

    /** Starts the activity that the app last asked for, as Android would. */
    public static Activity follow() {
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

    static View item(RecyclerView list, int position) {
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

        // Done on the editor's ratio bar, then Text, Text, a double tap on its sticker and the dialog's Done.
        editor.rationDoneClick(null);
        editor.addTextMainClick(null);
        editor.planTextQuotesFunction(null);
        editor.doubleTaptoOpenQuotes();
        idle();
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.add_text_edit_text)).setText("Hello");
        dialog.getDialog().findViewById(R.id.add_text_done_tv).performClick();
        shot(editor, "5-PresetActivity-text");
    }
}
