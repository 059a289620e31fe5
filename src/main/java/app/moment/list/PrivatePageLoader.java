package app.moment.list;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.moment.list.source.MomentResponse;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/** The first page of the signed-in user's own moments, at the moment the page was opened at. */
public class PrivatePageLoader implements MomentPager.Loader {
    public final MomentPager pager;

    public PrivatePageLoader(MomentPager pager) {
        this.pager = pager;
    }

    @Override
    public Observable<MomentResponse> load(String cursor) {
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).loadMoments(null, cursor,
                pager.config.pageSize, pager.config.loadMode, pager.source.momentId));
    }
}
