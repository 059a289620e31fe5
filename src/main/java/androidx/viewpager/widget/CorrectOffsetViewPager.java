package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pager that puts its pages back on their exact offsets when a scroll settles, so a page is
 * never left part-way across.
 */
public class CorrectOffsetViewPager extends ViewPager {
    /** Whether the offset listener has been added. */
    public boolean offsetListenerAdded;

    public CorrectOffsetViewPager(Context context) {
        super(context);
    }

    public CorrectOffsetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Snaps the pager onto its current page once scrolling stops. */
    public static class OffsetListener extends SimpleOnPageChangeListener {
        public final ViewPager pager;

        public OffsetListener(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE && pager.getWidth() > 0) {
                int offset = pager.getCurrentItem() * pager.getWidth();
                if (pager.getScrollX() != offset) {
                    pager.scrollTo(offset, 0);
                }
            }
        }
    }
}
