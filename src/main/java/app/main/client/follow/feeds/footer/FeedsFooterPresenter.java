package app.main.client.follow.feeds.footer;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' footer: the end of the list once there is no more (the page's footer).
 */
public class FeedsFooterPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Override
    public void onBind() {
        app.core.utility.Logger.info("FeedsFooter", "no more: " + fragment.isNoMore());
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsFooterPresenter.class, getObjectByTag(tag));
        return map;
    }
}
