/*
 * Lays items out as a staggered grid: each item is measured, its column (or -1 for full span) and
 * main-axis size are cached in placements, and it is put at the end of the shortest column. Only
 * items overlapping the window starting at scrollOffset are laid out, and the rest are recycled.
 * Changing span count or orientation, or any change to the items, clears the cache so the next
 * layout measures again.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (androidx is not served
 * here): places each item in the shortest of spanCount columns (a full-span item across all),
 * showing those in the visible area at the scroll offset.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    int spanCount;
    int orientation;
    int gapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;
    int scrollOffset;
    private int contentSize;
    private final List<int[]> placements = new ArrayList<>();

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    /**
     * The attributes are ignored and this stub always starts with 2 vertical columns, unlike the
     * library, which reads spanCount and orientation from the XML attributes.
     */
    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(2, VERTICAL);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return orientation == VERTICAL
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new LayoutParams(lp);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        placements.clear();
        requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * This stub stores any value unchecked, whereas the library throws IllegalArgumentException
     * for anything but HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        placements.clear();
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * The value is only stored: this stub neither checks it, where the library throws
     * IllegalArgumentException for unknown strategies, nor lets it affect placement.
     */
    public void setGapStrategy(int gapStrategy) {
        this.gapStrategy = gapStrategy;
    }

    public int getGapStrategy() {
        return gapStrategy;
    }

    public void invalidateSpanAssignments() {
        placements.clear();
        requestLayout();
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    void onItemsChanged() {
        placements.clear();
    }

    @Override
    void onAdapterChanged() {
        placements.clear();
        scrollOffset = 0;
    }

    private int mainSize() {
        return orientation == VERTICAL ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int crossSize() {
        return orientation == VERTICAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Binds and measures the item; returns its size along the main axis with margins and offsets. */
    private int measure(RecyclerView.Recycler recycler, int position, boolean[] fullSpan) {
        RecyclerView.ViewHolder holder = recycler.getViewHolderForPosition(position);
        recyclerView.addHolderView(holder);
        return measure(holder.itemView, fullSpan);
    }

    /** Measures a bound item; returns its size along the main axis with margins and offsets. */
    private int measure(View view, boolean[] fullSpan) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        recyclerView.getItemDecorInsetsForChild(view, lp.decorInsets);
        boolean full = lp instanceof LayoutParams && ((LayoutParams) lp).fullSpan;
        fullSpan[0] = full;
        int cell = full ? crossSize() : crossSize() / spanCount;
        int crossUsed = orientation == VERTICAL
                ? lp.decorInsets.left + lp.decorInsets.right + lp.leftMargin + lp.rightMargin
                : lp.decorInsets.top + lp.decorInsets.bottom + lp.topMargin + lp.bottomMargin;
        int mainUsed = orientation == VERTICAL
                ? lp.decorInsets.top + lp.decorInsets.bottom + lp.topMargin + lp.bottomMargin
                : lp.decorInsets.left + lp.decorInsets.right + lp.leftMargin + lp.rightMargin;
        int crossSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - crossUsed), View.MeasureSpec.EXACTLY);
        int wanted = orientation == VERTICAL ? lp.height : lp.width;
        int mainSpec = wanted >= 0 ? View.MeasureSpec.makeMeasureSpec(wanted, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (orientation == VERTICAL) {
            view.measure(crossSpec, mainSpec);
            return view.getMeasuredHeight() + mainUsed;
        }
        view.measure(mainSpec, crossSpec);
        return view.getMeasuredWidth() + mainUsed;
    }

    /** Places items in columns from the first until the end of the visible area; returns the views placed. */
    private List<View> place(RecyclerView.Recycler recycler, int count, int until) {
        int[] ends = new int[spanCount];
        List<View> shown = new ArrayList<>();
        boolean[] full = new boolean[1];
        for (int pos = 0; pos < count; pos++) {
            int[] placement = pos < placements.size() ? placements.get(pos) : null;
            int size;
            int span;
            if (placement == null) {
                size = measure(recycler, pos, full);
                span = full[0] ? -1 : shortest(ends);
                placement = new int[]{span, size};
                placements.add(placement);
            } else {
                span = placement[0];
                size = placement[1];
            }
            int start = span < 0 ? max(ends) : ends[span];
            if (start >= until) {
                break;
            }
            if (start + size > scrollOffset) {
                RecyclerView.ViewHolder holder = recycler.getViewHolderForPosition(pos);
                View view = holder.itemView;
                if (view.getParent() != recyclerView || view.isLayoutRequested()) {
                    // the item shown is measured (again, when its content changed its size)
                    recyclerView.addHolderView(holder);
                    size = measure(view, full);
                    placement[1] = size;
                }
                layout(view, span, start - scrollOffset);
                shown.add(view);
            }
            if (span < 0) {
                Arrays.fill(ends, start + size);
            } else {
                ends[span] = start + size;
            }
        }
        contentSize = max(ends);
        return shown;
    }

    private void layout(View view, int span, int mainStart) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int crossStart = span < 0 ? 0 : crossSize() * span / spanCount;
        if (orientation == VERTICAL) {
            int left = getPaddingLeft() + crossStart + lp.decorInsets.left + lp.leftMargin;
            int top = getPaddingTop() + mainStart + lp.decorInsets.top + lp.topMargin;
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        } else {
            int left = getPaddingLeft() + mainStart + lp.decorInsets.left + lp.leftMargin;
            int top = getPaddingTop() + crossStart + lp.decorInsets.top + lp.topMargin;
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    private static int shortest(int[] ends) {
        int best = 0;
        for (int i = 1; i < ends.length; i++) {
            if (ends[i] < ends[best]) {
                best = i;
            }
        }
        return best;
    }

    private static int max(int[] ends) {
        int max = 0;
        for (int end : ends) {
            max = Math.max(max, end);
        }
        return max;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        List<View> shown = place(recycler, count, scrollOffset + mainSize());
        if (scrollOffset > 0 && contentSize - scrollOffset < mainSize()) {
            scrollOffset = Math.max(0, contentSize - mainSize());
            shown = place(recycler, count, scrollOffset + mainSize());
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!shown.contains(getChildAt(i))) {
                recycler.recycleView(getChildAt(i));
            }
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        if (count == 0) {
            return 0;
        }
        int before = scrollOffset;
        place(recycler, count, scrollOffset + mainSize() + Math.max(0, delta));
        scrollOffset = Math.max(0, Math.min(scrollOffset + delta, Math.max(0, contentSize - mainSize())));
        state.itemCount = count;
        onLayoutChildren(recycler, state);
        return scrollOffset - before;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    boolean canScrollFurther(int direction) {
        return direction < 0 ? scrollOffset > 0 : contentSize - scrollOffset > mainSize()
                || placements.size() < getItemCount();
    }

    @Override
    public void scrollToPosition(int position) {
        if (recyclerView != null && recyclerView.adapter != null && position >= placements.size()) {
            // the items up to the position are measured first, so that its offset is known
            place(recyclerView.recycler, Math.min(position + 1, recyclerView.adapter.getItemCount()), Integer.MAX_VALUE);
        }
        int offset = 0;
        int[] ends = new int[spanCount];
        for (int pos = 0; pos < Math.min(position, placements.size()); pos++) {
            int[] placement = placements.get(pos);
            int start = placement[0] < 0 ? max(ends) : ends[placement[0]];
            if (placement[0] < 0) {
                Arrays.fill(ends, start + placement[1]);
            } else {
                ends[placement[0]] = start + placement[1];
            }
            offset = start;
        }
        scrollOffset = position <= 0 ? 0 : offset;
        requestLayout();
    }

    /** Scrolls so the item starts offset pixels below the list's start. */
    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
        scrollOffset = Math.max(0, scrollOffset - offset);
    }

    private int[] visible(int[] into, boolean first, boolean completely) {
        // An array shorter than spanCount is replaced by a new one here, whereas the library
        // throws IllegalArgumentException.
        int[] out = into != null && into.length >= spanCount ? into : new int[spanCount];
        Arrays.fill(out, RecyclerView.NO_POSITION);
        int start = orientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
        int end = orientation == VERTICAL ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            int childStart = orientation == VERTICAL ? child.getTop() : child.getLeft();
            int childEnd = orientation == VERTICAL ? child.getBottom() : child.getRight();
            boolean shown = completely ? childStart >= start && childEnd <= end : childStart < end && childEnd > start;
            if (!shown || position < 0 || position >= placements.size()) {
                continue;
            }
            int span = placements.get(position)[0];
            for (int s = 0; s < spanCount; s++) {
                if ((span < 0 || span == s) && (out[s] == RecyclerView.NO_POSITION
                        || (first ? position < out[s] : position > out[s]))) {
                    out[s] = position;
                }
            }
        }
        return out;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        return visible(into, true, false);
    }

    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        return visible(into, true, true);
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        return visible(into, false, false);
    }

    public int[] findLastCompletelyVisibleItemPositions(int[] into) {
        return visible(into, false, true);
    }

    /** Child layout params that may take the whole width. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean fullSpan;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }

        public boolean isFullSpan() {
            return fullSpan;
        }

        /**
         * Always -1 in this stub, while the library returns the index of the span the item was
         * laid out in.
         */
        public final int getSpanIndex() {
            return -1;
        }
    }
}
