package com.lannevan.typoramatextart.NeonTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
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
import com.google.gson.JsonSyntaxException;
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

    /** Styles a new view from a preset in the editor's order (NewFont): size, font, stroke, shadow, fill. */
    private CustomNeonView styled(JsonModel model) {
        JsonModel.Attributes a = model.getAttributes();
        CustomNeonView view = new CustomNeonView(context);
        view.setText(model.getText());
        view.setTextSize(a.getFont().getSize());
        view.fontFamily(Typeface.createFromAsset(context.getAssets(), "neons_fonts/" + a.getFont().getName()));
        Stroke stroke = a.getStroke();
        view.setStrokeCondition(stroke != null);
        if (stroke != null) view.setStroke(Color.parseColor(stroke.getColor().getColor()), stroke.getWidth());
        Shadow shadow = a.getShadow();
        if (shadow != null) view.setShadowLayer(true, shadow.getOpacity(), Color.parseColor(shadow.getColor().getColor()),
                shadow.getBlurRadius(), shadow.getOffsetX(), shadow.getOffsetY());
        ForegroundColor.Gradient gradient = a.getForegroundColor().getGradient();
        if (gradient != null) {
            int[] colors = new int[3];
            for (int i = 0; i < gradient.getColors().size(); i++) colors[i] = Color.parseColor(gradient.getColors().get(i));
            view.setGradientCondition(true);
            view.setGradientColor(colors);
            view.setGradientDirection(DIRECTION.values()[gradient.getDirection() / 45], gradient.getDirection());
            view.setGradient();
        } else {
            view.setSolidColorGradient(Color.parseColor(a.getForegroundColor().getColor()), false);
        }
        view.setControlItemsHidden(true);
        return view;
    }

    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int rgb, int tolerance) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(rgb)) <= tolerance
                        && Math.abs(Color.green(p) - Color.green(rgb)) <= tolerance
                        && Math.abs(Color.blue(p) - Color.blue(rgb)) <= tolerance) n++;
            }
        return n;
    }

    /** Pixels of the glow: partly transparent, outside the text's opaque strokes. */
    private static int translucent(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int alpha = Color.alpha(bitmap.getPixel(x, y));
                if (alpha > 0 && alpha < 255) n++;
            }
        return n;
    }

    @Test
    public void everyStyleOfTheSliderHasAPresetWithItsFontAndColours() throws IOException {
        List<String> names = new ArrayList<>(Arrays.asList(context.getAssets().list("Neons")));
        assertEquals(26, names.size());
        assertTrue(names.contains("meron.json"));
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

    @Test
    public void presetAppliedToAViewGivesSizeFillStrokeAndGlow() throws IOException {
        CustomNeonView view = styled(preset("china"));
        assertEquals(42f, view.getTextSize(), 0.01f);
        assertEquals(0xFFFF5252, view.neonfont.getCurrentTextColor());
        Bitmap styled = draw(view);
        assertTrue(count(styled, 0xFF5252, 8) > 100);
        assertTrue(count(styled, 0xFFD600, 8) > 30);
        int glow = translucent(styled);

        view.setStrokeCondition(false);
        view.setShadowLayer(false, 255, Color.RED, 10, 0, 0);
        Bitmap plain = draw(view);
        assertEquals(0, count(plain, 0xFFD600, 8));
        assertTrue(glow > 3 * translucent(plain));
    }

    @Test
    public void gradientPresetRunsFromItsFirstColourToItsLast() throws IOException {
        // juice: yellow to red at 180 degrees, so yellow on the right and red on the left
        CustomNeonView view = styled(preset("juice"));
        assertTrue(view.getGradientCondition());
        Bitmap bitmap = draw(view);
        int third = bitmap.getWidth() / 3;
        assertTrue(greenOfOpaque(bitmap, 2 * third, bitmap.getWidth()) - greenOfOpaque(bitmap, 0, third) > 100);

        view.setSolidColorGradient(Color.BLUE, false);
        assertEquals(0, count(draw(view), 0xFFFF00, 40));
    }

    private static int greenOfOpaque(Bitmap bitmap, int from, int to) {
        long sum = 0, n = 0;
        for (int x = from; x < to; x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) == 255) {
                    sum += Color.green(p);
                    n++;
                }
            }
        return (int) (sum / n);
    }

    @Test
    public void missingOrMalformedPresetGivesNoStyle() {
        // The editor reads a preset it can't open as null, and Gson makes no model of it
        assertThrows(IOException.class, () -> preset("no_such_style"));
        assertNull(new Gson().fromJson((String) null, JsonModel.class));
        assertThrows(JsonSyntaxException.class, () -> new Gson().fromJson("{\"attributes\": {\"font\": ", JsonModel.class));
        assertThrows(IllegalArgumentException.class, () -> styled(new Gson().fromJson(
                "{\"text\": \"x\", \"attributes\": {\"font\": {\"name\": \"neon_mono.ttf\", \"size\": 30},"
                        + " \"foregroundColor\": {\"color\": \"neon\"}}}", JsonModel.class)));
    }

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

        view.hide(context);
        assertTrue(view.isControlItemsHidden());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.neon_delete).getVisibility());
        view.show(context);
        assertEquals(View.VISIBLE, view.findViewById(R.id.neon_text).getVisibility());
        assertNotNull(view.getForeground());
    }
}
