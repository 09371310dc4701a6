package com.lannevan.typoramatextart.text;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannevan.typoramatextart.NewActivities.PlanTextModule.MoveViewTouchListener;
import com.lannevan.typoramatextart.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The eyedropper reads the colour under the finger; a locked text does not move. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyeDropperAndMoveTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void eyeDropperReadsTheColourUnderTheTouch() {
        LinearLayout canvas = new LinearLayout(activity);
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            View half = new View(activity);
            half.setBackgroundColor(color);
            canvas.addView(half, new LinearLayout.LayoutParams(50, 40));
        }
        canvas.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 100, 40);
        List<String> calls = new ArrayList<>();
        new d.j.a.b_2(canvas, color -> calls.add(Integer.toHexString(color)), new d.j.a.b_2.b_3() {
            public void onSelectionStart(MotionEvent event, View view) {
                calls.add("start");
            }

            public void onSelectionMove(MotionEvent event) {
                calls.add("move");
            }

            public void onSelectionEnd(MotionEvent event, View view) {
                calls.add("end");
            }
        });
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 10);
        touch(canvas, MotionEvent.ACTION_MOVE, 80, 10);
        touch(canvas, MotionEvent.ACTION_MOVE, 150, 10);
        touch(canvas, MotionEvent.ACTION_UP, 80, 10);
        assertEquals(List.of("start", "ffff0000", "move", "ff0000ff", "move", "end", "ff0000ff"), calls);
    }

    @Test
    public void touchSelectsTheTextAndMovesItOnlyWhenUnlocked() {
        EditText text = new EditText(activity);
        List<String> calls = new ArrayList<>();
        text.setOnTouchListener(new MoveViewTouchListener(activity, text, new MoveViewTouchListener.EditTextCallBacks() {
            public void planTextClickDown(View view) {
                calls.add("down");
            }

            public void showTextControls() {
                calls.add("controls");
            }
        }));
        text.setTag(R.id.planText, 0);
        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_MOVE, 40, 30);
        touch(text, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(30f, text.getX(), 0f);
        assertEquals(20f, text.getY(), 0f);
        assertEquals(List.of("down", "controls"), calls);

        text.setTag(R.id.planText, 1);
        touch(text, MotionEvent.ACTION_DOWN, 40, 30);
        touch(text, MotionEvent.ACTION_MOVE, 90, 90);
        assertEquals(30f, text.getX(), 0f);
        assertEquals(20f, text.getY(), 0f);
    }
}
