package app.moment.list;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.moment.list.source.MomentResponse;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/** The first page of another user's public moments, at the moment the page was opened at. */
public class PublicPageLoader implements MomentPager.Loader {
    public final MomentPager pager;

    public PublicPageLoader(MomentPager pager) {
        this.pager = pager;
    }

    @Override
    public Observable<MomentResponse> load(String cursor) {
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).loadMoments(
                pager.source.userId, cursor, pager.config.pageSize, pager.config.loadMode, pager.source.momentId));
    }
}
