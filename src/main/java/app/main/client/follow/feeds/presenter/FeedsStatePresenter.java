/*
 * Reloads the follow feeds when the page's active state emits true while the refresh signal holds
 * a pending value and no load is running. Every emission of the active stream is checked, so each
 * activation with a pending signal can start a reload.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' state: when the page becomes active with a refresh owed, it reloads.
 */
public class FeedsStatePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Inject
    public app.main.client.follow.feeds.data.FeedsEnv.ActiveState activeState;
    @Inject
    public app.main.client.follow.feeds.data.RefreshSignal refreshSignal;

    @Override
    public void onBind() {
        disposables.add(activeState.active.subscribe(active -> {
            // Inactive emissions, a null pending value or a load already in progress all skip the
            // reload.
            if (active && refreshSignal.pending != null && !fragment.isLoading()) {
                fragment.reload();
            }
        }));
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsStatePresenter.class, getObjectByTag(tag));
        return map;
    }
}
