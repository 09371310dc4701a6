/*
 * Lets list rows be reordered by long-press dragging up or down, with swiping turned off, and
 * reports each step to a RowActionListener: a move per swap, a selection when a drag starts and a
 * clear when it ends. Selection and clearing are only reported for LayersAdapterNew.MyViewHolder
 * rows.
 */
package app.s3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.lannevan.typoramatextart.NewActivities.Adapters.LayersAdapterNew;

public class RowTouchCallback extends ItemTouchHelper.Callback {
    public final RowActionListener listener;
    public RowTouchCallback(RowActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up and down, no swipe
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the row moved, so the listener must reorder its
        // data to match; a drag across several rows produces a series of these calls.
        listener.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Never called, as swiping is disabled both here and in the movement flags.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is the idle state
        if (actionState != 0) {
            if (viewHolder instanceof LayersAdapterNew.MyViewHolder) {
                LayersAdapterNew.MyViewHolder myViewHolder = (LayersAdapterNew.MyViewHolder) viewHolder;
                listener.onRowSelected(myViewHolder);
            }
        }
        // Here the listener runs before the superclass, but in clearView below it runs after.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called once the interaction on the row is over, so onRowClear marks the end of a drag.
        if (viewHolder instanceof LayersAdapterNew.MyViewHolder) {
            LayersAdapterNew.MyViewHolder myViewHolder = (LayersAdapterNew.MyViewHolder) viewHolder;
            listener.onRowClear(myViewHolder);
        }
    }

    /**
     * Callbacks a list owner implements to follow reordering and the start and end of each drag.
     */
    public interface RowActionListener {
        void onRowMoved(int fromPosition,int toPosition);

        void onRowSelected(LayersAdapterNew.MyViewHolder myViewHolder);

        void onRowClear(LayersAdapterNew.MyViewHolder myViewHolder);
    }
}
