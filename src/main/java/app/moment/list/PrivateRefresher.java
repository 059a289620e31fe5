/*
 * Loads the page of moments after the cursor, with page size and load mode taken from the pager's
 * config. It passes null for both the user id and the moment id, whereas the first-page loader
 * passes the source's momentId.
 */
package app.moment.list;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.moment.list.source.MomentResponse;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/** The next pages of the signed-in user's own moments. */
public class PrivateRefresher implements MomentPager.Loader {
    public final MomentPager pager;

    public PrivateRefresher(MomentPager pager) {
        this.pager = pager;
    }

    @Override
    public Observable<MomentResponse> load(String cursor) {
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).loadMoments(null, cursor,
                pager.config.pageSize, pager.config.loadMode, null));
    }
}
