package app.images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into a view, keeping the view's current drawable until it arrives. */
public final class ImageLoader {
    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(view.getDrawable()).into(view);
    }

    public static void load(ImageView view, String url) {
        loadImage(view, url);
    }
}
