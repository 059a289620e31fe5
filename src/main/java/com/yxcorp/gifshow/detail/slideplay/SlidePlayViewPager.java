/*
 * Pages vertically through a paged feed list, one page per item, where each item is a QPhoto or a
 * BaseFeed. The page-change listener added in init passes each selection to onSelected. onSelected
 * tells every PageListener and calls loadMore once the selection comes near the list's end.
 * Lookups turn items into feeds through toFeed and find them with indexOf. Updates and removals
 * change the list first and then notify the adapter so the pages rebind. The slidable flag gates
 * both touch handlers, so drags can be switched off while calls to setCurrentItem still move the
 * pager.
 */
package com.yxcorp.gifshow.detail.slideplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.GlobalPlayParams;
import j.a.a.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

/**
 * The vertical pager of photo pages that one slides through: one page per item of its feed list.
 * It knows which feed shows, moves to the next or to a given feed, drops feeds, and loads more of
 * the list when the viewer comes near its end.
 */
public class SlidePlayViewPager extends VerticalViewPager {
    /** Told when a page becomes the selected one. */
    public interface PageListener {
        /**
         * For each listener, this is called just before onPageSelected on every selection; both do
         * nothing unless overridden.
         */
        default void onPageSelect() {
        }

        default void onPageSelected(int position, BaseFeed feed) {
        }
    }

    /**
     * onSelected walks a copy of this list, so a listener may add or remove listeners while it is
     * being told without a ConcurrentModificationException.
     */
    public final List<PageListener> pageListeners = new ArrayList<>();
    /**
     * Becomes true when any drag starts; nothing in this class clears it.
     */
    public boolean userSwiped;
    public boolean mLogRealIndex = true;
    private PagedList<?, ?> feedPageList;
    private int sourceType;
    /**
     * More loads when fewer than this many pages are left after the selected one. With 10 items
     * and the default 3, selecting position 7 leaves 10-1-7 = 2 and loads more, while position 6
     * leaves 3 and does not.
     */
    private int pollUpPrefetchThreshold = 3;
    private boolean slidable = true;
    /**
     * Set only through setPendingRemove, and cleared when removeFeed finds and drops a feed.
     */
    private boolean pendingRemove;
    private Fragment currentFragment;

    public SlidePlayViewPager(Context context) {
        super(context);
        // globalParams is held by the superclass; getGlobalParams casts it back to
        // GlobalPlayParams, so it must hold one.
        globalParams = new GlobalPlayParams();
        init();
    }

