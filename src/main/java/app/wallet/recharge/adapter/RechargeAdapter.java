package app.wallet.recharge.adapter;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge amounts in a grid: one selected at a time; a tap selects the amount and tells the
 * click listener; the binder fills each item's text.
 */
public class RechargeAdapter<T> extends RecyclerView.Adapter<RechargeAdapter.ItemViewHolder> {
    public final ItemBinder<T> itemBinder;
    public List<T> items = new ArrayList<>();
    public OnItemClickListener<T> itemClickListener;
    public int selectedPosition = -1;

    public RechargeAdapter(ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    /** Selects the item at the position, and tells the click listener of it. */
    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (itemClickListener != null && position >= 0 && position < getItemCount()) {
            itemClickListener.onItemClick(null, items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setMinHeight(120);
        return new ItemViewHolder(text, this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = items.get(position);
        itemBinder.bind(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder, item, position);
            }
        });
    }

    /** Told when an item was tapped (or selected). */
    public interface OnItemClickListener<T> {
        void onItemClick(ItemViewHolder holder, T item, int position);
    }

    /** Fills an item's view. */
    public interface ItemBinder<T> {
        void bind(ItemViewHolder holder, T item, int position);
    }

    /** An amount's view. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final RechargeAdapter<?> adapter;

        public ItemViewHolder(TextView itemView, RechargeAdapter<?> adapter) {
            super(itemView);
            this.textView = itemView;
            this.adapter = adapter;
        }

        /** The position selected in the grid. */
        public int selectedPosition() {
            return adapter.selectedPosition;
        }
    }

    /** Even gaps between the grid's cells; the first row is a whole line when a bonus is on offer. */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;
        public final boolean bonusUsed;

        public GridSpacingDecoration(int spanCount, int spacing, boolean bonusUsed) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.bonusUsed = bonusUsed;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
