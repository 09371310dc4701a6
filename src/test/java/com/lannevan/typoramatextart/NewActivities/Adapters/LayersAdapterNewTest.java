/*
 * Tests LayersAdapterNew on its own, outside the editor, inside a bare activity. The canvas is a
 * RelativeLayout with three plain children, and a TextView preview stands in for each row. The
 * Editor callbacks return that canvas and hold whatever order the adapter publishes, while the
 * other callbacks do nothing. The list is measured and laid out by hand so that every row has a
 * holder when the test reads it.
 */
package com.lannevan.typoramatextart.NewActivities.Adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayersAdapterNewTest {
    private RelativeLayout canvas;
    /**
     * Holds the last order passed to setNewOrderChosenAdapter, or null until the adapter calls it.
     */
    private List<Integer> published;
    private RecyclerView list;

    /**
     * Only the canvas and the order pair keep state; selecting, highlighting, hiding and delete
     * confirmation are left empty, so the rows are checked only for what they draw themselves.
     */
    private class Editor implements LayersAdapterNew.LayersCallbacks {
        @Override public RelativeLayout getCustom_layout() { return canvas; }
        @Override public List<Integer> getNewOrderChosenAdapter() { return published; }
        @Override public void setNewOrderChosenAdapter(List<Integer> order) { published = order; }
        @Override public void selectButtonClick(int position) { }
        @Override public void highLightViewFromLayers(int position) { }
        @Override public void changeVisibilityChildFromLayout(int index, ImageView eye) { }
        @Override public void layerDelConfirmation() { }
    }

    @Before
    public void showLayers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new RelativeLayout(activity);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            canvas.addView(new View(activity));
            TextView preview = new TextView(activity);
            preview.setText("layer " + i);
            rows.add(preview);
        }
        // Hiding child 1 gives the rows one visible layer and one hidden layer to compare.
        canvas.getChildAt(1).setVisibility(View.INVISIBLE);
        // Three previews and an order of 0, 1, 2, so row i shows canvas child i.
        LayersAdapterNew adapter = new LayersAdapterNew(new ArrayList<>(), rows, new Editor(), 3, new ArrayList<>(Arrays.asList(0, 1, 2)), new ArrayList<>());
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The exact 1080 by 1920 measure and layout create all three rows at once, without waiting
        // for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private LayersAdapterNew.MyViewHolder row(int position) {
        return (LayersAdapterNew.MyViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(LayersAdapterNew.MyViewHolder holder) {
        // The preview passed into the adapter becomes the first child of the row's views layout.
        return ((TextView) holder.getViewsLayout().getChildAt(0)).getText().toString();
    }

    @Test
    public void rowsShowEachLayerWithItsEyeState() {
        assertEquals(3, list.getChildCount());
        assertEquals("layer 1", text(row(1)));
        // Visible child 0 shows ic_layer_hide, and hidden child 1 shows ic_layer_unhide.
        assertEquals(R.drawable.ic_layer_hide, shadowOf(row(0).getEye().getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_layer_unhide, shadowOf(row(1).getEye().getDrawable()).getCreatedFromResId());
    }
}
