/*
 * Inflates the neon layout into itself and wires three control items to the callback: delete, edit
 * and change text. Any touch down on the view or its children first reports clickDown. Text, size
 * and typeface go to both the fill view and the stroke view, followed by a stroke redraw, while
 * colours, gradient and shadow go to the fill only. Hiding the controls also drops the border
 * foreground.
 */
package com.lannevan.typoramatextart.NeonTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.lannevan.typoramatextart.R;

/**
 * A neon text on the editor canvas: the fill (neonfont) with its shadow, the stroke drawn over it,
 * and the control items (border, delete, edit, change text) that report to the callback. Sizes
 * are in pixels.
 */
public class CustomNeonView extends FrameLayout {
    public NeonTextView neonfont;
    private final NeonTextViewForStroke neonStroke;
    private final View[] controlItems;
    private NeonFontCallBack callback;
    private String itemValue;
    private Integer colorChanging;
    private boolean controlItemsHidden;

    public CustomNeonView(Context context) {
        super(context);
        setForeground(context.getDrawable(R.drawable.neon_border));
        inflate(context, R.layout.custom_neon_view, this);
        setClipChildren(false);
        neonfont = findViewById(R.id.neon_value);
        neonStroke = findViewById(R.id.neon_stroke);
        // The array order is delete, edit, change text; the listeners below use those indexes, and
        // setControlItemsHidden toggles all three.
        controlItems = new View[]{findViewById(R.id.neon_delete), findViewById(R.id.neon_edit), findViewById(R.id.neon_text)};
        controlItems[0].setOnClickListener(v -> {
            if (callback != null) callback.deleteClickNeon(this);
        });
        controlItems[1].setOnClickListener(v -> {
            if (callback != null) callback.editClickedNeon();
        });
        controlItems[2].setOnClickListener(v -> {
            if (callback != null) callback.changeTextClickedNeon(this);
        });
    }

    public void callbackAttached(NeonFontCallBack callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A parent dispatches before its children, so the host sees the touch even when a control
        // item consumes it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && callback != null) callback.clickDown(this);
        return super.dispatchTouchEvent(event);
    }

    public String getText() {
        return neonfont.getText().toString();
    }

    public void setText(String text) {
        neonfont.setText(text);
        // Text, size and typeface are set alike on both views so the stroke keeps matching the
        // fill.
        neonStroke.setText(text);
        updateStroke();
    }

    public float getTextSize() {
        return neonfont.getTextSize();
    }

    public void setTextSize(float size) {
        // The unit is given as pixels because setTextSize(float) alone would read the value as sp;
        // getTextSize returns pixels, so a size that is read and written back stays the same.
        neonfont.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        neonStroke.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        updateStroke();
    }

    public int GetTextSize() {
        // Rounds the pixel size, so 47.6 px gives 48.
        return Math.round(getTextSize());
    }

    public void updateTextSize(int size) {
        setTextSize(size);
    }

    public void fontFamily(Typeface typeface) {
        neonfont.setTypeface(typeface);
        neonStroke.setTypeface(typeface);
        updateStroke();
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setStrokeCondition(boolean stroke) {
        neonStroke.setStrokeApplied(stroke);
    }

    public void setStroke(int color, float width) {
        neonStroke.setStrokeColor(color);
        neonStroke.setStrokeWidth(width);
        updateStroke();
    }

    public void updateStroke() {
        neonStroke.invalidate();
    }

    /** opacity (0..255) scales the colour's alpha; off, or a radius of 0, removes the shadow. */
    public void setShadowLayer(boolean on, float opacity, int color, float radius, float dx, float dy) {
        // The colour's alpha is scaled: an alpha of 200 with an opacity of 128 gives round(200 *
        // 128 / 255) = 100. When on is false the radius is 0, and TextView draws no shadow layer
        // at radius 0.
        neonfont.setShadowLayer(on ? radius : 0, dx, dy,
                ColorUtils.setAlphaComponent(color, Math.round(android.graphics.Color.alpha(color) * opacity / 255)));
    }

    public boolean getGradientCondition() {
        return neonfont.gradient;
    }

    public void setGradientCondition(boolean gradient) {
        neonfont.gradient = gradient;
        neonfont.invalidate();
    }

    public void setGradientColor(int[] colors) {
        // The caller's array is stored and takes effect on the next draw; NeonTextView draws no
        // gradient while the array is null.
        neonfont.gradientColors = colors;
    }

    /** The angle in degrees sets the gradient's course; direction names the same course. */
    public void setGradientDirection(DIRECTION direction, int angle) {
        // The new angle shows on the next draw, which setGradient or setGradientCondition triggers
        // by invalidating.
        neonfont.gradientAngle = angle;
    }

    public void setGradient() {
        neonfont.invalidate();
    }

    /** Fills with the colour; gradient tells whether the gradient stays on over it. */
    public void setSolidColorGradient(int color, boolean gradient) {
        neonfont.setTextColor(color);
        setGradientCondition(gradient);
    }

    /** A colour the user picked: kept in colorChanging so a new style can keep it. */
    public void setTextColorSolid(int color) {
        colorChanging = color;
        // Picking a solid colour turns the gradient off.
        setSolidColorGradient(color, false);
    }

    public Integer getColorChanging() {
        return colorChanging;
    }

    public void setTextAlpha(float alpha) {
        neonfont.setAlpha(alpha);
        neonStroke.setAlpha(alpha);
    }

    public boolean isControlItemsHidden() {
        return controlItemsHidden;
    }

    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        // The border is the foreground drawable, so hiding removes it and showing loads it again
        // from resources.
        setForeground(hidden ? null : getContext().getDrawable(R.drawable.neon_border));
        for (View item : controlItems) item.setVisibility(hidden ? INVISIBLE : VISIBLE);
    }

    public void hide(Context context) {
        setControlItemsHidden(true);
    }

    public void show(Context context) {
        setControlItemsHidden(false);
    }
}
