package thumbnails;

import com.zomato.photofilters.imageprocessors.Filter;

/** Told which filter preview was tapped. */
public interface FilterClickListener {
    void onFilterSelected(Filter filter);
}
