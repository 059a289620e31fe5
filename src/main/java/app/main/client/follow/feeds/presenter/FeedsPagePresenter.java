/*
 * Starts the first load of the follow feeds when the presenter binds to a page whose list exists
 * but is empty and has no load running.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' page: loads the first page when it is bound empty.
 */
public class FeedsPagePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Override
    public void onBind() {
        // The isLoading check keeps a bind during an in-flight load from starting a second reload,
        // and a list that already has items is left as it is.
        if (fragment.getPageList() != null && fragment.getPageList().isEmpty() && !fragment.isLoading()) {
            fragment.reload();
        }
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsPagePresenter.class, getObjectByTag(tag));
        return map;
    }
}
