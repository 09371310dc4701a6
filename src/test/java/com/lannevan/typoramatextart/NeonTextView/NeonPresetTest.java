/*
 * Checks the neon preset assets and the neon view's control callbacks without starting the editor.
 * preset() reads a JSON file from the Neons asset folder and parses it into JsonModel with Gson.
 * The first test walks every file in that folder and checks its fonts and colours. The second
 * attaches a recording NeonFontCallBack to a CustomNeonView and touches its controls.
 */
package com.lannevan.typoramatextart.NeonTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lannevan.typoramatextart.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeonPresetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private JsonModel preset(String name) throws IOException {
        try (InputStream in = context.getAssets().open("Neons/" + name + ".json")) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonModel.class);
        }
    }

    private static Bitmap draw(View view) {
        // AT_MOST lets the view take its wrapped size up to 1200 x 600, and layout then uses
        // exactly that measured size. A zero width or height would make createBitmap throw.
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void everyStyleOfTheSliderHasAPresetWithItsFontAndColours() throws IOException {
        // The folder listing gives file names with the .json suffix, which is stripped before
        // preset() adds it back.
        List<String> names = new ArrayList<>(Arrays.asList(context.getAssets().list("Neons")));
        assertEquals(26, names.size());
        assertTrue(names.contains("meron.json"));
        // Each file's text must be set, its font size positive and its font loadable from
        // neons_fonts. Color.parseColor throws IllegalArgumentException on a malformed colour, so
        // the bare calls fail the test for any bad stroke, plain or gradient colour. Shadow
        // opacity may not exceed 255, and a gradient holds at most three colours at a direction
        // that is a multiple of 45 degrees.
        for (String file : names) {
            JsonModel model = preset(file.replace(".json", ""));
            JsonModel.Attributes a = model.getAttributes();
            assertNotNull(file, model.getText());
            assertTrue(file, a.getFont().getSize() > 0);
            assertNotNull(file, Typeface.createFromAsset(context.getAssets(), "neons_fonts/" + a.getFont().getName()));
            if (a.getStroke() != null) Color.parseColor(a.getStroke().getColor().getColor());
            if (a.getShadow() != null) assertTrue(file, a.getShadow().getOpacity() <= 255);
            ForegroundColor.Gradient gradient = a.getForegroundColor().getGradient();
            if (gradient == null) {
                Color.parseColor(a.getForegroundColor().getColor());
            } else {
                assertTrue(file, gradient.getColors().size() <= 3 && gradient.getDirection() % 45 == 0);
                for (String c : gradient.getColors()) Color.parseColor(c);
            }
        }
    }

    /**
     * Each callback records its name and whether it received this same view, so the list checks
     * both the order of the calls and their source. Drawing first measures and lays out the view,
     * so the down event at (5, 5) lands inside it and is reported through clickDown. The delete,
     * edit and text controls then report in turn.
     */
    @Test
    public void controlItemsReportToTheEditor() {
        CustomNeonView view = new CustomNeonView(context);
        List<String> calls = new ArrayList<>();
        view.callbackAttached(new NeonFontCallBack() {
            public void clickDown(CustomNeonView v) { calls.add("down " + (v == view)); }
            public void deleteClickNeon(CustomNeonView v) { calls.add("delete " + (v == view)); }
            public void editClickedNeon() { calls.add("edit"); }
            public void changeTextClickedNeon(CustomNeonView v) { calls.add("text " + (v == view)); }
            public String loadJSONFromAsset(String itemValue) { return null; }
        });
        draw(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.findViewById(R.id.neon_delete).performClick();
        view.findViewById(R.id.neon_edit).performClick();
        view.findViewById(R.id.neon_text).performClick();
        assertEquals(Arrays.asList("down true", "delete true", "edit", "text true"), calls);

        // hide marks the controls hidden and makes them invisible rather than gone. show makes
        // them visible again, and the view then has a non-null foreground.
        view.hide(context);
        assertTrue(view.isControlItemsHidden());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.neon_delete).getVisibility());
        view.show(context);
        assertEquals(View.VISIBLE, view.findViewById(R.id.neon_text).getVisibility());
        assertNotNull(view.getForeground());
    }
}
