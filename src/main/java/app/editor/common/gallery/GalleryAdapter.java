/*
 * Shows the image list as a grid of thumbnails, each loaded by Glide at 200 by 200 pixels and
 * centre-cropped, and hands the tapped image's path to the listener given to setListener. The
 * adapter keeps the caller's list rather than a copy, so later changes to that list appear only
 * after the caller notifies the adapter.
 */
package app.editor.common.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.text.on.photo.quotes.creator.R;

import java.util.List;

/** Square thumbnails of device images; a tap hands the image's path to the listener. */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    private final List<GalleryImage> images;
    private GalleryListener listener;

    public GalleryAdapter(List<GalleryImage> images) {
        this.images = images;
    }

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String path = images.get(position).path;
        Glide.with(holder.image).load(path).override(200, 200).centerCrop().into(holder.image);
        // The listener field is read when the tap happens, not when the row is bound, so
        // setListener has to run before the first tap but may run after binding.
        holder.itemView.setOnClickListener(v -> listener.onFileReady(path));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static final class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.galleryImage);
        }
    }
}
