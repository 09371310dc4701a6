/*
 * Fills a RecyclerView list of font choices, where each row shows a font file name without its
 * extension, drawn in that font loaded from the app's assets under fonts/. The row count comes
 * from the totalImages constructor argument, while names are read from the list by position. The
 * row at the current selection index is tinted with the selection color and all others white.
 * setSelection changes that index and redraws every row. Row clicks go through clickListener to
 * the externally assigned callbackTextFontAdapter, which receives the clicked view.
 */
package com.lannevan.typoramatextart.NewActivities.PlanTextModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.text.on.photo.quotes.creator.R;

import java.io.File;
import java.util.ArrayList;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.MyViewHolder> {
    public int global_position;
    /**
     * Index of the highlighted row; it starts at 0, so the first font is highlighted until
     * setSelection is called.
     */
    private int selection = 0;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // If callbackTextFontAdapter was never assigned, this call throws, the exception is
            // caught and printed, and the click has no effect.
            try {
                FontsAdapter.this.callbackTextFontAdapter.onFontItemClicked(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public CallbackTextFontAdapter callbackTextFontAdapter;
    public Context context;
    public String fontsFolder;
    public boolean fromTemp = false;
    int total_images = 50;
    ArrayList font_file_names = new ArrayList();
    TextCallbacks callbacks=null;

    public interface CallbackTextFontAdapter {
        void onFontItemClicked(View view);
    }

    public FontsAdapter(Context context, ArrayList fontFileNames, int totalImages, boolean fromTemp, String fontsFolder) {
        Log.e("adapterColorRun", "adapterColorRun");
        this.context = context;
        this.fromTemp = fromTemp;
        this.total_images = totalImages;
        this.font_file_names = fontFileNames;
        this.fontsFolder = fontsFolder;
    }

    public FontsAdapter(Context context, ArrayList fontFileNames, int totalImages, boolean fromTemp, String fontsFolder,TextCallbacks callbacks) {
        Log.e("adapterColorRun", "adapterColorRun");
        this.context = context;
        this.fromTemp = fromTemp;
        this.total_images = totalImages;
        this.font_file_names = fontFileNames;
        this.fontsFolder = fontsFolder;
        this.callbacks = callbacks;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_fonts, viewGroup, false));
    }

    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Set on every bind, so it holds the last row drawn, which follows scrolling rather than
        // clicks.
        this.global_position = position;
        if (position == this.selection) {
            myViewHolder.textView.setTextColor(ContextCompat.getColor(this.context, R.color.selectionColoronSelect));
        } else {
            myViewHolder.textView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }
        // Strips the font extensions wherever they appear in the name, so "Roboto.ttf" becomes
        // "Roboto".
        String fontName = this.font_file_names.get(position).toString().replace(".ttf", "").replace(".TTF", "").replace(".otf", "").replace(".OTF", "");
        Log.e("fontName", "fonttt" + fontName);
        myViewHolder.textView.setText("" + fontName);
        File file = new File(this.fontsFolder + "/" + position);
        Log.e("fghft", String.valueOf(this.font_file_names));
        try {
            // A missing or unreadable asset is caught and printed, and the row keeps whatever
            // typeface its recycled view already had.
            Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.font_file_names.get(position));
            myViewHolder.textView.setTypeface(typeface);
            Log.d("fghft::::", String.valueOf(typeface));
        } catch (Exception e) {
            e.printStackTrace();
        }
        file.exists();
        myViewHolder.itemView.setOnClickListener(this.clickListener);
    }

    /**
     * Must not exceed the size of the name list, since binding reads the list at each position up
     * to this count.
     */
    public int getItemCount() {
        return this.total_images;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public int getSize() {
        // The dimension in pixels, truncated to an int.
        return (int) this.context.getResources().getDimension(R.dimen._100sdp);
    }

    public void setSelection(int selection) {
        // A full refresh rebinds both the previously and the newly highlighted rows.
        this.selection = selection;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        RelativeLayout font_item_parent;

        public MyViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(com.lannevan.typoramatextart.R.id.font_text);
            this.font_item_parent = (RelativeLayout) view.findViewById(com.lannevan.typoramatextart.R.id.font_item_parent);
        }
    }
}
