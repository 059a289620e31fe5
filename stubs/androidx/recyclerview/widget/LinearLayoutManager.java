package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager (androidx is not served here):
 * places the items one after another along its orientation, from an anchor item that scrolling
 * moves, showing only those in the visible area. GridLayoutManager places rows of several.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    int orientation;
    boolean reverseLayout;
    boolean stackFromEnd;
    int anchorPosition;
    int anchorOffset;
    private boolean atEnd;
    /** How a filling item is measured across: AT_MOST while a wrap_content list measures itself. */
    private int crossChildMode = View.MeasureSpec.EXACTLY;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        // reverseLayout is kept, but layout never reads it here, so items always run from the
        // start; the library lays them out from the end.
        this.reverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The attributes are ignored here; the library reads orientation, reverseLayout and
        // stackFromEnd from them.
        this(context, VERTICAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The library's LinearLayoutManager gives WRAP_CONTENT both ways; this stub fills the
        // cross axis with MATCH_PARENT.
        return orientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Any value is taken here; the library throws IllegalArgumentException for one that is
        // neither HORIZONTAL nor VERTICAL.
        this.orientation = orientation;
        requestLayout();
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    /**
     * Ignored here; the library uses it to choose how the scrollbar offset and range are computed.
     */
    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    /**
     * Ignored here; the library uses it to prefetch items when this list is nested in another.
     */
    public void setInitialPrefetchItemCount(int count) {
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /** The number of cells a row has across; one for a linear list. */
    int cellsPerRow() {
        return 1;
    }

    /** The first item of the row that holds the position. */
    int rowStart(int position) {
        return position;
    }

    /** The end, exclusive, of the row that starts at the position. */
    int rowEnd(int start, int itemCount) {
        return start + 1;
    }

    /** The cells an item spans across. */
    int cellSpan(int position) {
        return 1;
    }

    int mainSize() {
        return orientation == VERTICAL ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int crossSize() {
        return orientation == VERTICAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Binds and measures the row's views, adding them to the list; returns the row's size along the main axis. */
    int measureRow(RecyclerView.Recycler recycler, int start, int end, List<View> out, int cross, int main) {
        int size = 0;
        int cells = cellsPerRow();
        for (int pos = start; pos < end; pos++) {
            RecyclerView.ViewHolder holder = recycler.getViewHolderForPosition(pos);
            recyclerView.addHolderView(holder);
            View view = holder.itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            recyclerView.getItemDecorInsetsForChild(view, lp.decorInsets);
            int cellCross = cross * cellSpan(pos) / cells;
            int crossUsed = orientation == VERTICAL
                    ? lp.decorInsets.left + lp.decorInsets.right + lp.leftMargin + lp.rightMargin
                    : lp.decorInsets.top + lp.decorInsets.bottom + lp.topMargin + lp.bottomMargin;
            int mainUsed = orientation == VERTICAL
                    ? lp.decorInsets.top + lp.decorInsets.bottom + lp.topMargin + lp.bottomMargin
                    : lp.decorInsets.left + lp.decorInsets.right + lp.leftMargin + lp.rightMargin;
            int crossSpec = childSpec(cellCross - crossUsed, orientation == VERTICAL ? lp.width : lp.height, true);
            int mainSpec = childSpec(main - mainUsed, orientation == VERTICAL ? lp.height : lp.width, false);
            if (orientation == VERTICAL) {
                view.measure(crossSpec, mainSpec);
                size = Math.max(size, view.getMeasuredHeight() + mainUsed);
            } else {
                view.measure(mainSpec, crossSpec);
                size = Math.max(size, view.getMeasuredWidth() + mainUsed);
            }
            out.add(view);
        }
        return size;
    }

    private int childSpec(int available, int wanted, boolean cross) {
        available = Math.max(0, available);
        if (wanted >= 0) {
            return View.MeasureSpec.makeMeasureSpec(wanted, View.MeasureSpec.EXACTLY);
        }
        if (wanted == ViewGroup.LayoutParams.MATCH_PARENT && available > 0) {
            // a wrap_content list hands a filling item its own limit, not a size
            return View.MeasureSpec.makeMeasureSpec(available, cross ? crossChildMode : View.MeasureSpec.EXACTLY);
        }
        if (cross && available > 0) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    void placeRow(List<View> row, int start, int mainStart, int rowSize, int cross) {
        int cells = cellsPerRow();
        int cellStart = 0;
        for (int i = 0; i < row.size(); i++) {
            View view = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int crossOffset = cross * cellStart / cells;
            cellStart += cellSpan(start + i);
            if (orientation == VERTICAL) {
                int left = getPaddingLeft() + crossOffset + lp.decorInsets.left + lp.leftMargin;
                int top = getPaddingTop() + mainStart + lp.decorInsets.top + lp.topMargin;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            } else {
                int left = getPaddingLeft() + mainStart + lp.decorInsets.left + lp.leftMargin;
                int top = getPaddingTop() + crossOffset + lp.decorInsets.top + lp.topMargin;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            }
        }
    }

    @Override
    void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int mainSpec = orientation == VERTICAL ? heightSpec : widthSpec;
        int crossSpec = orientation == VERTICAL ? widthSpec : heightSpec;
        int mainPadding = orientation == VERTICAL ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPadding = orientation == VERTICAL ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainMode = View.MeasureSpec.getMode(mainSpec);
        int crossMode = View.MeasureSpec.getMode(crossSpec);
        int mainLimit = mainMode == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : View.MeasureSpec.getSize(mainSpec) - mainPadding;
        int cross = View.MeasureSpec.getSize(crossSpec) - crossPadding;
        int count = recyclerView.adapter.getItemCount();
        int mainTotal = 0;
        int crossMax = 0;
        if (mainMode != View.MeasureSpec.EXACTLY || crossMode != View.MeasureSpec.EXACTLY) {
            crossChildMode = crossMode == View.MeasureSpec.AT_MOST ? crossMode : View.MeasureSpec.EXACTLY;
            int pos = mainMode == View.MeasureSpec.EXACTLY ? Math.min(anchorPosition, Math.max(0, count - 1)) : 0;
            while (pos < count && mainTotal < mainLimit) {
                int end = rowEnd(pos, count);
                List<View> row = new ArrayList<>();
                mainTotal += measureRow(recycler, pos, end, row, crossMode == View.MeasureSpec.UNSPECIFIED ? 0 : cross,
                        mainMode == View.MeasureSpec.EXACTLY ? mainLimit : 0);
                for (View view : row) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    crossMax = Math.max(crossMax, orientation == VERTICAL
                            ? view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.decorInsets.left + lp.decorInsets.right
                            : view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.decorInsets.top + lp.decorInsets.bottom);
                }
                pos = end;
            }
            crossChildMode = View.MeasureSpec.EXACTLY;
        }
        int mainSize = mainMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(mainSpec)
                : mainMode == View.MeasureSpec.AT_MOST ? Math.min(View.MeasureSpec.getSize(mainSpec), mainTotal + mainPadding)
                : mainTotal + mainPadding;
        int crossSizeMeasured = crossMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(crossSpec)
                : crossMode == View.MeasureSpec.AT_MOST ? Math.min(View.MeasureSpec.getSize(crossSpec), crossMax + crossPadding)
                : crossMax + crossPadding;
        if (orientation == VERTICAL) {
            recyclerView.setMeasured(crossSizeMeasured, mainSize);
        } else {
            recyclerView.setMeasured(mainSize, crossSizeMeasured);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            anchorPosition = 0;
            anchorOffset = 0;
            fill(recycler, 0);
            return;
        }
        if (anchorPosition >= count) {
            anchorPosition = rowStart(count - 1);
            anchorOffset = 0;
        }
        if (stackFromEnd && getChildCount() == 0) {
            anchorPosition = rowStart(count - 1);
            anchorOffset = mainSize() - rowSize(recycler, anchorPosition, count);
        }
        int gap = fill(recycler, count);
        if (gap > 0 && (anchorPosition > 0 || anchorOffset < 0)) {
            anchorOffset += gap;
            normalizeBackward(recycler, count);
            fill(recycler, count);
        } else if (anchorOffset > 0) {
            normalizeBackward(recycler, count);
            fill(recycler, count);
        }
    }

    /** Lays out the rows from the anchor until the visible area is full; returns the space left at its end. */
    int fill(RecyclerView.Recycler recycler, int count) {
        List<View> placed = new ArrayList<>();
        int main = mainSize();
        int cross = crossSize();
        int cursor = anchorOffset;
        int pos = anchorPosition;
        while (pos < count && cursor < main) {
            int end = rowEnd(pos, count);
            List<View> row = new ArrayList<>();
            int size = measureRow(recycler, pos, end, row, cross, main);
            placeRow(row, pos, cursor, size, cross);
            placed.addAll(row);
            cursor += size;
            pos = end;
        }
        atEnd = pos >= count;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!placed.contains(child)) {
                recycler.recycleView(child);
            }
        }
        return atEnd ? main - cursor : 0;
    }

    private int rowSize(RecyclerView.Recycler recycler, int start, int count) {
        return measureRow(recycler, start, rowEnd(start, count), new ArrayList<>(), crossSize(), mainSize());
    }

    private void normalizeBackward(RecyclerView.Recycler recycler, int count) {
        while (anchorOffset > 0 && anchorPosition > 0) {
            int previous = rowStart(anchorPosition - 1);
            anchorOffset -= rowSize(recycler, previous, count);
            anchorPosition = previous;
        }
        if (anchorPosition == 0 && anchorOffset > 0) {
            anchorOffset = 0;
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        if (count == 0 || getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int beforePosition = anchorPosition;
        int beforeOffset = anchorOffset;
        anchorOffset -= delta;
        if (delta > 0) {
            while (anchorOffset < 0) {
                int end = rowEnd(anchorPosition, count);
                int size = rowSize(recycler, anchorPosition, count);
                if (end >= count || size > -anchorOffset) {
                    break;
                }
                anchorOffset += size;
                anchorPosition = end;
            }
        } else {
            normalizeBackward(recycler, count);
        }
        int gap = fill(recycler, count);
        if (gap > 0) {
            anchorOffset += gap;
            normalizeBackward(recycler, count);
            fill(recycler, count);
        }
        return distance(recycler, beforePosition, beforeOffset, count);
    }

    /** How far the content moved from the earlier anchor to the current one. */
    private int distance(RecyclerView.Recycler recycler, int fromPosition, int fromOffset, int count) {
        int moved = fromOffset - anchorOffset;
        if (fromPosition < anchorPosition) {
            for (int pos = fromPosition; pos < anchorPosition; pos = rowEnd(pos, count)) {
                moved += rowSize(recycler, pos, count);
            }
        } else if (fromPosition > anchorPosition) {
            for (int pos = anchorPosition; pos < fromPosition; pos = rowEnd(pos, count)) {
                moved -= rowSize(recycler, pos, count);
            }
        }
        if (fromPosition != anchorPosition) {
            fill(recycler, count);
        }
        return moved;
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
        if (getChildCount() == 0) {
            return false;
        }
        if (direction < 0) {
            return anchorPosition > 0 || anchorOffset < 0;
        }
        int lastEnd = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            lastEnd = Math.max(lastEnd, orientation == VERTICAL ? getDecoratedBottom(child) : getDecoratedRight(child));
        }
        int limit = orientation == VERTICAL ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        return !atEnd || lastEnd > limit;
    }

    @Override
    public void scrollToPosition(int position) {
        // This always puts the item at the start here; the library keeps an item that is already
        // visible where it is, and otherwise brings it in at the start or the end, depending on
        // which side it lies past.
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        anchorPosition = Math.max(0, rowStart(Math.max(0, position)));
        anchorOffset = offset;
        requestLayout();
    }

    @Override
    void onAdapterChanged() {
        anchorPosition = 0;
        anchorOffset = 0;
    }

    @Override
    void onItemsShifted(int from, int delta) {
        if (anchorPosition >= from) {
            anchorPosition = Math.max(0, anchorPosition + delta);
        }
    }

    private int visibleChild(boolean first, boolean completely) {
        int start = orientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
        int end = orientation == VERTICAL ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int found = RecyclerView.NO_POSITION;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            // Plain child bounds are used here; the library judges visibility by decorated bounds
            // that include margins.
            int childStart = orientation == VERTICAL ? child.getTop() : child.getLeft();
            int childEnd = orientation == VERTICAL ? child.getBottom() : child.getRight();
            boolean visible = completely ? childStart >= start && childEnd <= end : childStart < end && childEnd > start;
            int position = getPosition(child);
            if (visible && (found == RecyclerView.NO_POSITION || (first ? position < found : position > found))) {
                found = position;
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return visibleChild(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return visibleChild(true, true);
    }

    public int findLastVisibleItemPosition() {
        return visibleChild(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return visibleChild(false, true);
    }
}
