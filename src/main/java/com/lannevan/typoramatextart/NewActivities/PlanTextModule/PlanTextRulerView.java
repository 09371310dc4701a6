/*
 * onDraw places a tick for each value from MIN to MAX, TICK pixels apart, shifted so progress sits
 * under the centre line. Touch accumulates horizontal drag, turns whole ticks into steps and
 * applies them through setProgress, which clamps the value and redraws. The callback fires only
 * when the clamped value actually changed.
 */
package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.HorizontalRulerCallback;

/**
 * Horizontal ruler for the text size: dragging it sideways moves the value under the centre mark
 * by one per tick, within MIN and MAX, and reports each new value.
 */
public class PlanTextRulerView extends View {
    public static final int MIN = 8;
    public static final int MAX = 300;
    private static final float TICK = 12f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HorizontalRulerCallback callBacks;
    /**
     * 40 is the value shown until setProgress is called.
     */
    private int progress = 40;
    private float lastX;
    private float dragged;

    public PlanTextRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24f);
    }

    public void setCallBacks(HorizontalRulerCallback callBacks) {
        this.callBacks = callBacks;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        // Clamps the value, for example 5 to 8 and 400 to 300. It does not call back.
        progress = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        for (int v = MIN; v <= MAX; v++) {
            // For example, with progress 40, the value 42 lands 24 px right of the centre.
            float x = cx + (v - progress) * TICK;
            if (x < 0 || x > getWidth()) continue;
            // Every tenth value gets a half-height tick and the others a quarter-height tick.
            canvas.drawLine(x, h, x, h - (v % 10 == 0 ? h / 2 : h / 4), paint);
        }
        canvas.drawLine(cx, 0, cx, h, paint);
        canvas.drawText(String.valueOf(progress), cx, paint.getTextSize(), paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            dragged = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left makes this positive, which raises the value.
            dragged += lastX - event.getX();
            lastX = event.getX();
            // The cast truncates toward zero and the remainder stays in dragged. For example, 30
            // px gives 2 steps with 6 px left over, and -30 px gives -2 steps with -6 px left
            // over.
            int steps = (int) (dragged / TICK);
            if (steps != 0) {
                dragged -= steps * TICK;
                int old = progress;
                setProgress(progress + steps);
                // At a limit the clamp leaves progress unchanged, so no callback fires.
                if (progress != old && callBacks != null) callBacks.getHorizontalRulerValue(progress);
            }
        }
        return true;
    }
}
