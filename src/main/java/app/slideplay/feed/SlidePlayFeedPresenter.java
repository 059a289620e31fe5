/*
 * Binds the injected pager to params.pageList through a DetailSlideAdapter, registers a fetcher id
 * built from the fragment's page id, and forwards list changes and page selections to
 * feedCallbacks. loadedCount is kept between list changes, so each photo past the first page is
 * reported as loaded once.
 */
package app.slideplay.feed;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.DetailSlideAdapter;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import app.detail.FeedCallbacks;
import app.detail.fetcher.FetcherManager;
import app.home.slide.ThanosFragmentParams;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * The slide page's feed: its pager pages through the page's photos, one full-screen detail page
 * each; each loaded page of photos reaches the pager and the feed's callbacks, and the page's
 * fetchers are set up for its fetcher id. The first page of photos loads when the page is bound.
 */
public class SlidePlayFeedPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public ThanosFragmentParams params;
    @Inject
    public SlidePlayViewPager viewPager;
    @Inject
    public FeedCallbacks feedCallbacks;
    public DetailSlideAdapter adapter;
    /**
     * Count of photos already passed to feedCallbacks; photos from this index on are new at the
     * next onPhotosLoaded.
     */
    public int loadedCount;

    public final ListStateListener<QPhoto> listListener = new ListStateListener<QPhoto>() {
        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            onPhotosLoaded(includingFirst);
        }
    };

    public final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The adapter hears of every selection, even one past the list's items.
            adapter.select(position);
            PagedList<?, QPhoto> photos = params.pageList;
            // A position at or past getCount gets no notifyItem, which keeps getItem in range.
            if (position < photos.getCount()) {
                feedCallbacks.notifyItem(position, photos.getItem(position).mEntity);
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onBind() {
        PagedList<?, QPhoto> photos = params.pageList;
        // Without a page list nothing is set up, and adapter stays null.
        if (photos == null) {
            return;
        }
        // Example: a page id of 5 gives the fetcher id "thanos-5".
        String fetcherId = "thanos-" + params.fragment.getPageId();
        // The holder is set before the event fires, so code that reads params.fetcherId during the
        // event sees the new id.
        params.fetcherId.set(fetcherId);
        FetcherManager.forFetcherId(fetcherId);
        params.fetcherInitEvent.onNext(fetcherId);
        viewPager.setFeedPageList(photos, 0);
        PhotoDetailParam param = new PhotoDetailParam().setSlidePlan(PhotoDetailParam.SlidePlan.PLAN_THANOS);
        adapter = new DetailSlideAdapter(params.fragment.getChildFragmentManager(), viewPager, photos, param);
        adapter.select(0);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);
        // The observer is added before any refresh so that the refresh result reaches
        // onPhotosLoaded; a list that already holds photos is reported at once as a first page
        // instead of being fetched again.
        photos.addObserver(listListener);
        if (photos.isEmpty()) {
            photos.refresh();
        } else {
            onPhotosLoaded(true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onUnbind() {
        if (params.pageList != null) {
            params.pageList.removeObserver(listListener);
        }
        viewPager.removeOnPageChangeListener(pageListener);
    }

    @SuppressWarnings("unchecked")
    public void onPhotosLoaded(boolean firstPage) {
        PagedList<?, QPhoto> photos = params.pageList;
        List<BaseFeed> feeds = new ArrayList<>();
        for (QPhoto photo : photos.getItems()) {
            feeds.add(photo.mEntity);
        }
        if (firstPage) {
            // With loadedCount set to the full size, the loop below skips every photo, so a first
            // page reports only through notifyRefreshed.
            loadedCount = feeds.size();
            feedCallbacks.notifyRefreshed(feeds);
        }
        // Example: with 10 photos known and 15 now held, indices 10 to 14 go to notifyLoaded; a
        // list shorter than loadedCount sends none.
        for (int i = loadedCount; i < feeds.size(); i++) {
            feedCallbacks.notifyLoaded(feeds.get(i));
        }
        loadedCount = feeds.size();
        adapter.notifyDataSetChanged();
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlidePlayFeedPresenter.class, getObjectByTag(tag));
        return map;
    }
}
