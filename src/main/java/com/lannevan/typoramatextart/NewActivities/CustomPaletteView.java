/*
 * Builds every view in code: a horizontal scroll of circular swatches that takes the free width,
 * then two text buttons. pick dims the tapped swatch, restores the previously marked one, and
 * routes the colour according to the static TextControlsView.from_text_color flag. reset undoes
 * the mark and the scroll. setCallBacks must run before the first tap, because every listener
 * dereferences callBacks.
 */
package com.lannevan.typoramatextart.NewActivities;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lannevan.typoramatextart.NewActivities.PlanTextModule.TextControlsView;
import com.text.on.photo.quotes.creator.R;

/**
 * A row of colour swatches with a colour-code and a done button. A tapped swatch goes to
 * onColorSelected, or to onShadowColor while TextControlsView.from_text_color is false.
 */
public class CustomPaletteView extends LinearLayout {
    /**
     * Gives the left-to-right order of the 20 swatches.
     */
    private static final int[] COLORS = {R.color.black, R.color.white, R.color.md_red_500, R.color.md_pink_500,
            R.color.md_purple_500, R.color.md_deep_purple_500, R.color.md_indigo_500, R.color.md_blue_500,
            R.color.md_light_blue_500, R.color.md_cyan_500, R.color.md_teal_500, R.color.md_green_500,
            R.color.md_light_green_500, R.color.md_lime_500, R.color.yellow, R.color.md_amber_500,
            R.color.md_orange_500, R.color.md_deep_orange_500, R.color.md_brown_500, R.color.md_grey_500};
    private SelectedColorCallBacks callBacks;
    private final HorizontalScrollView scroll;
    private final LinearLayout swatches;
    private View selected;

    public CustomPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One size serves as swatch width and height, row height and button height. A quarter of
        // it becomes the button padding.
        int size = getResources().getDimensionPixelSize(R.dimen._30sdp);
        scroll = new HorizontalScrollView(context);
        swatches = new LinearLayout(context);
        scroll.addView(swatches);
        // A width of 0 with weight 1 lets the scroll fill whatever space the two buttons leave.
        addView(scroll, new LayoutParams(0, size, 1f));
        for (int res : COLORS) {
            int color = ContextCompat.getColor(context, res);
            View swatch = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            swatch.setBackground(circle);
            // Each swatch captures its colour as resolved at construction.
            swatch.setOnClickListener(v -> pick(v, color));
            swatches.addView(swatch, new LayoutParams(size, size));
        }
        addButton(R.string.palette_color_code, v -> callBacks.onAddColorCodeClicked(), size);
        addButton(R.string.palette_done, v -> callBacks.onDoneClicked(), size);
    }

    private void addButton(int text, OnClickListener listener, int size) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        button.setGravity(android.view.Gravity.CENTER);
        button.setPadding(size / 4, 0, size / 4, 0);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
    }

    private void pick(View swatch, int color) {
        // Only one swatch is dimmed at a time.
        if (selected != null) selected.setAlpha(1f);
        selected = swatch;
        swatch.setAlpha(0.5f);
        // The flag is read at tap time, so its last writer decides whether this is a text or a
        // shadow colour.
        if (TextControlsView.from_text_color) callBacks.onColorSelected(color);
        else callBacks.onShadowColor(color);
    }

    public void setCallBacks(SelectedColorCallBacks callBacks) {
        this.callBacks = callBacks;
    }

    /** Clears the marked swatch and scrolls back to the first one. */
    public void reset() {
        if (selected != null) selected.setAlpha(1f);
        selected = null;
        // Scrolls back to the start so the first swatches are in view.
        scroll.scrollTo(0, 0);
    }
}
