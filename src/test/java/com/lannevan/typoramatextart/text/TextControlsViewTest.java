/*
 * Hosts TextControlsView in a bare Activity, with a Recorder that writes each logged callback to
 * calls as one string. The test checks the order and content of calls. resetTextControls must
 * produce none. The shadow colour button turns the palette to the shadow, so a swatch goes to
 * onTextShadow. onDoneClicked turns it back to the text, so the next swatch goes to onTextColor.
 * from_text_color is static, so its value is shared by every instance in the process.
 */
package com.lannevan.typoramatextart.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextCallbacks;
import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView;
import com.text.on.photo.quotes.creator.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The text controls reach the editor's callbacks only for the user's changes. */
@RunWith(RobolectricTestRunner.class)
public class TextControlsViewTest {
    /**
     * Written only by Recorder, in call order, so the final check also checks the order.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void controlsReachTheirCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextControlsView controls = new TextControlsView(activity, null);
        activity.setContentView(controls);
        controls.setCallBack(new Recorder());
        // Runs the work that setup posted to the main looper, so later calls can only come from
        // the steps below.
        shadowOf(Looper.getMainLooper()).idle();

        controls.resetTextControls();
        // A reset changes the controls without calling back, so the editor does not receive any
        // change from it.
        assertEquals(List.of(), calls);

        controls.findViewById(R.id.shadowColorPick).performClick();
        assertFalse(TextControlsView.from_text_color);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) controls.findViewById(R.id.textPaletteView)).getChildAt(0);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(2).performClick();
        controls.onDoneClicked();
        assertTrue(TextControlsView.from_text_color);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(1).performClick();

        // Floats print as 0.0 and toHexString prints an opaque colour in eight lowercase digits;
        // for example, 0xFFF44336 gives "fff44336". The shadow is sent with zero blur and zero
        // offsets.
        assertEquals(List.of("shadow 0.0 0.0 0.0 fff44336", "color ffffffff"), calls);
    }

    /**
     * Callbacks with empty bodies are never logged, so a stray call to them goes unnoticed here.
     */
    private class Recorder implements TextCallbacks {
        public void onTextSize(int textSize) { calls.add("size " + textSize); }
        public void onTextColor(int colorCode) { calls.add("color " + Integer.toHexString(colorCode)); }
        public void onTextFont(int position) { calls.add("font " + position); }
        public void onTextFontImport() { }
        public void changeFontsFolder(String path) { }
        public void onTextOpacity(float opacityProgress) { calls.add("opacity " + opacityProgress); }
        public void onRotation(int rotation) { calls.add("rotation " + rotation); }
        public void onTextRotationHorizontal(float rotationHorizontal) { calls.add("rotationY " + rotationHorizontal); }
        public void onTextRotationVertical(float rotationVertical) { calls.add("rotationX " + rotationVertical); }
        public void onTextSpacing(float letterSpacing) { calls.add("spacing " + letterSpacing); }
        public void onTextShadow(float blur, float x, float y, int color) {
            calls.add("shadow " + blur + " " + x + " " + y + " " + Integer.toHexString(color));
        }
        public void onTextStyleChange(int textStyle) { }
        public void onNudge(int progress) { }
        public void onAddColorCodeForText() { }
        public void onEyeDropperTextClicked() { }
        public void onEyeDropperTextShadowClicked(float x, float y, float radius, int color) { }
        public Bitmap getBitmapForTextColors() { return null; }
    }
}
