/*
 * A horizontally scrolling RecyclerView whose adapter items are the ticks; padding of half the
 * width on each side lets the first and last ticks reach the centre line. While the user scrolls,
 * the adapter position of the child under the centre becomes the progress, is stored in
 * RulerValues and goes to the callback. setProgress scrolls that position to the start of the
 * padded area, which sits at the centre.
 */
package com.lannevan.typoramatextart.NeonTextControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.HorizontalRulerCallback;
import app.editor.RulerBarAdapter;
import app.editor.RulerValues;

/**
 * A horizontal ruler of ticks; the tick under the centre line is the progress. Dragging it
 * reports the new progress to the callback; setProgress only moves the ruler.
 */
public class RulerView extends RecyclerView {
    private HorizontalRulerCallback callBacks;
    private int progress;

    public RulerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new RulerBarAdapter(context));
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View centre = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                // Scrolls that happen while the state is idle, such as those from setProgress or a
                // layout pass, are skipped, so moves made in code report nothing.
                if (getScrollState() == SCROLL_STATE_IDLE || centre == null) return;
                int value = getChildAdapterPosition(centre);
                if (value == progress) return;
                progress = value;
                RulerValues.setHorizontalValue(value);
                if (callBacks != null) callBacks.getHorizontalRulerValue(value);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The padding depends on the width, so it is set again here, and the progress is
        // re-applied so the ruler lines up with the new centre.
        setPadding(w / 2, 0, w / 2, 0);
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(progress, 0);
    }

    public void setCallBacks(HorizontalRulerCallback callBacks) {
        this.callBacks = callBacks;
    }
}
