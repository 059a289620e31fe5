/*
 * Scrolls the news list to a work the user reached by sliding, once a ScrollToPhotoEvent arrives.
 * While the injected slide-status subject reports true, the presenter is registered on the event
 * bus. Each SearchScrollEvent for its own fragment appends the slid-to feed to slideFeeds. A
 * ScrollToPhotoEvent then looks those feeds up among the list's grouped items, clears the history
 * and scrolls the RecyclerView to the matching item. Feeds are matched by reference, not by
 * equals.
 */
package app.news.slide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.detail.slide.event.ScrollToPhotoEvent;
import app.detail.slide.event.SearchScrollEvent;
import app.ad.log.ExpTagHelper;
import app.news.NewsListFragment;
import app.news.data.NewsViewPagedList;
import app.news.data.item.FeedGroup;
import app.news.data.item.NewsItem;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.util.CommonUtils;
import app.utility.ThreadUtils;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import app.inject.InjectorProvider;
import mvp.presenter.BasePresenter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helper.CommonHelper;

import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class NewsLinearSlidePresenter extends BasePresenter implements InjectorProvider {
    @Inject("NEWS_PHOTO_SLIDE_STATUS_SUBJECT")
    public PublishSubject<Boolean> slideStatusSubject;

    @Inject("NEWS_PAGE_LIST")
    public NewsViewPagedList newsList;

    @Inject("NEWS_ERROR_CONSUMER")
    public Consumer<Throwable> errorConsumer;

    @Inject("NEWS_FRAGMENT")
    public NewsListFragment fragmentInfo;

    /**
     * History of the feeds slid to since the last ScrollToPhotoEvent, oldest first. It starts as
     * the immutable empty list, so the first append must replace it with a fresh ArrayList rather
     * than call add. It is set back to the empty list after each lookup.
     */
    @NonNull
    public List<BaseFeed> slideFeeds = Collections.emptyList();

    /**
     * Identity comparison: a different object with equal content does not count as a match.
     */
    public static boolean isSameFeedRef(BaseFeed feed, BaseFeed eachFeed) {
        return eachFeed == feed;
    }

    /**
     * True when the item's FeedGroup holds this exact feed object; an item with no group, or with
     * an empty feed list, never matches.
     */
    public static boolean containsFeed(BaseFeed feed, NewsItem eachItem) {
        FeedGroup feedGroup = ExpTagHelper.getFeedGroup(eachItem);

        if (feedGroup == null || CommonUtils.isEmptyCollection((Collection) feedGroup.mFeeds)) {
            return false;
        }

        return CommonUtils.filterIterator(feedGroup.mFeeds,
                eachFeed -> isSameFeedRef(feed, eachFeed)).isPresent();
    }

    @Override
    public void onBind() {
        // Status changes are observed on ThreadPools.trivialScheduler and errors go to the
        // injected consumer; the subscription is kept in disposables.
        Disposable subscribe = ((Observable<Boolean>) slideStatusSubject).observeOn(ThreadPools.trivialScheduler).subscribe(this::onSlideStatusChanged, errorConsumer);
        disposables.add(subscribe);
    }

    @Override
    public void onUnbind() {
        // Unregisters even if the slide status never reported false before unbinding, so the bus
        // stops delivering to an unbound presenter.
        EventBusHelper.unregister(this);
    }

    /**
     * Bus events reach this presenter only between a true and a false status, so scroll events at
     * other times are ignored.
     */
    public void onSlideStatusChanged(Boolean visible) throws Exception {
        if (visible) {
            EventBusHelper.register(this);
        } else {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Puts the item at the top edge of the list (offset 0); a layout manager other than
     * LinearLayoutManager is left untouched.
     */
    public void scrollToPosition(int position) {
        LayoutManager layoutManager = ((RecyclerFragment) fragmentInfo).getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Only the key "injector" yields a new NewsLinearSlidePresenterInjector; any other key gives
     * null.
     */
    @Override
    public Object getObjectByTag(String key) {
        if (key.equals("injector")) {
            return new NewsLinearSlidePresenterInjector();
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getObjectByTag, keyed by this class; for any other key the map still holds
     * the class, mapped to null.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map objects = new HashMap();
        if (key.equals("injector")) {
            objects.put(NewsLinearSlidePresenter.class, new NewsLinearSlidePresenterInjector());
        } else {
            objects.put(NewsLinearSlidePresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideChangePositionEvent(SearchScrollEvent event) {
        // Each event carries the hash of the fragment it belongs to, and events for other
        // fragments are dropped.
        if (event.fragmentHash != ((Fragment) fragmentInfo).hashCode()) {
            return;
        }
        // Example: after slides to A, B and C the history is [A, B, C].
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

        // Stays -1 unless a match is found; a match sets it to the index in newsList.items, not in
        // the grouped list being searched.
        int listFoundIndex = -1;
        if (!slideFeeds.isEmpty()) {
            List<NewsItem> remainItems = Collections.emptyList();

            // The feed looked up first; the fallback below starts at the second-to-last entry and
            // walks back toward the oldest.
            BaseFeed remainFeed = CommonHelper.getFromEndListB(slideFeeds, 1);
            List<NewsItem> items = newsList.getGroupItems();
            boolean isFound = false;
            for(NewsItem each : items){
                FeedGroup feedGroup = ExpTagHelper.getFeedGroup(each);
                if(feedGroup == null || CommonUtils.isEmptyCollection((Collection) feedGroup.mFeeds)){
                    continue;
                }

                for(BaseFeed eachFeed : feedGroup.mFeeds){
                    if(eachFeed == remainFeed){
                        isFound = true;
                        break;
                    }
                }

                if(isFound){
                    // The value passed to scrollToPosition is the item's index in the full items
                    // list.
                    listFoundIndex = newsList.items.indexOf(each);
                    break;
                }

                // Grouped items that do not hold the feed are collected for the fallback; items
                // skipped above for lacking a group are not. The swap away from the empty list is
                // needed because that list is immutable.
                if (remainItems.isEmpty()) {
                    remainItems = Lists.newArrayList(each);
                } else {
                    remainItems.add(each);
                }
            }

            // 最后滑到的 feed 不在任何分组中时，用更早滑过的 feed 在其余 item 中定位
            if(!isFound && !remainItems.isEmpty()){
                // Example: with history [A, B, C] and C not found, B is tried first, then A; the
                // first remaining item holding one of them ends the search.
                for (int index = slideFeeds.size() - 2; index >= 0 && listFoundIndex == -1; index--) {
                    BaseFeed feed = slideFeeds.get(index);
                    Optional<NewsItem> optionalItem = com.google.common.collect.Iterators.tryFind(remainItems.iterator(), item -> containsFeed(feed, item));
                    if(optionalItem.isPresent()) {
                        listFoundIndex = newsList.items.indexOf(optionalItem.get());
                        break;
                    }
                }
            }
        }

        // The history is cleared whether or not a match was found, so the next round of slides
        // starts empty.
        slideFeeds = Collections.emptyList();

        if (listFoundIndex == -1) {
            return;
        }

        final int scrollIndex = listFoundIndex;
        // The scroll is posted to the UI thread through ThreadUtils.
        ThreadUtils.runOnUiThread(() -> scrollToPosition(scrollIndex));
    }
}
