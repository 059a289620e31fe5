/*
 * Loads the slide hot page's feed PAGE_SIZE items at a time and passes each response to
 * onDataFetched. Every instance joins a weakly held static set, so resetCache can null the cached
 * response of every live list. Page type, channel and tab id all come from the HOT home tab.
 */
package app.slideplay.pagelist;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.business.KtvMusicUtil;
import app.feed.exposure.HomeTab;
import app.framework.pagelist.PageListHelper;
import app.home.feed.HomePageList;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/**
 * The slide hot page's photos: the hot feed, 20 at a time, from the last page's cursor; each loaded
 * feed is logged to the page's session. resetCache drops the cached first page of every one.
 */
public class ThanosHotPageList extends HomePageList {
    public static final int PAGE_SIZE = 20;
    /**
     * Weak keys let lists be garbage collected; every access synchronizes on the set itself.
     */
    private static final Set<ThanosHotPageList> LISTS = Collections.newSetFromMap(new WeakHashMap<>());

    public final PageListHelper helper;
    public final int page;

    public ThanosHotPageList(PageListHelper helper, int page) {
        this.helper = helper;
        this.page = page;
        synchronized (LISTS) {
            LISTS.add(this);
        }
    }

    public static void resetCache() {
        synchronized (LISTS) {
            for (ThanosHotPageList list : LISTS) {
                list.cachedResponse = null;
            }
        }
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // The superclass's observable is built and thrown away; only the result of createRequest2
        // is returned.
        super.createRequest();
        return createRequest2();
    }

    @Override
    public Observable<HomeFeedResponse> createRequest2() {
        // While refreshing, the pending cursor is taken; otherwise the current page's cursor is
        // used. A null cursor is sent as an empty string.
        String cursor = isRefreshing() ? takePendingCursor() : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getHotFeed(cursor == null ? "" : cursor, PAGE_SIZE))
                .doOnNext(this::onDataFetched);
    }

    @Override
    public int getPageType() {
        return HomeTab.HOT.getRecoId();
    }

    @Override
    public int getChannel() {
        return HomeTab.HOT.getRecoId();
    }

    @Override
    public String getTabId() {
        return HomeTab.HOT.mTabId;
    }
}
