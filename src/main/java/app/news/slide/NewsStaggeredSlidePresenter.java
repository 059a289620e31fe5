/*
 * Scrolls a staggered-grid news list to a work the user reached by sliding. While the injected
 * slide-status subject reports true, the presenter listens on the event bus. Each
 * SearchScrollEvent for its own fragment adds to slideFeeds. A ScrollToPhotoEvent then searches
 * the page list's items for the newest of those feeds, clears the history and scrolls the grid.
 * Unlike the linear variant, items are matched by equals on their own data, not by reference
 * inside a feed group.
 */
package app.news.slide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.detail.slide.event.ScrollToPhotoEvent;
import app.detail.slide.event.SearchScrollEvent;
import app.news.NewsGridFragment;
import app.news.data.NewsPageList;
import app.news.data.item.NewsItem;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.utility.ThreadUtils;
import com.google.common.collect.Lists;
import app.inject.InjectorProvider;
import mvp.presenter.BasePresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class NewsStaggeredSlidePresenter extends BasePresenter implements InjectorProvider {
    @Inject("NEWS_PHOTO_SLIDE_STATUS_SUBJECT")
    public PublishSubject<Boolean> slideStatusSubject;

    @Inject("NEWS_PAGE_LIST")
    public NewsPageList newsList;

    @Inject("NEWS_ERROR_CONSUMER")
    public Consumer<Throwable> errorConsumer;

    @Inject("NEWS_FRAGMENT")
    public NewsGridFragment fragmentInfo;
    /**
     * Slid-to feeds, oldest first. The list starts immutable and empty, so the first append
     * replaces it with an ArrayList.
     */
    @NonNull
    public List<BaseFeed> slideFeeds = Collections.emptyList();

    /**
     * Null-safe equals on the item's data. Data that isn't a BaseFeed counts as null, so such an
     * item matches only a null feed, and a null item never matches.
     */
    public static boolean isSameFeed(BaseFeed feed, NewsItem eachItem) {
        if (eachItem == null) {
            return false;
        }
        BaseFeed eachFeed = null;
        if (eachItem.data instanceof BaseFeed) {
            eachFeed = (BaseFeed) eachItem.data;
        }
        return com.google.common.base.Objects.equal(feed, eachFeed);
    }

    @Override
    public void onBind() {
        // Observed on ThreadPools.trivialScheduler; errors go to the injected consumer and the
        // subscription is kept in disposables.
        Disposable subscribe = ((Observable<Boolean>) slideStatusSubject).observeOn(ThreadPools.trivialScheduler).subscribe(this::onSlideStatusChanged, errorConsumer);
        disposables.add(subscribe);
    }

    @Override
    public void onUnbind() {
        // Drops the bus registration even if no false status arrived before unbinding.
        EventBusHelper.unregister(this);
    }


    /**
     * Registers for bus events while the slide status is true and unregisters when it turns false.
     */
    public void onSlideStatusChanged(Boolean visible) throws Exception {
        if (visible) {
            EventBusHelper.register(this);
        } else {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Scrolls only a StaggeredGridLayoutManager, placing the item at the top edge.
     */
    public void scrollToPosition(int position) {
        LayoutManager layoutManager = ((RecyclerFragment) fragmentInfo).getRecyclerView().getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public Object getObjectByTag(String key) {
        if (key.equals("injector")) {
            return new NewsStaggeredSlidePresenterInjector();
        } else {
            return null;
        }
    }

    /**
     * Maps this class to a new injector for the key "injector", or to null for any other key.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map objects = new HashMap();
        if (key.equals("injector")) {
            objects.put(NewsStaggeredSlidePresenter.class, new NewsStaggeredSlidePresenterInjector());
        } else {
            objects.put(NewsStaggeredSlidePresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideChangePositionEvent(SearchScrollEvent event) {
        // Ignores events whose fragment hash is not this grid fragment's hashCode.
        if (event.fragmentHash != ((Fragment) fragmentInfo).hashCode()) {
            return;
        }
        if (slideFeeds.isEmpty()) {
            slideFeeds = Lists.newArrayList(event.photo.mEntity);
        } else {
            slideFeeds.add(event.photo.mEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideChangePositionEvent(ScrollToPhotoEvent event) {
        if (event.fragmentHash != ((Fragment) fragmentInfo).hashCode()) {
            return;
        }

        int listFoundIndex = -1;
        if (!slideFeeds.isEmpty()) {
            List<NewsItem> items = newsList.getItems();
            // Walks the history from newest to oldest and stops at the first feed found. Example:
            // history [A, B, C], with C gone from the list and B at index 4, gives 4.
            // Iterators.indexOf returns -1 when nothing matches, which keeps the loop going.
            for (int index = slideFeeds.size() - 1; index >= 0 && listFoundIndex == -1; index--) {
                BaseFeed feed = slideFeeds.get(index);
                listFoundIndex = com.google.common.collect.Iterators.indexOf(items.iterator(), item -> isSameFeed(feed, item));
            }
        }

        // The history is cleared even when nothing matched.
        slideFeeds = Collections.emptyList();

        if (listFoundIndex == -1) {
            return;
        }

        final int scrollIndex = listFoundIndex;
        // The scroll runs on the UI thread.
        ThreadUtils.runOnUiThread(() -> scrollToPosition(scrollIndex));
    }
}
