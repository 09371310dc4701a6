/*
 * toX maps values linearly from min to max across the width, minus half the height of padding at
 * each end. onDraw draws a grey track, a white fill from 0 to progress and a thumb. Every touch
 * event sets the value under the finger through the same clamp and reports it. The range is -100
 * to 100 until setAbsoluteMinMaxValue changes it.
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

/**
 * Seek bar over a range around a start point of 0: the bar is filled from 0 to the value, and a
 * touch sets the value under the finger and reports it.
 */
public class StartPointSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double min = -100;
    private double max = 100;
    private double progress;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar bar, double value);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public void setAbsoluteMinMaxValue(double min, double max) {
        this.min = min;
        this.max = max;
        // Re-clamps the current value into the new range.
        setProgress(progress);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    private float toX(double value) {
        float pad = getHeight() / 2f;
        // For example, width 220 and height 20 give a padding of 10. With the range -100 to 100,
        // the value 0 maps to 10 + 0.5 × 200 = 110.
        return (float) (pad + (value - min) / (max - min) * (getWidth() - 2 * pad));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(toX(min), y, toX(max), y, paint);
        paint.setColor(Color.WHITE);
        // For negative values the fill runs left of the zero point.
        canvas.drawLine(toX(0), y, toX(progress), y, paint);
        canvas.drawCircle(toX(progress), y, y / 2, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        // This runs for down and up as well as move, so a tap jumps to that value. The listener
        // gets the clamped value even when it has not changed.
        setProgress(min + (event.getX() - pad) / (getWidth() - 2 * pad) * (max - min));
        if (listener != null) listener.onOnSeekBarValueChange(this, progress);
        return true;
    }
}
