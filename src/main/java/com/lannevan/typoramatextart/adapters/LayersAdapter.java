/*
 * RecyclerView adapter for the editor's layers list. Each row shows a preview view from
 * viewsArray, an eye button that toggles the matching child of the editor's custom layout, and a
 * delete button behind a confirmation dialog. Drag moves arrive through onRowMoved, which reorders
 * the previews and the index list newOrder together. That same list object is published to
 * Editor_Activity as newOrderChosenAdapter, and the constructor also makes oldOrder refer to it.
 * updateViewsArray rebuilds text previews from the layout's children and resets the order lists to
 * positions 0 to n-1.
 */
package com.lannevan.typoramatextart.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.Editor_Activity;
import com.lannevan.typoramatextart.R;
import com.lannevan.typoramatextart.Utills.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayersAdapter extends RecyclerView.Adapter<LayersAdapter.MyViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Preview views, one per row, in the current display order.
     */
    public ArrayList<View> viewsArray ;
    Context context;

    int count = 3;
    /**
     * Maps a row position to a child index in the editor's custom layout; after the constructor
     * runs, it is the same list object as newOrder.
     */
    List<Integer> oldOrder = new ArrayList<>();
    List<Integer> oldOrder_temp = new ArrayList<>();

    List<Integer> newOrder = new ArrayList<>();

    /**
     * Time of the last accepted delete confirmation, in elapsedRealtime milliseconds, used for the
     * one-second debounce.
     */
    private long mLastClickTime = 0;

    /**
     * Casts context to Editor_Activity, so this must be constructed with that activity; newOrder
     * is shared, not copied, with both oldOrder and the activity field.
     */
    public LayersAdapter(ArrayList<View> viewsArray, Context context, int count,  List<Integer> newOrder , List<Integer> Order) {
        this.viewsArray = viewsArray ;
        this.context = context;
        this.count = count;
        this.newOrder = newOrder;
        this.oldOrder = newOrder;
        this.oldOrder_temp = Order;
        ((Editor_Activity) context).newOrderChosenAdapter = newOrder;
        Log.e("oriiiiii" , oldOrder.size() + "," + viewsArray.size());
    }

    @Override
    public int getItemCount() {
        return viewsArray.size();
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A View can have only one parent, so the container is emptied before the layer view is
        // added. If that view is still attached to another row, it is detached from that row first.
        holder.viewsLayout.invalidate();
        holder.viewsLayout.removeAllViews();
        try {
            View v = viewsArray.get(position);
            if (v.getParent() instanceof ViewGroup && ((ViewGroup) v.getParent()).getId() == R.id.viewsLayout) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            if (v instanceof TextView) {

                // Text previews take the row's width at their own height with centered text; other
                // views fill the row with 32 px padding.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                ((TextView) v).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                holder.viewsLayout.addView(viewsArray.get(position), params);
                holder.viewsLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
            } else {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                viewsArray.get(position).setPadding(32, 32, 32, 32);
                holder.viewsLayout.addView(viewsArray.get(position), params);
                holder.viewsLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
            }

            // The eye icon mirrors the visibility of the layout child that oldOrder maps this row
            // to.
            if (((Editor_Activity) context).getCustom_layout().getChildAt(oldOrder.get(position)).getVisibility() == View.VISIBLE) {
                holder.eye.setImageResource(R.drawable.view);
            } else {
                holder.eye.setImageResource(R.drawable.hide);
            }
        }
        catch (IllegalStateException e){

            // Reached when addView finds the preview still attached to a parent that is not a row
            // container; the row is then left without a preview and its eye icon is not updated.
            Log.e("pos" , e.getLocalizedMessage() + " " + position);
        }
        // Toggling uses the activity's own OldOrderChosenInActivity mapping rather than this
        // adapter's lists, and hands over this row's eye view.
        holder.eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Editor_Activity) context).changeVisibilityChildFromLayout(((Editor_Activity) context).getCustom_layout(), ( ((Editor_Activity) context)).OldOrderChosenInActivity.get(position), holder.eye);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("allIndexes" , (((Editor_Activity) context)).oldOrderChosen + ", " + (((Editor_Activity) context)).newOrderChosenAdapter + ", " + oldOrder + ", " + oldOrder_temp + ", " + newOrder);

                Log.e("allIndexes" , "deleting index1 " + (((Editor_Activity) context)).OldOrderChosenInActivity.get(position));
                new AlertDialog.Builder(context)
                        .setMessage(R.string.doYouwantTodel)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Confirmations within 1000 ms of the last accepted one are
                                // ignored, so a quick repeated tap does not delete a second time.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();
                                ((Editor_Activity) context).deleteChildFromLayout(((Editor_Activity) context).getCustom_layout(), (((Editor_Activity) context)).OldOrderChosenInActivity.get(position));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // Cancelling rebinds every row from the current lists.
                                notifyDataSetChanged();
                            }
                        }).show();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layers_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onRowClear(MyViewHolder myViewHolder) {

    }

    /**
     * Moves an item by adjacent swaps so every element between the two positions shifts one place:
     * moving 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A]. newOrder is swapped in step so each
     * preview keeps its layout-child index, and because oldOrder is the same list, it changes too.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(viewsArray, i, i + 1);

                Collections.swap(newOrder, i, i + 1);
                ((Editor_Activity) context).newOrderChosenAdapter = newOrder;

            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(viewsArray, i, i - 1);
                Collections.swap(newOrder, i, i - 1);
                ((Editor_Activity) context).newOrderChosenAdapter = newOrder;
            }
        }

        // notifyItemMoved animates the move without rebinding the rows.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(MyViewHolder myViewHolder) {

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView eye , options , delete;
        RelativeLayout viewsLayout , mainLayersItem;
        View rowView;

        public MyViewHolder(View v) {
            super(v);

            rowView = v;
            eye = v.findViewById(R.id.eye);
            options = v.findViewById(R.id.options);
            delete = v.findViewById(R.id.delete);

            viewsLayout = v.findViewById(R.id.viewsLayout);
            mainLayersItem = v.findViewById(R.id.mainLayersItem);



        }
    }

    /**
     * Appends one TextView preview per child of the custom layout to viewsArray without clearing
     * it first, and refills oldOrder (and with it newOrder) and oldOrder_temp with 0 to n-1. Every
     * child must be an EditText, or the cast throws ClassCastException.
     */
    public void updateViewsArray(){

        oldOrder.clear();
        oldOrder_temp.clear();

        RelativeLayout customLayout = ((Editor_Activity) context).getCustom_layout();
        View[] views = new View[customLayout.getChildCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = customLayout.getChildAt(i);
        }

        for (int i = 0; i < views.length; i++) {

            TextView v = new TextView(context);
            EditText editText = ((EditText) views[i]);
            // An empty field is previewed by its hint in the hint color, so a blank layer still
            // shows a label.
            if (editText.getText().length()<1){
                v.setText(editText.getHint());
                v.setTextColor(editText.getCurrentHintTextColor());
                v.setTypeface(editText.getTypeface());
            }
            else {
                v.setText(editText.getText());
                v.setTextColor(editText.getTextColors());
                v.setTypeface(editText.getTypeface());

            }
            viewsArray.add(v);

            oldOrder.add(i);
            oldOrder_temp.add(i);

            Log.e("editText" , "" + i);

        }
    }
}
