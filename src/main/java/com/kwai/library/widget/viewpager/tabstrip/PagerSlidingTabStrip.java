package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager: one tab per page (the adapter's Tab when it gives one, else its
 * page title), the current one selected and underlined; tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /** A tab: its id and its view, a text of its title unless the caller gives a view. */
    public static class Tab {
        /** Told when the tab's view is shown in the strip. */
        public interface OnShowListener {
            void onShow(Tab tab);
        }

        /** Told of a tap on the tab; a tab that is not selectable shows no page of its own on a tap. */
        public interface TabListener {
            void onTabClick(Tab tab, int position);
        }

        public final String mTabId;
        /** The id and the view again, under the names the game pages read. */
        public final String id;
        public final String tabId;
        public TabListener tabListener;
        public boolean selectable = true;
        public View view;
        public CharSequence title;
        public View tabView;
        public OnShowListener onShowListener;
        /** Whether the strip logs the tab's show itself. */
        public boolean autoLogShow = true;
        public boolean hidden;
        /** Whether the tab shows selected before its page is. */
        public boolean selected;
        /** Makes the tab's page, when the page is made by its tab rather than from its class. */
        public FragmentFactory fragmentFactory;

        public Tab(String tabId, CharSequence title) {
            this.mTabId = tabId;
            this.id = tabId;
            this.tabId = tabId;
            this.title = title;
        }

        public Tab(String tabId, View tabView) {
            this.mTabId = tabId;
            this.id = tabId;
            this.tabId = tabId;
            this.tabView = tabView;
            this.view = tabView;
        }

        public String getTabId() {
            return mTabId;
        }

        public CharSequence getTitle() {
            return title;
        }

        public void setText(CharSequence text) {
            title = text;
            if (tabView instanceof TextView) {
                ((TextView) tabView).setText(text);
            }
        }

        View makeView(Context context) {
            if (tabView == null) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setText(title);
                tabView = text;
                view = text;
            }
            return tabView;
        }

        /** Makes the page of a tab. */
        public interface FragmentFactory {
            androidx.fragment.app.Fragment create(app.common.ui.widget.pager.tab.TabInfo info);
        }

        /** An adapter that gives each page's tab. */
        public interface TabProvider {
            Tab getTab(int position);
        }

        /** An adapter that names each page's tab id. */
        public interface TabIdProvider {
            String getTabId(int position);
        }
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight = -1;
    private int indicatorWidth;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int selected;
    private int textColor = Color.DKGRAY;
    private LinearLayout.LayoutParams tabLayoutParams;
    private int tabPadding;
    private int selectedTypefaceStyle = android.graphics.Typeface.NORMAL;
    private int typefaceStyle = android.graphics.Typeface.NORMAL;
    /** Whether the page set the tabs' text styles; else each tab keeps its view's own typeface. */
    private boolean typefaceStyled;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFFE3666);
        tabPadding = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    /** Hears the strip scroll sideways. */
    public interface ScrollListener {
        void onScroll(int scrollX, int oldScrollX);
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, oldl);
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** The indicator's width, centred under the tab; 0 draws it as wide as the tab. */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        notifyDataSetChanged();
    }

    /** The layout params each tab is added with (by default an equal share of the strip). */
    public void setTabLayoutParams(LinearLayout.LayoutParams params) {
        tabLayoutParams = params;
        notifyDataSetChanged();
    }

    /** The padding on each side of a tab's view. */
    public void setTabPadding(int padding) {
        tabPadding = padding;
        notifyDataSetChanged();
    }

    /** Makes the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = adapter instanceof Tab.TabProvider ? ((Tab.TabProvider) adapter).getTab(i)
                    : new Tab(String.valueOf(i), adapter.getPageTitle(i));
            View view = tab.makeView(getContext());
            if (view.getParent() != null) {
                ((LinearLayout) view.getParent()).removeView(view);
            }
            if (view instanceof TextView && tab.title != null) {
                ((TextView) view).setTextColor(textColor);
            }
            final int position = i;
            view.setOnClickListener(v -> {
                if (tab.tabListener != null) {
                    tab.tabListener.onTabClick(tab, position);
                }
                if (tab.selectable) {
                    viewPager.setCurrentItem(position);
                }
            });
            view.setVisibility(tab.hidden ? GONE : VISIBLE);
            view.setPadding(tabPadding, view.getPaddingTop(), tabPadding, view.getPaddingBottom());
            boolean wraps = getLayoutParams() != null && getLayoutParams().width == LayoutParams.WRAP_CONTENT;
            tabsContainer.addView(view, tabLayoutParams != null ? new LinearLayout.LayoutParams(tabLayoutParams)
                    : wraps ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            if (tab.onShowListener != null && !tab.hidden) {
                tab.onShowListener.onShow(tab);
            }
        }
        select(viewPager.getCurrentItem());
    }

    /** The tabs' text style: the selected tab's and the others' (Typeface styles). */
    public void setTypefaceStyle(int selectedStyle, int style) {
        selectedTypefaceStyle = selectedStyle;
        typefaceStyle = style;
        typefaceStyled = true;
        select(selected);
    }

    public void setTabTypefaceStyle(int selectedStyle, int style) {
        setTypefaceStyle(selectedStyle, style);
    }

    /** Whether the tabs share the strip's width (else each is as wide as its text). */
    public void setShouldExpand(boolean shouldExpand) {
        tabLayoutParams = shouldExpand ? null
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        notifyDataSetChanged();
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            child.setSelected(i == position);
            if (typefaceStyled && child instanceof TextView) {
                ((TextView) child).setTypeface(null, i == position ? selectedTypefaceStyle : typefaceStyle);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(selected);
            float height = indicatorHeight >= 0 ? indicatorHeight : 3 * getResources().getDisplayMetrics().density;
            int inset = indicatorWidth > 0 ? Math.max(0, (tab.getWidth() - indicatorWidth) / 2) : 0;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }

    /** Places the tabs in the strip by gravity (Gravity.CENTER centres them). */
    public void setTabGravity(int gravity) {
        tabsContainer.setGravity(gravity);
    }
}
