package app.s3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f_2;

import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew;

/**
 * Forwards row drag events to RowActionListener. Select and clear events are reported only for
 * LayersAdapterNew.MyViewHolder rows.
 */
public class RowTouchCallback extends f_2.e_2 {
    public final RowActionListener listener;
    public RowTouchCallback(RowActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.e0_2 viewHolder) {
        // drag up and down, no swipe
        return t(3, 0);
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.e0_2 source, RecyclerView.e0_2 target) {
        // Adapter positions are forwarded unchanged and the listener does the reorder. The move is
        // always reported as done.
        listener.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public void B(RecyclerView.e0_2 viewHolder, int direction) {
    }

    @Override
    public void A(RecyclerView.e0_2 viewHolder, int actionState) {
        // 0 is the idle state
        if (actionState != 0) {
            // Other holder types are passed to the superclass without notifying the listener.
            if (viewHolder instanceof LayersAdapterNew.MyViewHolder) {
                LayersAdapterNew.MyViewHolder myViewHolder = (LayersAdapterNew.MyViewHolder) viewHolder;
                listener.onRowSelected(myViewHolder);
            }
        }
        // Here the listener runs before the superclass, but in c below it runs after.
        super.A(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.e0_2 viewHolder) {
        super.c(recyclerView, viewHolder);
        if (viewHolder instanceof LayersAdapterNew.MyViewHolder) {
            LayersAdapterNew.MyViewHolder myViewHolder = (LayersAdapterNew.MyViewHolder) viewHolder;
            listener.onRowClear(myViewHolder);
        }
    }

    public interface RowActionListener {
        void onRowMoved(int fromPosition,int toPosition);

        void onRowSelected(LayersAdapterNew.MyViewHolder myViewHolder);

        void onRowClear(LayersAdapterNew.MyViewHolder myViewHolder);
    }
}
