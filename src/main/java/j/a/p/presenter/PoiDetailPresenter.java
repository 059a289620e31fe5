/*
 * On bind, requests the POI detail for the fragment's poiId through the KwaiApiService held in
 * SingletonRegistry. It unwraps the response and passes the detail to the header presenter held in
 * the fragment's page config. The subscription goes into disposables, and errors go to an
 * ErrorConsumer.
 */
package j.a.p.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.inject.FieldInjector;
import app.network.ResponseMapper;
import app.rx.ErrorConsumer;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;
import travel.poi.PoiDetail;
import travel.poi.PoiListFragment;

/**
 * Loads the page's POI and shows it in the page's header.
 */
public class PoiDetailPresenter extends PresenterManager {
    @Inject("FRAGMENT")
    public PoiListFragment fragment;

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void onBind() {
        disposables.add(ResponseMapper.unwrap(SingletonRegistry.get(KwaiApiService.class).getPoiDetail(fragment.pageConfig.poiId))
                .subscribe(this::showDetail, new ErrorConsumer()));
    }

    public void showDetail(PoiDetail detail) {
        fragment.pageConfig.headerHolder.headerPresenter.showDetail(detail);
    }
}
