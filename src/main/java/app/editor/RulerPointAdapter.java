/*
 * Feeds a RecyclerView of rotation ruler points in two looks. getItemViewType gives every position
 * divisible by five type 0, which inflates the blue point layout, and every other position type 1,
 * which inflates the gray one. Binding does nothing because the inflated layout alone sets the
 * look. The item count depends on the screen width.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.s3.TextureUtils;

import com.text.on.photo.quotes.creator.R;

public final class RulerPointAdapter extends RecyclerView.Adapter<RulerPointAdapter.PointViewHolder> {
    public Context context;
    public final LayoutInflater inflater;

    public RulerPointAdapter(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.context = context;
    }

    public static final class PointViewHolder extends RecyclerView.ViewHolder {
        public PointViewHolder(View view) {
            super(Objects.requireNonNull(view));
        }
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // Only types 0 and 1 inflate a view. Any other type leaves view null, and requireNonNull
        // in the holder then throws, though getItemViewType returns only these two.
        if (i == 0) {
            view = this.inflater.inflate(R.layout.rotation_point_view_blue, viewGroup, false);
        } else if (i == 1) {
            view = this.inflater.inflate(R.layout.rotation_point_view_gray, viewGroup, false);
        }
        return new PointViewHolder(view);
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(PointViewHolder pointViewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // Three width bands: up to 720 gives 749, below 1400 gives 750, and anything wider gives
        // 751. A width of 1080 therefore yields 750.
        if (TextureUtils.getScreenWidth(this.context) <= 720) {
            return 749;
        }
        return TextureUtils.getScreenWidth(this.context) < 1400 ? 750 : 751;
    }

    // Every fifth point uses the highlighted layout.
    @Override
    public int getItemViewType(int i) {
        return i % 5 == 0 ? 0 : 1;
    }
}
