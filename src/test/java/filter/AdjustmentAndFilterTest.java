package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.categories.ThumbnailAdapter;

import com.lannevan.typoramatextart.model.ThumbnailItem;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import state.SelectionState;
import thumbnails.FilterRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustmentAndFilterTest {
    private static final int PIXEL = Color.rgb(100, 150, 200);

    private static int through(ColorFilter filter) {
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(PIXEL);
        paint.setColorFilter(filter);
        new Canvas(out).drawRect(0, 0, 1, 1, paint);
        return out.getPixel(0, 0);
    }

    private static void assertRgb(int r, int g, int b, int color) {
        assertEquals(r, Color.red(color), 1);
        assertEquals(g, Color.green(color), 1);
        assertEquals(b, Color.blue(color), 1);
    }

    @Test
    public void adjustmentsChangePixelsAndZeroLeavesThem() {
        assertRgb(150, 200, 250, through(ColorFilters.brightness(50)));
        assertRgb(128, 128, 128, through(ColorFilters.contrast(-10)));
        assertRgb(200, 255, 255, through(ColorFilters.exposure(10)));
        int grey = through(ColorFilters.saturation(-100));
        assertEquals(Color.red(grey), Color.blue(grey));
        // Reset applies 0 to each of them.
        for (ColorFilter none : new ColorFilter[]{ColorFilters.brightness(0), ColorFilters.contrast(0),
                ColorFilters.exposure(0), ColorFilters.saturation(0)}) {
            assertRgb(100, 150, 200, through(none));
        }
    }

    @Test
    public void blurSpreadsAnEdgeAtTheQualitySize() {
        Bitmap edge = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        new Canvas(edge).drawColor(Color.WHITE);
        Paint black = new Paint();
        new Canvas(edge).drawRect(0, 0, 300, 200, black);
        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).get());
        BlurBuilder.with(view.getContext()).size(300).radius(10).into(edge, view);
        Bitmap blurred = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(300, blurred.getWidth());
        int middle = Color.red(blurred.getPixel(150, 50));
        assertTrue(middle > 60 && middle < 200);
        assertEquals(255, Color.red(blurred.getPixel(299, 50)));
    }

    @Test
    public void thumbnailsAreFilteredAndATapPicksEachFilterOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PIXEL);
        ImageCache.setImage(photo);
        FilterRepository.clearThumbs();
        ThumbnailItem normal = new ThumbnailItem();
        normal.image = ImageCache.getImage();
        FilterRepository.addThumb(normal);
        for (Filter filter : FilterPack.getFilterPack(activity)) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = ImageCache.getImage();
            item.filter = filter;
            item.filter_name = filter.getName();
            FilterRepository.addThumb(item);
        }
        List<ThumbnailItem> thumbs = FilterRepository.processThumbs(activity);
        assertEquals(PIXEL, thumbs.get(0).image.getPixel(5, 5));
        assertTrue(thumbs.get(0).image.getWidth() < 640);
        assertNotEquals(PIXEL, thumbs.get(1).image.getPixel(5, 5));
        assertEquals(PIXEL, photo.getPixel(5, 5));

        List<Filter> picked = new ArrayList<>();
        SelectionState.selectedPosition = 0;
        ThumbnailAdapter adapter = new ThumbnailAdapter(thumbs, picked::add);
        ThumbnailAdapter.ThumbnailHolder holder =
                (ThumbnailAdapter.ThumbnailHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 2);
        holder.thumbnailView.performClick();
        holder.thumbnailView.performClick();
        assertEquals(1, picked.size());
        assertEquals(thumbs.get(2).filter, picked.get(0));
        assertTrue(holder.background.isSelected());
    }
}
