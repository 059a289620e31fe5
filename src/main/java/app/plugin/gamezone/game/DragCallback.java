/*
 * Lets the games list's items be dragged up and down, only while the adapter is editing, and
 * passes each move to the adapter; swiping is off.
 */
package app.plugin.gamezone.game;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.gamezone.home.HomeAdapter;

/**
 * Drags the games page's games up and down while it is edited.
 */
public class DragCallback extends ItemTouchHelper.Callback {
    private final HomeAdapter adapter;

    public DragCallback(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags outside editing stop any drag; swipe flags stay 0, so no swipe starts.
        return adapter.isEditing() ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the item moved, so the drag goes on from the
        // target's position.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
