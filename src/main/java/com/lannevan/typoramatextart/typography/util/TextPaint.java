package com.lannevan.typoramatextart.typography.util;

import android.graphics.Paint;

public class TextPaint extends android.text.TextPaint {

    public TextPaint() {
    }

    public TextPaint(int flags) {
        super(flags);
    }

    public TextPaint(Paint paint) {
        super(paint);
    }

    /**
     * Sets the text size so that the text measures the desired width.
     */
    public void calibrateTextSize(String text, float desiredWidth) {
        calibrateTextSize(text, 0, Float.MAX_VALUE, desiredWidth);
    }

    /**
     * Scales linearly from a size-10 measurement. For example, 50px at size 10 and a desired 200
     * gives size 40, which is then clamped to [min, max]. Empty text divides by zero.
     */
    public void calibrateTextSize(String text, float min, float max, float desiredWidth) {
        float testTextSize = 10;
        setTextSize(testTextSize);

        // Measure the text width, using our testTextSize.
        float measuredWidth = measureText(text);
        float desiredTextSize = desiredWidth / measuredWidth * testTextSize;

        setTextSize(Math.max(Math.min(desiredTextSize, max), min));
    }
}
