/*
 * Adds fixed spacing around each RecyclerView item, with the left gap only on the first item.
 */
package app.s3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int verticalSpacing;
    public int horizontalSpacing;

    public SpacingDecoration(int spacing) {
        this.verticalSpacing = spacing;
        this.horizontalSpacing = spacing;
    }

    public SpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 8, the first item gets 8 on all sides and later items 0 on the left, so
        // neighbours in a horizontal row sit 8 apart; vertical neighbours get 16, top plus bottom.
        outRect.right = horizontalSpacing;
        outRect.bottom = verticalSpacing;
        outRect.top= verticalSpacing;
        // Left margin only for the first item to avoid double space between items
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left = horizontalSpacing;
        else
            outRect.left = 0;
    }
}
