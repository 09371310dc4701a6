package com.lannevan.typoramatextart.NeonTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The fill of a neon text: its solid colour, or a linear gradient across the view at
 * gradientAngle degrees while gradient is on. The shadow is the TextView's own shadow layer.
 */
public class NeonTextView extends AppCompatTextView {
    int[] gradientColors;
    boolean gradient;
    int gradientAngle;

    public NeonTextView(Context context) {
        super(context);
    }

    public NeonTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setShader(gradient && gradientColors != null ? gradientShader() : null);
        super.onDraw(canvas);
    }

    /** From the side the angle points away from to the side it points to, e.g. 90 bottom to top. */
    private Shader gradientShader() {
        double angle = Math.toRadians(gradientAngle);
        int cos = (int) Math.round(Math.cos(angle)), sin = (int) Math.round(Math.sin(angle));
        int w = getWidth(), h = getHeight();
        return new LinearGradient(cos < 0 ? w : 0, sin > 0 ? h : 0, cos > 0 ? w : 0, sin < 0 ? h : 0,
                gradientColors, null, Shader.TileMode.CLAMP);
    }
}
