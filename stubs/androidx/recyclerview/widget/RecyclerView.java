/*
 * Imitates the library's list view: the adapter creates and binds holders, the layout manager
 * places their views through the Recycler, which reuses a shown holder of the same position or one
 * from the pool, and data-observer calls and touch drags feed relayout and scrolling.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview.widget.RecyclerView (androidx is not served here): shows its
 * adapter's items as child views that its layout manager places in the visible area, creating and
 * binding a holder for each shown item, reusing the holders of items scrolled out, and telling
 * its scroll listeners when it scrolls.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layoutManager;
    final Recycler recycler = new Recycler();
    final State state = new State();
    final List<ItemDecoration> itemDecorations = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    final List<OnChildAttachStateChangeListener> childAttachListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new DataObserver();
    private ItemAnimator itemAnimator;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean layoutFrozen;
    private final int touchSlop;
    private OnItemTouchListener touchListener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        recycler.pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        if (layoutManager != null) {
            layoutManager.onAdapterChanged();
        }
        requestLayout();
    }

    /**
     * The flag is ignored and the pool is always cleared, unlike the library, where passing false
     * leaves the existing views and pool for the new adapter to reuse.
     */
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        setAdapter(adapter);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == layoutManager) {
            return;
        }
        removeAllHolders();
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            if (layout.recyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Empty body in this stub; the library records the flag and uses it to skip a full relayout on
     * some adapter changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Empty body in this stub; the library uses the size for its cache of detached views kept
     * outside the pool.
     */
    public void setItemViewCacheSize(int size) {
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        recycler.pool = pool == null ? new RecycledViewPool() : pool;
    }

    public RecycledViewPool getRecycledViewPool() {
        return recycler.pool;
    }

    public void addItemDecoration(ItemDecoration decor) {
        itemDecorations.add(decor);
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        itemDecorations.add(index < 0 ? itemDecorations.size() : index, decor);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        itemDecorations.remove(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return itemDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return itemDecorations.get(index);
    }

    public void invalidateItemDecorations() {
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.remove(listener);
    }

    /** The item touch listeners see each touch first; one that intercepts it takes the gesture. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchListener = null;
            downX = lastX = event.getX();
            downY = lastY = event.getY();
            // a scrolling parent (a ScrollView) leaves the drags along the list's axis to the list
            startNestedScroll(layoutManager != null && layoutManager.canScrollHorizontally()
                    ? SCROLL_AXIS_HORIZONTAL : SCROLL_AXIS_VERTICAL);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            stopNestedScroll();
        }
        if (itemTouchTaken(event)) {
            return true;
        }
        boolean drag = dragStarts(event);
        lastX = event.getX();
        lastY = event.getY();
        return drag || super.onInterceptTouchEvent(event);
    }

    /** A drag along the layout manager's axis scrolls the list by the finger's movement, past the touch slop. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action != MotionEvent.ACTION_DOWN || touchListener != null) && itemTouchTaken(event)) {
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && (scrollState == SCROLL_STATE_DRAGGING || dragStarts(event))
                && scrolled((int) (lastX - event.getX()), (int) (lastY - event.getY())) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScrollState(SCROLL_STATE_IDLE);
            stopNestedScroll();
        }
        lastX = event.getX();
        lastY = event.getY();
        return layoutManager != null;
    }

    private boolean itemTouchTaken(MotionEvent event) {
        int action = event.getActionMasked();
        if (touchListener != null) {
            touchListener.onTouchEvent(this, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchListener = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, event)) {
                touchListener = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? null : listener;
                return true;
            }
        }
        return false;
    }

    private boolean dragStarts(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || layoutManager == null) {
            return false;
        }
        float moved = layoutManager.canScrollVertically() ? event.getY() - downY
                : layoutManager.canScrollHorizontally() ? event.getX() - downX : 0;
        if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(moved) > touchSlop) {
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        childAttachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        childAttachListeners.remove(listener);
    }

    public int getScrollState() {
        return scrollState;
    }

    public boolean isComputingLayout() {
        return state.inLayout;
    }

    /**
     * Only the flag is set here; when freezing, the library also stops any scroll and cancels the
     * touch in progress.
     */
    public void setLayoutFrozen(boolean frozen) {
        layoutFrozen = frozen;
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        onScrollStateChanged(newState);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    public void onScrollStateChanged(int state) {
    }

    public void onScrolled(int dx, int dy) {
    }

    public void scrollToPosition(int position) {
        if (layoutManager != null && !layoutFrozen) {
            layoutManager.scrollToPosition(position);
        }
    }

    /** Scrolls to the position at once; the stand-in has no animation. */
    public void smoothScrollToPosition(int position) {
        if (layoutManager != null && !layoutFrozen) {
            layoutManager.smoothScrollToPosition(this, state, position);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrolled(x, y);
    }

    private boolean scrolled(int x, int y) {
        if (layoutManager == null || layoutFrozen) {
            return false;
        }
        ensureLaidOut();
        int dx = layoutManager.canScrollHorizontally() ? layoutManager.scrollHorizontallyBy(x, recycler, state) : 0;
        int dy = layoutManager.canScrollVertically() ? layoutManager.scrollVerticallyBy(y, recycler, state) : 0;
        if (dx != 0 || dy != 0) {
            dispatchOnScrolled(dx, dy);
        }
        // what the list can't take, past its ends, the nested scrolling parent scrolls
        dispatchNestedScroll(dx, dy, x - dx, y - dy, null);
        return dx != 0 || dy != 0;
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    /**
     * The scroll happens in one step, passing through the settling state straight back to idle,
     * where the library animates it over time.
     */
    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layoutManager != null && layoutManager.canScrollVertically() && layoutManager.canScrollFurther(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layoutManager != null && layoutManager.canScrollHorizontally() && layoutManager.canScrollFurther(direction);
    }

    private void ensureLaidOut() {
        if (isLayoutRequested() && getWidth() > 0) {
            dispatchLayout();
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        LayoutParams params = child.getLayoutParams() instanceof LayoutParams ? (LayoutParams) child.getLayoutParams() : null;
        return params == null ? null : params.viewHolder;
    }

    public ViewHolder findContainingViewHolder(View view) {
        View child = findContainingItemView(view);
        return child == null ? null : getChildViewHolder(child);
    }

    public View findContainingItemView(View view) {
        Object parent = view.getParent();
        while (parent != null && parent != this && parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        return parent == this ? view : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getLayoutPosition();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null && holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Adapter and layout positions are one field here, so both searches match; the library keeps
     * them apart while adapter updates are pending.
     */
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    void getItemDecorInsetsForChild(View child, Rect out) {
        out.setEmpty();
        Rect tmp = new Rect();
        for (ItemDecoration decoration : itemDecorations) {
            tmp.setEmpty();
            decoration.getItemOffsets(tmp, child, this, state);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null || adapter == null) {
            // with nothing to lay out, a wrap_content list is as small as its padding
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        layoutManager.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    private static int chooseSize(int spec, int desired, int min) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        dispatchLayout();
    }

    void dispatchLayout() {
        if (layoutManager == null || adapter == null || layoutFrozen) {
            return;
        }
        int[] shownBefore = shownRange();
        state.inLayout = true;
        state.itemCount = adapter.getItemCount();
        try {
            layoutManager.onLayoutChildren(recycler, state);
        } finally {
            state.inLayout = false;
        }
        layoutManager.onLayoutCompleted(state);
        // as RecyclerView does, a layout that changes which items are in view tells the scroll listeners
        if (!Arrays.equals(shownBefore, shownRange())) {
            dispatchOnScrolled(0, 0);
        }
    }

    /** The first and last layout positions of the items shown. */
    private int[] shownRange() {
        int[] range = {Integer.MAX_VALUE, Integer.MIN_VALUE};
        for (int i = 0; i < getChildCount(); i++) {
            int position = getChildLayoutPosition(getChildAt(i));
            range[0] = Math.min(range[0], position);
            range[1] = Math.max(range[1], position);
        }
        return range;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : itemDecorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : itemDecorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // an item inflated into the list gets its layout manager's params (a staggered grid's full span)
        return layoutManager != null ? layoutManager.generateLayoutParams(new LayoutParams(getContext(), attrs))
                : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    void addHolderView(ViewHolder holder) {
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams params = lp == null ? layoutManager.generateDefaultLayoutParams()
                : layoutManager.checkLayoutParams(lp) ? (LayoutParams) lp : layoutManager.generateLayoutParams(lp);
        params.viewHolder = holder;
        if (view.getParent() != this) {
            // as the library's layout managers add them, the children stand in their items' order (child 0 the first)
            int index = getChildCount();
            for (int i = index - 1; i >= 0 && getChildLayoutPosition(getChildAt(i)) > holder.position; i--) {
                index = i;
            }
            addViewInLayout(view, index, params, true);
            adapter.onViewAttachedToWindow(holder);
            for (OnChildAttachStateChangeListener listener : new ArrayList<>(childAttachListeners)) {
                listener.onChildViewAttachedToWindow(view);
            }
        } else {
            view.setLayoutParams(params);
        }
    }

    void removeHolderView(ViewHolder holder) {
        removeViewInLayout(holder.itemView);
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
        for (OnChildAttachStateChangeListener listener : new ArrayList<>(childAttachListeners)) {
            listener.onChildViewDetachedFromWindow(holder.itemView);
        }
    }

    private void removeAllHolders() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null) {
                removeHolderView(holder);
                if (adapter != null) {
                    recycler.recycleViewHolder(holder);
                }
            } else {
                removeViewAt(i);
            }
        }
    }

    void markAllInvalid() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null) {
                holder.invalid = true;
            }
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (layoutManager != null) {
                layoutManager.onItemsChanged();
            }
            markAllInvalid();
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && holder.position >= positionStart && holder.position < positionStart + itemCount) {
                    holder.invalid = true;
                    if (payload != null) {
                        holder.payloads.add(payload);
                    }
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            shift(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && holder.position >= positionStart && holder.position < positionStart + itemCount) {
                    holder.removed = true;
                }
            }
            shift(positionStart + itemCount, -itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move rebinds every shown item in this stub, whereas the library shifts the moved
            // holders' positions without rebinding them.
            if (layoutManager != null) {
                layoutManager.onItemsChanged();
            }
            markAllInvalid();
            requestLayout();
        }

        private void shift(int from, int delta) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && !holder.removed && holder.position >= from) {
                    holder.position += delta;
                }
            }
            if (layoutManager != null) {
                layoutManager.onItemsShifted(from, delta);
                layoutManager.onItemsChanged();
            }
            requestLayout();
        }
    }

    /** Creates, rebinds and keeps holders for the layout manager. */
    public final class Recycler {
        RecycledViewPool pool = new RecycledViewPool();

        public View getViewForPosition(int position) {
            return getViewHolderForPosition(position).itemView;
        }

        ViewHolder getViewHolderForPosition(int position) {
            if (position < 0 || position >= adapter.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + ", item count " + adapter.getItemCount());
            }
            int type = adapter.getItemViewType(position);
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && holder.position == position && !holder.removed && holder.itemViewType == type) {
                    if (holder.invalid) {
                        adapter.bindViewHolder(holder, position);
                    }
                    return holder;
                }
            }
            ViewHolder holder = pool.getRecycledView(type);
            if (holder == null) {
                holder = adapter.createViewHolder(RecyclerView.this, type);
            }
            holder.ownerRecyclerView = RecyclerView.this;
            adapter.bindViewHolder(holder, position);
            return holder;
        }

        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolder(view);
            if (holder != null) {
                if (view.getParent() == RecyclerView.this) {
                    removeHolderView(holder);
                }
                recycleViewHolder(holder);
            }
        }

        void recycleViewHolder(ViewHolder holder) {
            adapter.onViewRecycled(holder);
            holder.position = NO_POSITION;
            holder.payloads.clear();
            if (holder.recyclable) {
                pool.putRecycledView(holder);
            }
        }
    }

    /** The item count and layout pass a layout manager works with. */
    public static class State {
        int itemCount;
        boolean inLayout;

        public int getItemCount() {
            return itemCount;
        }

        /**
         * Always false here, since this stub runs no pre-layout pass; the library returns true
         * during the pre-layout pass it runs for predictive item animations.
         */
        public boolean isPreLayout() {
            return false;
        }

        /**
         * Always false here; the library reports true after adapter changes that alter the item
         * structure.
         */
        public boolean didStructureChange() {
            return false;
        }
    }

    /** Holders put aside for reuse, by view type. */
    public static class RecycledViewPool {
        private final SparseArray<List<ViewHolder>> scrap = new SparseArray<>();
        private final SparseArray<Integer> max = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int maxRecycledViews) {
            max.put(viewType, maxRecycledViews);
        }

        public ViewHolder getRecycledView(int viewType) {
            List<ViewHolder> list = scrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        public void putRecycledView(ViewHolder holder) {
            List<ViewHolder> list = scrap.get(holder.itemViewType);
            if (list == null) {
                list = new ArrayList<>();
                scrap.put(holder.itemViewType, list);
            }
            if (list.size() < max.get(holder.itemViewType, 5) && !list.contains(holder)) {
                list.add(holder);
            }
        }

        public int getRecycledViewCount(int viewType) {
            List<ViewHolder> list = scrap.get(viewType);
            return list == null ? 0 : list.size();
        }

        public void clear() {
            scrap.clear();
        }
    }

    /** An item's view and the position it shows. */
    /**
     * The list as an error message names it: itself, its adapter and its layout manager.
     */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + getAdapter() + ", layout:" + getLayoutManager()
                + ", context:" + getContext();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType = INVALID_TYPE;
        long itemId = NO_ID;
        boolean invalid = true;
        boolean removed;
        boolean recyclable = true;
        final List<Object> payloads = new ArrayList<>();
        RecyclerView ownerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return removed ? NO_POSITION : position;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }

        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return recyclable;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{position=" + position + " type=" + itemViewType + "}";
        }
    }

    /** Told when an adapter's items change. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Creates and binds the holders of a list's items and tells its observers of changes. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            holder.removed = false;
            if (hasStableIds) {
                holder.itemId = getItemId(position);
            }
            List<Object> payloads = holder.invalid && holder.payloads.isEmpty()
                    ? Collections.emptyList() : new ArrayList<>(holder.payloads);
            holder.payloads.clear();
            holder.invalid = false;
            onBindViewHolder(holder, position, payloads);
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Moves the list to its target item (LinearSmoothScroller). */
    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        /** How far the list scrolls (x, y) to leave the target's view where this scroller puts it. */
        abstract int[] calculateScroll(View targetView, LayoutManager layoutManager);
    }

    /** Places the items' views; the linear, grid and staggered managers extend it. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        boolean itemPrefetchEnabled = true;

        /** Whether the list may make items ahead of being scrolled to (nothing is made ahead here). */
        public void setItemPrefetchEnabled(boolean enabled) {
            itemPrefetchEnabled = enabled;
        }

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof LayoutParams;
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public void onLayoutCompleted(State state) {
        }

        void onAdapterChanged() {
        }

        void onItemsShifted(int from, int delta) {
        }

        void onItemsChanged() {
        }

        boolean canScrollFurther(int direction) {
            return false;
        }

        /**
         * For an AT_MOST spec this fills the whole bound, unlike the library's default measure,
         * which there sizes the list to its padding and minimum size.
         */
        void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            recyclerView.setMeasured(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            scrollToPosition(position);
        }

        /** Brings the scroller's target into view, then moves the list as far as the scroller asks; at once, no animation. */
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (recyclerView == null || recyclerView.layoutFrozen) {
                return;
            }
            scrollToPosition(smoothScroller.getTargetPosition());
            recyclerView.ensureLaidOut();
            View target = findViewByPosition(smoothScroller.getTargetPosition());
            if (target != null) {
                int[] scroll = smoothScroller.calculateScroll(target, this);
                recyclerView.scrollBy(scroll[0], scroll[1]);
            }
        }

        public boolean isAutoMeasureEnabled() {
            return true;
        }

        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder != null && holder.position == position && !holder.removed) {
                    return child;
                }
            }
            return null;
        }

        public int getWidth() {
            return recyclerView == null ? 0 : recyclerView.getWidth();
        }

        public int getHeight() {
            return recyclerView == null ? 0 : recyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).decorInsets.top;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).decorInsets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).decorInsets.left;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).decorInsets.right;
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }
    }

    /** Child layout params that remember the holder of their view. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder viewHolder;
        final Rect decorInsets = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getLayoutPosition();
        }

        public int getBindingAdapterPosition() {
            return getViewAdapterPosition();
        }
    }

    /** Adds offsets around items and draws under or over them. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Told when the list scrolls or its scroll state changes. */
    /** Sees the touches on the list before its items do. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, android.view.MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, android.view.MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Told when an item's view is added to or removed from the list. */
    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** Animates item changes; the stand-in runs none. */
    public abstract static class ItemAnimator {
        private long changeDuration = 250;

        public long getChangeDuration() {
            return changeDuration;
        }

        public void setChangeDuration(long duration) {
            changeDuration = duration;
        }

        public boolean isRunning() {
            return false;
        }

        public void endAnimations() {
        }
    }
}
