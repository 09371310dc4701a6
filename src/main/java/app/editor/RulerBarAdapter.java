/*
 * Supplies a RecyclerView with ruler tick lines. Every item inflates the same ruler_bar_view
 * layout, and binding sets the line's height from its position: tall on every fifth item, short
 * otherwise. The item count is read from a public mutable field.
 */
package app.editor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.text.on.photo.quotes.creator.R;

public final class RulerBarAdapter extends RecyclerView.Adapter<RulerBarAdapter.RulerViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Starts at 1530 and is returned unchanged by getItemCount. RecyclerView only sees a changed
     * value after the adapter is notified of the change.
     */
    public int itemCount = 1530;

    public static final class RulerViewHolder extends RecyclerView.ViewHolder {
        public View lineView;

        public RulerViewHolder(View view) {
            super(view);
            // The line view is looked up once per holder, so each bind can resize it without
            // searching the view tree again.
            View findViewById = view.findViewById(com.lannevan.typoramatextart.R.id.rulerLine);
            this.lineView = findViewById;
        }

        public final View getLineView() {
            return this.lineView;
        }
    }

    public RulerBarAdapter(Context context) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public RulerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.ruler_bar_view, viewGroup, false);
        return new RulerViewHolder(inflate);
    }

    // Every fifth line is drawn taller as a major tick.
    @Override
    public void onBindViewHolder(RulerViewHolder rulerViewHolder, int i) {
        Log.e("eee", String.valueOf(i));
        if (i % 5 == 0) {
            // Both branches set the height because holders are recycled. A view that was the tall
            // tick at position 5 may be rebound to position 6 and must shrink back to 20.
            // Positions 0, 5 and 10 get 100 pixels; positions 1 to 4 get 20.
            rulerViewHolder.getLineView().getLayoutParams().height = 100;
        } else {
            rulerViewHolder.getLineView().getLayoutParams().height = 20;
        }
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }
}
