/*
 * Logs an ad-shown event for each ad photo in the follow feeds' page list, once per photo id for
 * as long as this presenter lives. While bound, the listener is registered on the fragment's page
 * list, and every data change rescans the whole list. The shownAds set filters out ids already
 * logged, so a reload that brings the same ad back logs nothing.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' ads: each ad photo the list loads is logged as shown, once.
 */
public class FeedsAdPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    /**
     * Not cleared on unbind, so ids logged before a rebind stay suppressed after it.
     */
    public final java.util.Set<String> shownAds = new java.util.HashSet<>();
    public final j.a.a.paging.ListStateListener listener = new j.a.a.paging.ListStateListener() {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            for (Object item : fragment.getPageList().getItems()) {
                // Set.add returns false for an id already present, so only the first sighting
                // reaches the log call. The ad check runs first, so non-ad photos never enter the
                // set.
                if (item instanceof com.yxcorp.gifshow.entity.QPhoto && ((com.yxcorp.gifshow.entity.QPhoto) item).isAd()
                        && shownAds.add(((com.yxcorp.gifshow.entity.QPhoto) item).getPhotoId())) {
                    app.log.ClientLogger.logCustomEvent("follow_feeds_ad_show", ((com.yxcorp.gifshow.entity.QPhoto) item).getPhotoId());
                }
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
        map.put(FeedsAdPresenter.class, getObjectByTag(tag));
        return map;
    }
}
