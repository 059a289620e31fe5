package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx.recyclerview.widget.GridLayoutManager (androidx is not served here):
 * places the items in rows of spanCount cells, each item taking the cells its SpanSizeLookup gives.
 */
public class GridLayoutManager extends LinearLayoutManager {
    int spanCount;
    SpanSizeLookup spanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Override
    int cellsPerRow() {
        return spanCount;
    }

    @Override
    int cellSpan(int position) {
        // Span sizes are clamped here to 1..spanCount; the library throws IllegalArgumentException
        // when an item needs more spans than the grid has.
        return Math.min(spanCount, Math.max(1, spanSizeLookup.getSpanSize(position)));
    }

    @Override
    int rowEnd(int start, int itemCount) {
        int used = 0;
        int pos = start;
        while (pos < itemCount) {
            int span = cellSpan(pos);
            if (used + span > spanCount && used > 0) {
                break;
            }
            used += span;
            pos++;
        }
        return pos;
    }

    @Override
    int rowStart(int position) {
        int count = getItemCount();
        int start = 0;
        while (start < count) {
            int end = rowEnd(start, count);
            if (position < end) {
                return start;
            }
            start = end;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    /** Tells how many cells each item takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        /**
         * Always 0 here; the library's default works out the item's column from the span sizes of
         * the items before it.
         */
        public int getSpanIndex(int position, int spanCount) {
            return 0;
        }

        public void setSpanIndexCacheEnabled(boolean enabled) {
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
