/*
 * Scrolls the follow feeds' recycler view back to position 0 whenever the page list reports a data
 * change that includes the first page, so a refreshed list shows its top card. The listener is
 * added to the page list on bind and removed on unbind. Of its callbacks, only onDataChanged does
 * anything.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' scrolling: a refreshed list starts again from its top card.
 */
public class FeedsScrollPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    public final j.a.a.paging.ListStateListener listener = new j.a.a.paging.ListStateListener() {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            // Updates without includingFirst leave the scroll position alone, and so does a
            // missing recycler view. fromCache is not consulted, so a first page served from cache
            // scrolls to the top too.
            if (includingFirst && fragment.getRecyclerView() != null) {
                fragment.getRecyclerView().scrollToPosition(0);
            }
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    };

    @Override
    public void onBind() {
        fragment.getPageList().addObserver(listener);
    }

    @Override
    public void onUnbind() {
        fragment.getPageList().removeObserver(listener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsScrollPresenter.class, getObjectByTag(tag));
        return map;
    }
}
