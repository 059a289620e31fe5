/*
 * Loads notices a page at a time. createRequest asks the API for PAGE_SIZE items after the current
 * page's cursor, onPageLoaded appends them, and hasMoreItems lets paging go on while the response
 * says there are more.
 */
package app.notice;

import com.yxcorp.gifshow.notice.data.model.Notice;
import com.yxcorp.gifshow.notice.data.model.NoticeResponse;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.List;

import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** The signed-in user's notices (/rest/n/notify/load), a page at a time. */
public class NoticePageList extends NetworkPagedList<NoticeResponse, Notice> {
    public static final int PAGE_SIZE = 20;

    @Override
    public Observable<NoticeResponse> createRequest() {
        // A refresh or the first load sends an empty cursor and starts from the top.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).loadNotices(cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(NoticeResponse page, List<Notice> items) {
        // On a refresh the new page replaces the list instead of being appended.
        if (isRefreshing()) {
            items.clear();
        }
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
    }

    @Override
    public boolean hasMoreItems(NoticeResponse page) {
        return page.hasMore();
    }
}
