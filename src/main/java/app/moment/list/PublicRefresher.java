/*
 * Loads the page of moments after the cursor, with page size and load mode taken from the pager's
 * config and no moment id. The response goes through ObservableHelper.mapObservable.
 */
package app.moment.list;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.moment.list.source.MomentResponse;
import app.profile.PhotoParam;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/** The next pages of the profile's user's public moments. */
public class PublicRefresher implements MomentPager.Loader {
    public final MomentPager pager;
    public final PhotoParam photoParam;

    public PublicRefresher(MomentPager pager, PhotoParam photoParam) {
        this.pager = pager;
        this.photoParam = photoParam;
    }

    @Override
    public Observable<MomentResponse> load(String cursor) {
        // The user id is read from photoParam at each call, not from the source's userId as the
        // first-page loader does.
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).loadMoments(
                photoParam.user.getId(), cursor, pager.config.pageSize, pager.config.loadMode, null));
    }
}
