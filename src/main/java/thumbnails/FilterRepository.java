/*
 * Holds one static list of thumbnail items, filled with addThumb after clearThumbs. processThumbs
 * then renders each item at thumbnail size through its filter. Items stay in the list until
 * clearThumbs, so skipping it before a refill processes the old items again.
 */
package thumbnails;

import android.content.Context;
import android.graphics.Bitmap;

import com.lannevan.typoramatextart.model.ThumbnailItem;
import com.text.on.photo.quotes.creator.R;

import java.util.ArrayList;
import java.util.List;

/** Collects the filter previews and renders each one at thumbnail size through its filter. */
public final class FilterRepository {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    private FilterRepository() { }

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem item) {
        thumbs.add(item);
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen._60sdp);
        List<ThumbnailItem> processed = new ArrayList<>();
        // Items are changed in place, and the same objects are returned. A second processThumbs
        // call therefore filters an already filtered thumbnail again.
        for (ThumbnailItem thumb : thumbs) {
            // The image is scaled to a square of the _60sdp dimension regardless of its aspect
            // ratio.
            Bitmap scaled = Bitmap.createScaledBitmap(thumb.image, size, size, false);
            thumb.image = thumb.filter.processFilter(scaled.copy(Bitmap.Config.ARGB_8888, true));
            processed.add(thumb);
        }
        return processed;
    }
}
