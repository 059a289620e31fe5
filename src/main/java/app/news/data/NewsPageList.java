/*
 * Loads the friends' news from the API in pages of PAGE_SIZE, continuing from the current page's
 * cursor. Each returned photo becomes a row through addFeed, which subclasses override to build
 * group rows.
 */
package app.news.data;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.List;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import app.news.data.item.NewsItem;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** The news of the friends (/rest/n/news/load), a page at a time: a row for each of their works. */
public class NewsPageList extends NetworkPagedList<HomeFeedResponse, NewsItem> {
    public static final int PAGE_SIZE = 20;

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // A refresh or the first load sends an empty cursor so the server starts over; later loads
        // send the current page's cursor.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).loadNews(cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<NewsItem> items) {
        if (isRefreshing()) {
            // A refresh drops the old rows before the new page's rows are added.
            items.clear();
        }
        if (page.getItems() != null) {
            for (QPhoto photo : page.getItems()) {
                addFeed(photo.mEntity, items);
            }
        }
    }

    /** The rows of a loaded work. */
    public void addFeed(BaseFeed feed, List<NewsItem> items) {
        items.add(new NewsItem(feed, null, feed.mUser));
    }

    @Override
    public boolean hasMoreItems(HomeFeedResponse page) {
        return page.hasMore();
    }
}