    public SlidePlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        globalParams = new GlobalPlayParams();
        init();
    }

    private void init() {
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a drag marks a user swipe; a settle after setCurrentItem does not pass
                // through the dragging state.
                if (state == SCROLL_STATE_DRAGGING) {
                    userSwiped = true;
                }
            }
        });
    }

    private void onSelected(int position) {
        // This is null when no list is set or the position is outside the list, and listeners are
        // still told with that null.
        BaseFeed feed = feedAt(position);
        for (PageListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageSelect();
            listener.onPageSelected(position, feed);
        }
        // Loads only when the list reports more to fetch, so calling it at the very end of a
        // finished list does nothing.
        if (feedPageList != null && feedPageList.hasMore()
                && feedPageList.getCount() - 1 - position < pollUpPrefetchThreshold) {
            feedPageList.loadMore();
        }
    }

    /** Sets the feeds it pages through, and whether they come from a slide source (not 0). */
    public void setFeedPageList(PagedList<?, ?> pageList, int sourceType) {
        this.feedPageList = pageList;
        this.sourceType = sourceType;
    }

    public PagedList<?, ?> getFeedPageList() {
        return feedPageList;
    }

    public int getSourceType() {
        return sourceType;
    }

    @Override
    public GlobalPlayParams getGlobalParams() {
        return (GlobalPlayParams) globalParams;
    }

    /**
     * A QPhoto yields its wrapped entity, a BaseFeed is returned as is, and anything else, null
     * included, gives null.
     */
    private static BaseFeed toFeed(Object item) {
        if (item instanceof QPhoto) {
            return ((QPhoto) item).mEntity;
        }
        return item instanceof BaseFeed ? (BaseFeed) item : null;
    }

    private BaseFeed feedAt(int position) {
        if (feedPageList == null || position < 0 || position >= feedPageList.getCount()) {
            return null;
        }
        return toFeed(feedPageList.getItem(position));
    }

    /**
     * Scans linearly with equals and returns the first match. It gives -1 for a null feed, a
     * missing list, or no match.
     */
    private int indexOf(BaseFeed feed) {
        if (feedPageList == null || feed == null) {
            return -1;
        }
        for (int i = 0; i < feedPageList.getCount(); i++) {
            if (feed.equals(toFeed(feedPageList.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    public BaseFeed getCurrPhoto() {
        return feedAt(getCurrentItem());
    }

    public boolean isCurrentFeed(BaseFeed feed) {
        return feed != null && feed.equals(getCurrPhoto());
    }

    /** Shows the feed's page, if the list holds it. */
    public void switchToFeed(BaseFeed feed) {
        int index = indexOf(feed);
        if (index >= 0) {
            setCurrentItem(index, false);
        }
    }

    /** Puts the feed in place of the current one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateCurrentFeed(BaseFeed feed, int offset) {
        // The offset is counted from the current page, so 0 replaces the current feed and 1 the
        // next one; an index outside the list does nothing.
        int index = getCurrentItem() + offset;
        if (feedPageList == null || index < 0 || index >= feedPageList.getCount()) {
            return;
        }
        // Keeps the list's item type: a feed that replaces a QPhoto is wrapped in a new QPhoto,
        // and otherwise it is stored as it is.
        Object old = feedPageList.getItem(index);
        ((PagedList) feedPageList).set(index, old instanceof QPhoto ? new QPhoto(feed) : feed);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void removeFeed(BaseFeed feed) {
        removeFeed(feed, false);
    }

    /** Drops the feed's page; when it shows, the next page (or the one before) shows instead. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void removeFeed(BaseFeed feed, boolean smooth) {
        int index = indexOf(feed);
        if (index < 0) {
            return;
        }
        // This must be read before the removal, because removing shifts every later index down by
        // one.
        boolean current = index == getCurrentItem();
        ((PagedList) feedPageList).remove(feedPageList.getItem(index));
        pendingRemove = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        // After removal, index points at the page that followed the removed one. It is clamped to
        // the last page when the last page was removed, so removing index 4 of 5 shows index 3. An
        // emptied list leaves the selection alone.
        if (current && feedPageList.getCount() > 0) {
            setCurrentItem(Math.min(index, feedPageList.getCount() - 1), smooth);
        }
    }

    public void setPendingRemove(boolean pendingRemove) {
        this.pendingRemove = pendingRemove;
    }

    public boolean isPendingRemove() {
        return pendingRemove;
    }

    public void scrollToNext(boolean smooth) {
        // Does nothing on the last page or when there is no adapter.
        if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
            setCurrentItem(getCurrentItem() + 1, smooth);
        }
    }

    public void slideToNext(boolean smooth) {
        scrollToNext(smooth);
    }

    public void setSlidable(boolean slidable) {
        this.slidable = slidable;
    }

    public void setSlideEnabled(boolean enabled) {
        setSlidable(enabled);
    }

    public boolean isSlidable() {
        return slidable;
    }

    /** How near the list's end the viewer must come before more of it loads. */
    public void setPollUpPrefetchThreshold(int threshold) {
        pollUpPrefetchThreshold = threshold;
    }

    public void addPageListener(PageListener listener) {
        pageListeners.add(listener);
    }

    public void removePageListener(PageListener listener) {
        pageListeners.remove(listener);
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While slidable is false, neither handler reaches the superclass, so drags neither get
        // intercepted nor scroll the pager.
        return slidable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slidable && super.onTouchEvent(ev);
    }
}
