package androidx.recyclerview.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for androidx's ItemTouchHelper (an AAR not served here): drags a list's item. Once a
 * drag starts (startDrag), moving the finger over another item asks the callback to move the
 * dragged one there; lifting it ends the drag. No swipe.
 */
public class ItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;

    /** Decides which items move and moves them. */
    public abstract static class Callback {
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /**
         * This is never consulted here, so a long press starts no drag; only startDrag does.
         */
        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // Here swipe flags sit in the low byte; the library puts them in bits 8-15, with drag
            // and swipe together in the low byte.
            return dragFlags << 16 | swipeFlags;
        }
    }

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;

    final Callback callback;
    RecyclerView recyclerView;
    RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setOnTouchListener((view, event) -> onTouch(event));
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null || (callback.getMovementFlags(recyclerView, viewHolder) >> 16) == 0) {
            return;
        }
        dragged = viewHolder;
        callback.onSelectedChanged(viewHolder, ACTION_STATE_DRAG);
    }

    boolean onTouch(MotionEvent event) {
        if (dragged == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View under = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (under != null && under != dragged.itemView) {
                RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(under);
                if (target != null) {
                    // The result is ignored and the view doesn't follow the finger, unlike in the
                    // library.
                    callback.onMove(recyclerView, dragged, target);
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            callback.onSelectedChanged(null, ACTION_STATE_IDLE);
            callback.clearView(recyclerView, dragged);
            dragged = null;
        }
        return true;
    }
}
