/*
 * A horizontal LinearLayoutManager that attaches a LinearSnapHelper when its RecyclerView has no
 * fling listener yet, so flings settle with an item centred. When scrolling becomes idle, it picks
 * the laid-out child whose centre is nearest the middle and reports that child's adapter position,
 * unless it equals the position reported last.
 */
package com.lannevan.typoramatextart.NeonTextControls;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal slider: items snap to the centre, and when scrolling stops the centred item's
 * position goes to the callback when it is not the one reported last.
 */
public class SliderLayoutManager extends LinearLayoutManager {
    private OnItemSelectedListener callbacks;
    private int selected = RecyclerView.NO_POSITION;

    public interface OnItemSelectedListener {
        void onItemSelected(int layoutPosition);
    }

    public SliderLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setCallbacks(OnItemSelectedListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // LinearSnapHelper throws if the view already has a fling listener, so the check avoids
        // attaching a second helper when the view is attached again.
        if (view.getOnFlingListener() == null) new LinearSnapHelper().attachToRecyclerView(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || callbacks == null) return;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a strictly smaller distance replaces the current pick, so a tie goes to the
            // earlier child; with no children nothing is reported.
            if (nearest == null || distanceToCentre(child) < distanceToCentre(nearest)) nearest = child;
        }
        if (nearest == null || getPosition(nearest) == selected) return;
        selected = getPosition(nearest);
        callbacks.onItemSelected(selected);
    }

    private float distanceToCentre(View child) {
        return Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f);
    }
}
