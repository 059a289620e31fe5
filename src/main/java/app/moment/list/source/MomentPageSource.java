package app.moment.list.source;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.moment.list.MomentPager;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;

/**
 * A user's moments, a page at a time, through its pager's loaders (the first page's and the
 * next ones'); the moment the profile was opened at (momentId) comes first.
 */
public class MomentPageSource extends NetworkPagedList<MomentResponse, QPhoto> {
    public final String userId;
    public final String momentId;
    public MomentPager pager;

    public MomentPageSource(String userId, String momentId) {
        this.userId = userId;
        this.momentId = momentId;
    }

    @Override
    public Observable<MomentResponse> createRequest() {
        if (isRefreshing() || getCurrentPage() == null) {
            return pager.firstLoader.load("");
        }
        return pager.nextLoader.load(getCurrentPage().mCursor);
    }

    @Override
    public void onPageLoaded(MomentResponse page, List<QPhoto> items) {
        if (isRefreshing()) {
            items.clear();
        }
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
    }

    @Override
    public boolean hasMoreItems(MomentResponse page) {
        return page.hasMore();
    }

    public PagedList<MomentResponse, QPhoto> getCurrent() {
        return this;
    }

    public QPhoto get(int position) {
        return getItem(position);
    }
}
