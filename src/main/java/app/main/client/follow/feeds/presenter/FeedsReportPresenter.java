/*
 * Sends one report through the injected feeds context's analytics every time the presenter binds,
 * so rebinding the same page reports again.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' reports: a report of the page's loads.
 */
public class FeedsReportPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    /**
     * Must be injected before onBind, which reads its analytics field without a null check.
     */
    @Inject
    public app.main.client.follow.feeds.data.FeedsEnv.FeedsContext feedsContext;

    @Override
    public void onBind() {
        feedsContext.analytics.report(1);
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsReportPresenter.class, getObjectByTag(tag));
        return map;
    }
}
