/*
 * Writes the page list's item count to the info log each time the follow feeds' data changes, by
 * observing the fragment's page list while bound; the other list callbacks are left empty.
 */
package app.main.client.follow.feeds.log.exposure;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' exposure: each load logs how many feeds the list shows.
 */
public class ExposurePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    public final j.a.a.paging.ListStateListener listener = new j.a.a.paging.ListStateListener() {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            app.core.utility.Logger.info("FollowFeedsExposure", "shows " + fragment.getPageList().getCount());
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
        // Removing the observer on unbind stops the logging once this presenter is detached from
        // the list.
        fragment.getPageList().removeObserver(listener);
    }
    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields an object, a new FieldInjector on each call; any other
        // tag gives null.
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        // Maps this class to whatever getObjectByTag returns for the tag, which may be null.
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(ExposurePresenter.class, getObjectByTag(tag));
        return map;
    }
}
