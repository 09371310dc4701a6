/*
 * Draws a ring of 72 ticks, rotated by the progress, and turns drags into a new progress. On touch
 * down it records the finger's angle and the current progress; each move adds the angle swept
 * since then, wraps the sum to 0..359 and, only when the value changed, redraws, stores it in
 * RulerValues and tells the callback. setProgress only redraws and reports nothing.
 */
package com.lannevan.typoramatextart.NeonTextControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.CircularRulerCallback;
import app.editor.RulerValues;

/**
 * A dial turned by dragging around its centre; the progress is its angle, 0..359 degrees.
 */
public class CircularRulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CircularRulerCallback callBacks;
    private int progress;
    private float downAngle;
    private int downProgress;

    public CircularRulerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 2;
        canvas.save();
        // Rotating the whole canvas turns the red tick at i == 0 to the progress angle; restore
        // undoes this and the 72 five-degree steps.
        canvas.rotate(progress, cx, cy);
        // A tick every 5 degrees, every fifth one long and blue; the one at 0 marks the angle.
        for (int i = 0; i < 72; i++) {
            paint.setColor(i == 0 ? Color.RED : i % 5 == 0 ? Color.BLUE : Color.GRAY);
            canvas.drawLine(cx, cy - r, cx, cy - r * (i % 5 == 0 ? 0.7f : 0.85f), paint);
            canvas.rotate(5, cx, cy);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downAngle = angle;
            downProgress = progress;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Java's % keeps the sign, so adding 360 and taking % again brings negative values
            // into range. From 5 with a sweep of -20, -15 becomes 345; from 350 with +20, 370
            // becomes 10. The final % 360 turns a value that rounds to 360 into 0, and a jump of
            // atan2 across ±180 is absorbed by the same wrap.
            int value = Math.round(((downProgress + angle - downAngle) % 360 + 360) % 360) % 360;
            if (value != progress) {
                setProgress(value);
                RulerValues.setCircularValue(value);
                if (callBacks != null) callBacks.getCircularRulerValue(value);
            }
        }
        return true;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCallBacks(CircularRulerCallback callBacks) {
        this.callBacks = callBacks;
    }
}
