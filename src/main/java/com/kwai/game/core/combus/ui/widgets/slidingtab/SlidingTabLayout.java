/*
 * Keeps a row of tabs in step with a ViewPager in both directions. setViewPager builds one
 * weighted tab per title and registers pageListener, so a page change calls select, which stores
 * the index, marks that tab selected and redraws. A tap goes through onTabClicked, which may be
 * vetoed, may report a reselect, or moves the pager. onDraw paints the indicator under the stored
 * index.
 */
package com.kwai.game.core.combus.ui.widgets.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;

/**
 * The game pages' tab strip over a pager: one title tab per page, the selected one under an
 * indicator; a tap selects its page and tells the listeners.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /** Told when a tab is selected, or tapped again while selected. */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    /** The same listener under the name the publish page uses. */
    public interface OnTabSelectedListener extends OnTabSelectListener {
    }

    /** Told of a tab's tap before it is selected; true keeps the tab from being selected. */
    public interface OnTabClickListener {
        boolean onTabClick(int position);
    }

    final LinearLayout tabStrip;
    final Paint indicatorPaint = new Paint();
    ViewPager viewPager;
    OnTabSelectListener selectListener;
    OnTabClickListener clickListener;
    int selected;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the scroll view's width, so the zero-width weighted tabs share
        // that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the indicator.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFFE3666);
    }

    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    public View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        clickListener = listener;
    }

    public void setSelectedIndicatorColors(int[] colors) {
        // Only the first colour is used; an empty array leaves the current colour unchanged.
        if (colors.length > 0) {
            indicatorPaint.setColor(colors[0]);
            invalidate();
        }
    }

    public void setViewPager(ViewPager pager) {
        // Titles come from the adapter; without an adapter the array is empty and the strip gets
        // no tabs.
        CharSequence[] titles = new CharSequence[pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i);
        }
        setViewPager(pager, titles);
    }

    public void setViewPager(ViewPager pager, CharSequence[] titles) {
        // Detaching from the previous pager stops its page changes from moving this strip's
        // indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(getContext());
            title.setId(R.id.sliding_tab_title);
            title.setGravity(Gravity.CENTER);
            title.setText(titles[i]);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> onTabClicked(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(pageListener);
        // Brings the indicator to the pager's current page, because adding the listener does not
        // report the page already shown.
        select(pager.getCurrentItem());
    }

    void onTabClicked(int position) {
        // A click listener returning true consumes the tap, so there is no selection and no
        // reselect callback.
        if (clickListener != null && clickListener.onTabClick(position)) {
            return;
        }
        if (position == selected) {
            if (selectListener != null) {
                selectListener.onTabReselect(position);
            }
            return;
        }
        // This method does not update selected itself; the pager's page change reaches
        // pageListener, which calls select.
        viewPager.setCurrentItem(position);
        if (selectListener != null) {
            selectListener.onTabSelect(position);
        }
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null when selected is out of range, for example before any tabs exist,
        // and then no indicator is drawn.
        View tab = tabStrip.getChildAt(selected);
        if (tab != null) {
            // The indicator is 3 dp tall along the bottom edge: at density 2.0 that is 6 px, drawn
            // from getHeight() - 6 to getHeight() across the selected tab's width.
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
