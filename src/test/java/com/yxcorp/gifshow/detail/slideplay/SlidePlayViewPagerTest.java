/*
 * Tests SlidePlayTouchViewPager with an in-memory page list and a PagerAdapter of empty views. In
 * the first test, the adapter's count reads feeds.getCount, setFeedPageList binds the list, and a
 * PageListener records selected positions. Switching, scrolling and removing feeds are then
 * checked against the current photo, the list size and the number of loadMore calls. The second
 * test lays the pager out at 720×1280 and checks that the second page sits one full height below
 * the first, so the pages are stacked vertically.
 */
package com.yxcorp.gifshow.detail.slideplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.yxcorp.gifshow.entity.QPhoto;

import j.a.a.paging.BasePagedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidePlayViewPagerTest {
    /** Feeds that grow by one each time more are asked for. */
    static class Feeds extends BasePagedList<List<QPhoto>, QPhoto> {
        /**
         * Counts loadMore calls; it adds no items, so the test can assert how many times the pager
         * asked for more.
         */
        int loads;

        /**
         * Both page accessors return the base class's items list.
         */
        @Override public List<QPhoto> getCurrentPage() { return items; }
        @Override public boolean hasMore() { return true; }
        @Override public void loadMore() { loads++; }
        @Override public void reload() { }
        @Override public void setPendingLoad() { }
        @Override public List<QPhoto> getItemList() { return items; }
        /**
         * Delegates to the base list's set, so a replaced item keeps its index.
         */
        @Override public void replaceAt(int index, QPhoto item) { set(index, item); }
    }

    private static QPhoto photo(String id) {
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = id;
        return new QPhoto(feed);
    }

    @Test
    public void pagesThroughItsFeedsAndLoadsMoreNearTheEnd() {
        Feeds feeds = new Feeds();
        List<QPhoto> photos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            photos.add(photo("p" + i));
        }
        // Five photos, p0 to p4, fill the list.
        feeds.replaceAll(photos);
        SlidePlayTouchViewPager pager = new SlidePlayTouchViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return feeds.getCount(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setFeedPageList(feeds, 0);
        List<Integer> selected = new ArrayList<>();
        pager.addPageListener(new SlidePlayViewPager.PageListener() {
            @Override public void onPageSelected(int position, com.kwai.framework.model.feed.BaseFeed feed) {
                selected.add(position);
            }
        });

        // Index 1 of 5 leaves three pages after it, so no load is asked for yet.
        pager.switchToFeed(photos.get(1).mEntity);
        assertTrue(pager.isCurrentFeed(photos.get(1).mEntity));
        assertEquals(0, feeds.loads);
        // Index 2 of 5 has two pages after it (3 and 4), and that triggers the first loadMore.
        pager.scrollToNext(false);
        assertEquals("p2", new QPhoto(pager.getCurrPhoto()).getPhotoId());
        assertEquals("two pages from the end, more feeds load", 1, feeds.loads);

        // Removing p2 leaves 4 items, and p3 moves into index 2, so it becomes the current photo;
        // the listener's first two positions are 1 and then 2.
        pager.removeFeed(photos.get(2).mEntity);
        assertEquals(4, feeds.getCount());
        assertEquals("the next feed takes the removed one's place", "p3", new QPhoto(pager.getCurrPhoto()).getPhotoId());
        assertEquals(List.of(1, 2), selected.subList(0, 2));
    }

    @Test
    public void theNextPageWaitsBelowTheShownOneNotBesideIt() {
        SlidePlayTouchViewPager pager = new SlidePlayTouchViewPager(RuntimeEnvironment.getApplication());
        List<View> pages = new ArrayList<>();
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                pages.add(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1280);
        View next = pages.get(1);
        // Translation is added to each page's position, so page offsets count whichever way they
        // are applied. Relative to the scroll, the next page must be at x = 0 and y = 1280, one
        // pager height down.
        assertEquals(0f, next.getLeft() + next.getTranslationX() - pager.getScrollX(), 0f);
        assertEquals(1280f, next.getTop() + next.getTranslationY() - pager.getScrollY(), 0f);
    }
}
