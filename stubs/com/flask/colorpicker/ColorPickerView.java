// Stand-in for the QuadFlask colour picker library (not served here): a hue strip instead of the
// colour wheel; a touch selects the fully saturated hue under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) { listeners.add(listener); }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float hue = 360f * Math.max(0f, Math.min(event.getX() / getWidth(), 1f));
            // Saturation and value are fixed at 1, so no picked colour is pale or dark, unlike the
            // library's wheel, whose points nearer its centre are paler.
            int selectedColor = Color.HSVToColor(new float[]{hue % 360f, 1f, 1f});
            for (OnColorSelectedListener l : listeners) l.onColorSelected(selectedColor);
        }
        return true;
    }
}
