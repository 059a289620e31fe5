/*
 * Loads a business user's photos from the API a page at a time. Each request sends the user id and
 * a cursor, and ResponseMapper unwraps the response before the paging loader takes it.
 */
package app.core.main.business.commercial.pagelist;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.network.ResponseMapper;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/** A business account's photos shown on its profile (those it is mentioned in), a page at a time. */
public class CommercialPhotoPageList extends PagedListLoader<HomeFeedResponse, QPhoto> {
    public final String userId;

    public CommercialPhotoPageList(String userId) {
        this.userId = userId;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        HomeFeedResponse current = getCurrentPage();
        // A refresh, or a first load with no page yet, sends a null cursor to start from the top.
        // Otherwise the current page's mCursor asks for the page after it.
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(SingletonRegistry.get(KwaiApiService.class).businessPhotos(userId, cursor));
    }
}
