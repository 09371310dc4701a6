/*
 * Shows a vertical list of background categories. Each row has a title, a horizontal strip backed
 * by its own TemplatesCatSubAdapter, a "see all" button, and buttons that jump to either end of
 * the strip. The names in catTitlesForNames fix how many rows there are and in what order, and
 * each name is also the category used in the sub-adapter's file and S3 paths. Each strip's length
 * comes from Utils.getLength(context, name, "bgcat").
 */
package com.lannevan.typoramatextart.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.Editor_Activity;
import com.lannevan.typoramatextart.MainActivity;
import com.lannevan.typoramatextart.R;
import app.s3.SpacingDecoration;
import com.lannevan.typoramatextart.Utills.Utils;

public class TemplatesCatsAdapter extends RecyclerView.Adapter<TemplatesCatsAdapter.MyViewHolder> {

    /**
     * Each name serves as both the row title and a path segment, such as
     * "BG-Thumbnail/Birthday/1.png", and the array length is the row count.
     */
    public String[] catTitlesForNames = {"Birthday", "Bricks", "Frames", "Halloween", "MostPopular", "Nature", "Sea", "Travel"};
    public Context context;
    /**
     * Shared by all rows and overwritten on every bind and every right-scroll tap, so it holds the
     * last category computed.
     */
    int count = 5;
    /**
     * Replaced on every bind, so it refers to the adapter of the row bound most recently.
     */
    TemplatesCatSubAdapter adapter;

    public TemplatesCatsAdapter(Context context) {
        this.context = context;
        count = 5;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, see_all;
        public ImageView imageView, btnScrollLeft, btnScrolllRight;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.cat_tittle);
            see_all = view.findViewById(R.id.see_all);
            btnScrollLeft =  view.findViewById(R.id.btnScrollLeft);
            btnScrolllRight = view.findViewById(R.id.btnScrollRight);
            recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_main_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.title.setText(catTitlesForNames[position]);

        // Each bind sets a new layout manager and a new sub-adapter, so a recycled row starts over
        // at its first thumbnail.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        int spacingInPixels = (int) context.getResources().getDimension(R.dimen._2sdp);
        // Recycled holders already carry the spacing decoration
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new SpacingDecoration(spacingInPixels));
        }
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setItemViewCacheSize(20);
        holder.recyclerView.setDrawingCacheEnabled(true);
        holder.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        holder.recyclerView.setNestedScrollingEnabled(false);

        final String cat_name = catTitlesForNames[position];

        count = new Utils().getLength(context, cat_name, "bgcat");

        Log.e("count_of_templates:" + cat_name, String.valueOf(count));

        // seeAll false with template_sub_cat_item gives the small strip cells, and fromBackgrounds
        // true selects the background paths.
        adapter = new TemplatesCatSubAdapter(context, cat_name, count, false, "/TextArt/.Backgrounds/", true, R.layout.template_sub_cat_item);
        holder.recyclerView.setAdapter(adapter);

        holder.see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any context that is not a MainActivity is cast to Editor_Activity, so the list
                // must live in one of those two.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).seeAllClick(cat_name, position);
                } else {
                    ((Editor_Activity) context).seeAllClick(cat_name, position);
                }
            }
        });

        holder.btnScrollLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting runs the scroll after any pending layout pass of the strip.
                holder.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.recyclerView.scrollToPosition(0);
                    }
                });
            }
        });

        holder.btnScrolllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Recomputes the item count and scrolls to the last index; a category with
                        // 12 items scrolls to position 11.
                        String cat_name = (catTitlesForNames[position]);
                        Utils myutils = new Utils();
                        count = myutils.getLength(context, cat_name, "bgcat");
                        holder.recyclerView.scrollToPosition(count-1);
                    }
                });
            }
        });

    }

    /**
     * True only when there is an active network and it reports connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return catTitlesForNames.length;
    }
}
