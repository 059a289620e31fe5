/*
 * On bind, enables or disables the follow feeds' pull-to-refresh layout according to the
 * fragment's enableRefresh answer. The code here only sets that enabled flag.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' pull to refresh: a pull reloads the feeds (the refresh layout's own listener).
 */
public class FeedsRefreshPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Override
    public void onBind() {
        // Pages without a refresh layout are skipped. The flag is set once per bind and is not
        // revisited if enableRefresh later gives a different answer.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setEnabled(fragment.enableRefresh());
        }
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsRefreshPresenter.class, getObjectByTag(tag));
        return map;
    }
}
