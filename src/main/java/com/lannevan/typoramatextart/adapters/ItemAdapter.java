/*
 * Grid adapter that runs in one of two modes fixed by the constructor: a list of image Items
 * preceded by an extra tile at position 0, or a list of hex color strings. getView binds each cell
 * through a cached ViewHolder and sets a click handler. Inside MainActivity the handler opens the
 * gallery or the editor; inside Editor_Activity it sends the chosen image or color straight to the
 * canvas.
 */
package com.lannevan.typoramatextart.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannevan.typoramatextart.Editor_Activity;
import com.lannevan.typoramatextart.MainActivity;
import com.lannevan.typoramatextart.R;
import com.lannevan.typoramatextart.model.Item;
import com.lannevan.typoramatextart.model.MyApplication;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Item> data;
    MyApplication myApplication;

    private int layoutResourceId;
    String[] colors;

    /**
     * Image mode: data is non-null, and every other method checks data to pick the mode.
     */
    public ItemAdapter(Context context, int layoutResourceId,
                       ArrayList<Item> data) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        myApplication = MyApplication.getInstance();
    }

    /**
     * Color mode: data stays null, so colors must be non-null and each entry must be a hex color
     * without the leading #.
     */
    public ItemAdapter(Context context, int layoutResourceId,String[] colors) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.colors=colors;
        myApplication = MyApplication.getInstance();
    }

    @Override
    public int getCount() {
        // The extra 1 is the gallery tile at position 0, so an image list of 4 Items yields 5
        // cells.
        if (data != null)
            return data.size() + 1;
        else
            return colors.length;

    }

    @Override
    public Object getItem(int position) {
        if (data != null)
            return data.get(position);
        else
            return colors[position];

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // A fresh row is inflated and its views are looked up once, then stored as the row's tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater
                    .from(context);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.image);
            holder.mainTile = (CardView) row.findViewById(R.id.mainLayout);


            row.setTag(holder);
        } else holder = (ViewHolder) row.getTag();

        if (data != null) {
            if (position == 0) {
                holder.image.setImageResource(R.drawable.browse_albums);
            } else {
                // Positions are shifted by one because position 0 is the gallery tile; Glide loads
                // the image at 150 by 150 pixels.
                final Item item = data.get(position - 1);
                Glide.with(context)
                        .load(item.getPath())
                        .apply(new RequestOptions().override(150, 150)).into(holder.image);
            }
        } else {
            // Prefixes # before parsing, so FF8800 becomes #FF8800; Color.parseColor throws
            // IllegalArgumentException on a malformed entry.
            holder.image
                    .setBackgroundColor(Color.parseColor("#" + colors[position]));

        }

        // The listener is replaced on every bind so it captures the current position. Any host
        // other than MainActivity is cast to Editor_Activity, so the adapter works only inside
        // those two activities.
        holder.mainTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (context instanceof MainActivity)
                {
                    if(data!=null) {
                        if (position==0){
                            ((MainActivity)context).openGalleryIntent(true);
                        }else{
                            final Item item = data.get(position - 1);
                            context.startActivity(new Intent(context, Editor_Activity.class).putExtra("imageUri", item.getPath()));
                        }
                    }
                    else {
                        context.startActivity(new Intent(context,Editor_Activity.class).putExtra("color",colors[position]));


                    }


                }
                else {

                    if (data != null) {

                        if (position==0){
                            ((Editor_Activity)context).openGalleryIntent(true);
                        }else{
                            final Item item = data.get(position - 1);
                            ((Editor_Activity)context).setImageToCanvas(
                                    item.getPath() , null,  null, null, true);
                        }
                    } else {
                        ((Editor_Activity)context).setImageToCanvas(
                                null , colors[position],  null, null, true);
                    }

                }




            }
        });

        return row;
    }

    public interface ItemClickedListener {
        public void onItemClicked(String path, int position);
        public void onFolderClick(String id);
        public void onZipDownlad(String url,int position);
    }

    static class ViewHolder {
        ImageView image;
        CardView mainTile;
        TextView name_txt,file_type,filesize;
        ImageView btnMore,newTag;
    }
}
