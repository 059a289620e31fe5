/*
 * Shows the page's empty tip on bind, but only when a tips helper and a page list exist, the list
 * is empty, no load is running and the list has a current page.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' tips: an empty follow feed tells the user to follow people (the page's empty tip).
 */
public class FeedsTipPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Override
    public void onBind() {
        // Every condition must hold, and any null here just skips the tip. Nothing in this
        // presenter hides the tip again.
        if (fragment.tipsHelper != null && fragment.getPageList() != null && fragment.getPageList().isEmpty()
                && !fragment.isLoading() && fragment.getPageList().getCurrentPage() != null) {
            fragment.tipsHelper.showEmpty();
        }
    }
    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsTipPresenter.class, getObjectByTag(tag));
        return map;
    }
}
