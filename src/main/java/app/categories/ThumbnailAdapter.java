/*
 * Binds each thumbnail item's bitmap and name into a row inflated from a layout, and keeps exactly
 * one row's background highlighted. The chosen position lives in the static
 * SelectionState.selectedPosition, so it outlives any single bind. selectedView remembers which
 * background view is lit, so that lighting another can unlight it. A tap on a thumbnail that is
 * not already selected sends the item's filter to the listener, stores the new position, and moves
 * the highlight.
 */
package app.categories;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.model.ThumbnailItem;
import com.text.on.photo.quotes.creator.R;

import java.util.List;

import state.SelectionState;
import thumbnails.FilterClickListener;

public class ThumbnailAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ThumbnailItem> items;
    public FilterClickListener listener;

    public ThumbnailAdapter(List<ThumbnailItem> items, FilterClickListener listener){
        this.items=items;
        this.listener = listener;
    }

    /**
     * The background view currently marked selected, or null until the first selection.
     */
    public View selectedView=null;

    /**
     * Unselects the previous view before selecting v. If v is already the selected view, it is
     * briefly cleared and then set again, so it ends up selected.
     */
    public final void selectView(View v) {

                if (selectedView != null) {
                    selectedView.setSelected(false);
                } else {
                    String tag = SelectionState.tag;
                }
                selectedView = v;
                v.setSelected(true);

        }


    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        
        final ThumbnailItem item=items.get(position);
        Log.v("THUMBNAILS_ADAPTER","On Bind View Called");

        ((ThumbnailHolder)holder).thumbnailView.setImageBitmap(item.image);

        ((ThumbnailHolder)holder).thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);

        ((ThumbnailHolder) holder).filterNameView.setText(item.filter_name);


        // Selection is applied again on every bind because holders are recycled. The else branch
        // clears a highlight that a reused view kept from its previous position.
        if(SelectionState.selectedPosition==position){

            ((ThumbnailHolder) holder).background.setSelected(true);

            selectView(((ThumbnailHolder) holder).background);

        }
        else
        {
            ((ThumbnailHolder) holder).background.setSelected(false);
        }


        ((ThumbnailHolder) holder).thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail that is already selected does nothing, so the filter is
                // not applied twice. The listener is called before the position and highlight are
                // updated.
                if (SelectionState.selectedPosition != position) {
                    listener.onFilterSelected(item.filter);

                    SelectionState.selectedPosition=position;
                    selectView(((ThumbnailHolder) holder).background);

                }

            }

        });



    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.v("THUMBNAILS_ADAPTER","On Create View Holder Called");

        // The layout is inflated without attaching it to the parent, because RecyclerView attaches
        // the item view itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailHolder(v);
    }


    //ThumbnailHolder Class
    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView filterNameView;
        public RelativeLayout background;

        public ThumbnailHolder(View v) {
            super(v);
            // The view ids come from a different R class than the layout inflated in
            // onCreateViewHolder.
            thumbnailView = v.findViewById(com.lannevan.typoramatextart.R.id.thumbnail);
            filterNameView = v.findViewById(com.lannevan.typoramatextart.R.id.filter_name);
            background = v.findViewById(com.lannevan.typoramatextart.R.id.filter_bg);
        }
    }
}
