/*
 * Builds each row in code as a centred TextView of width getSize(), coloured by its item's
 * selected flag. A tap stores the position in selectedPosition, sets the flag on that item alone
 * through select, rebinds every row so the old highlight goes, and then passes the item's tag to
 * the callback. The list is the caller's own, so select and taps change the caller's ShadowItem
 * objects.
 */
package com.lannevan.typoramatextart.NeonTextControls;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.text.on.photo.quotes.creator.R;

import java.util.List;

/**
 * The shadow options as titles; the selected one is highlighted, and a tap selects it and hands
 * its tag to the callback.
 */
public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.Holder> {
    public int selectedPosition;
    private final Context context;
    private final List<ShadowItem> items;
    private final ShadowCallBack callBack;

    public interface ShadowCallBack {
        void ShadowModel(String tag);
    }

    public ShadowAdapter(Context context, List<ShadowItem> items, ShadowCallBack callBack) {
        this.context = context;
        this.items = items;
        this.callBack = callBack;
    }

    /** Width of one item in pixels. */
    public int getSize() {
        return context.getResources().getDimensionPixelSize(R.dimen._60sdp);
    }

    public void select(int position) {
        // Every other flag is cleared, so at most one item stays selected; a position outside
        // 0..size-1 clears them all.
        for (int i = 0; i < items.size(); i++) items.get(i).selected = i == position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        title.setLayoutParams(new RecyclerView.LayoutParams(getSize(), ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER);
        return new Holder(title);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShadowItem item = items.get(position);
        TextView title = (TextView) holder.itemView;
        title.setText(item.name);
        title.setTextColor(ContextCompat.getColor(context, item.selected ? R.color.selectionColoronSelect : R.color.newGrayColor));
        title.setOnClickListener(v -> {
            // The position is captured at bind time; it stays correct because notifyDataSetChanged
            // rebinds every row after each tap.
            selectedPosition = position;
            select(position);
            notifyDataSetChanged();
            callBack.ShadowModel(item.tag);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView title) {
            super(title);
        }
    }
}
