/*
 * Shows filter previews, each with a bitmap and a name, taken from a list of ThumbnailItem.
 * Tapping a preview that is not already selected passes its filter to the ThumbnailCallback,
 * stores its position in the static Constants.CUURENT_Filter_POS, and moves the highlight onto
 * that cell. Because the selected position is static, it carries over between adapter instances.
 */
package com.lannevan.typoramatextart.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.Filters.ThumbnailCallback;
import com.lannevan.typoramatextart.R;
import com.lannevan.typoramatextart.model.ThumbnailItem;
import com.lannevan.typoramatextart.typography.util.Constants;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "THUMBNAILS_ADAPTER";
    /**
     * The list is used as given; its size is the item count and its entries are read by position.
     */
    private List<ThumbnailItem> dataSet;
    private ThumbnailCallback thumbnailCallback;

    /**
     * The one view currently highlighted by this adapter, or null before any selection.
     */
    private View selectedOption = null;

    public ThumbnailsAdapter(List<ThumbnailItem> filterItems, ThumbnailCallback thumbnailCallback) {
        this.dataSet = filterItems;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v(TAG, "On Create View Holder Called");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ThumbnailItem thumbnailItem = dataSet.get(position);
        Log.v(TAG, "On Bind View Called");

        // The cast holds because onCreateViewHolder only creates ThumbnailsViewHolder.
        final ThumbnailsViewHolder thumbnailsViewHolder = (ThumbnailsViewHolder) holder;
        thumbnailsViewHolder.thumbnail.setImageBitmap(thumbnailItem.image);
        thumbnailsViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_START);

        thumbnailsViewHolder.filter_name.setText(thumbnailItem.filter_name);

        // Every bind sets the highlight explicitly, so a recycled view cannot keep a stale
        // highlight from its earlier position.
        if(Constants.CUURENT_Filter_POS==position) {
            thumbnailsViewHolder.filter_layout.setSelected(true);
            selectOption(thumbnailsViewHolder.filter_layout);
        }else{
            thumbnailsViewHolder.filter_layout.setSelected(false);
        }

        thumbnailsViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the filter that is already selected does nothing. The callback fires
                // before the stored position changes.
                if (Constants.CUURENT_Filter_POS != position) {
                    thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
                    Constants.CUURENT_Filter_POS = position;

                    selectOption(thumbnailsViewHolder.filter_layout);

                }
            }
        });

    }

    /**
     * Clears the previously highlighted view before marking v, so at most one cell is highlighted
     * through this adapter.
     */
    private void selectOption(View v) {

        if (selectedOption != null) {
            selectedOption.setSelected(false);
        } else {
            int currentPosition = Constants.CUURENT_Filter_POS;
        }

        selectedOption = v;
        selectedOption.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * filter_layout is the background whose selected state shows which filter is active.
     */
    public static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView filter_name;
        RelativeLayout filter_layout;

        public ThumbnailsViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.thumbnail);
            filter_name =  view.findViewById(R.id.filter_name);
            filter_layout = view.findViewById(R.id.filter_bg);
        }

    }

}
