/*
 * Builds each page request from the current user's id, the page type and a cursor, and after each
 * loaded page copies the loader's whole item list into the manager's cachedItems, so the manager
 * holds every photo loaded so far.
 */
package app.base.main.business.profile.data;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.List;

import app.base.main.business.profile.at.PhotoAtManager;
import app.network.ResponseMapper;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/**
 * The signed-in business's photos that mention it, of a page type (1 shown on its profile, 2
 * hidden), a page at a time; the manager keeps the photos loaded.
 */
public class PhotoAtPageList extends PagedListLoader<HomeFeedResponse, QPhoto> {
    public final String pageType;
    public final PhotoAtManager manager;

    public PhotoAtPageList(String pageType, PhotoAtManager manager) {
        this.pageType = pageType;
        this.manager = manager;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        HomeFeedResponse current = getCurrentPage();
        // A refresh, or the first request when there is no current page, sends a null cursor to
        // start from the top; later pages continue from the cursor the last response carried.
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(SingletonRegistry.get(KwaiApiService.class)
                .businessAtPhotos(QCurrentUser.ME.getId(), pageType, cursor));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
        super.onPageLoaded(page, items);
        // Cleared and refilled rather than appended to, so cachedItems holds exactly what
        // getItems() returns now, without copies left from earlier pages.
        manager.cachedItems.clear();
        manager.cachedItems.addAll(getItems());
    }
}
