/*
 * Splits a list adapter's items into pages of rowNumber by columnNumber cells shown in an inner
 * ViewPager. The inner PagerAdapter builds pages on demand through makePage, and the observer that
 * setAdapter registers passes list changes on to it. In vertical mode a page transformer stacks
 * the pages downwards and turned swaps each touch's axes, so the pager's sideways paging follows
 * vertical drags.
 */
package com.kwai.library.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager of grids: its list adapter's items are laid out a page at a time, rowNumber rows of
 * columnNumber cells each. In vertical mode the pages follow each other downwards.
 */
public class GridViewPager extends FrameLayout {
    public final ViewPager pager;
    public boolean verticalMode;
    public int rowNumber = 2;
    public int columnNumber = 4;
    public ListAdapter adapter;

    private final PagerAdapter pages = new PagerAdapter() {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = makePage(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes each data change rebuild all pages.
            return POSITION_NONE;
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pages.notifyDataSetChanged();
        }
    };

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Only the copy turned made is recycled, never the caller's event.
                MotionEvent event = turned(ev);
                boolean intercepted = super.onInterceptTouchEvent(event);
                if (event != ev) {
                    event.recycle();
                }
                return intercepted;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                MotionEvent event = turned(ev);
                boolean handled = super.onTouchEvent(event);
                if (event != ev) {
                    event.recycle();
                }
                return handled;
            }
        };
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVerticalMode(boolean verticalMode) {
        this.verticalMode = verticalMode;
        // each page stands below the one before it instead of beside it
        pager.setPageTransformer(false, verticalMode ? (page, position) -> {
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        } : null);
    }

    /**
     * In vertical mode the pager reads a touch turned a quarter: a drag up reads as a drag to the
     * start, which moves on to the next page.
     */
    private MotionEvent turned(MotionEvent ev) {
        // Left as is outside vertical mode, and before layout, when a zero size would be a
        // divisor.
        if (!verticalMode || pager.getWidth() == 0 || pager.getHeight() == 0) {
            return ev;
        }
        MotionEvent event = MotionEvent.obtain(ev);
        // On a 1080×1920 pager a touch at (270, 1440) reads as (810, 480): an upward drag turns
        // into a leftward one, which ViewPager takes as a move to the next page.
        event.setLocation(ev.getY() * pager.getWidth() / pager.getHeight(), ev.getX() * pager.getHeight() / pager.getWidth());
        return event;
    }

    public void setRowNumber(int rowNumber) {
        // Only stored; it shows once the pages are rebuilt, as by setAdapter or a data change.
        this.rowNumber = rowNumber;
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Set each time so the pager drops its pages and counts them again.
        pager.setAdapter(pages);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** The cells of a page. */
    public int getPageSize() {
        return rowNumber * columnNumber;
    }

    public int getPageCount() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Ceiling division: with 2×4 cells, 17 items give (17 + 7) / 8 = 3 pages and none give 0;
        // both counts must be positive.
        return (count + getPageSize() - 1) / getPageSize();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.removeOnPageChangeListener(listener);
    }

    private View makePage(ViewGroup container, int page) {
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < rowNumber; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < columnNumber; column++) {
                // Items run row by row: on a 2×4 grid, page 1, row 1, column 2 holds item 8 + 4 +
                // 2 = 14.
                int position = page * getPageSize() + row * columnNumber + column;
                // The adapter is set here, since pages exist only while the page count is
                // positive; past the last item a blank view keeps the other cells' widths.
                View cell = position < adapter.getCount() ? adapter.getView(position, null, line) : new View(getContext());
                // Zero width with weight 1 splits the row equally; rows split the page height the
                // same way.
                line.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        return grid;
    }
}
