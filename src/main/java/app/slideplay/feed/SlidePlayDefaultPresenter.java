/*
 * Watches the injected page list only between bind and unbind, and shows a toast when a load error
 * covers the first page while the list holds no photos.
 */
package app.slideplay.feed;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;
import net.toast.ToastUtil;

/** A slide page whose first photos fail to load says so (the page stays empty). */
public class SlidePlayDefaultPresenter extends PresenterManager implements InjectorProvider {
    @Inject("SLIDE_PLAY_PAGE_LIST")
    public PagedList<?, ?> photos;

    public final ListStateListener<Object> failureListener = new ListStateListener<Object>() {
        @Override
        public void onError(boolean includingFirst, Throwable error) {
            // An error on a later page, or one while earlier photos are still shown, gives no
            // toast.
            if (includingFirst && photos.isEmpty()) {
                ToastUtil.show(R.string.slide_feed_load_failed);
            }
        }
    };

    @Override
    public void onBind() {
        photos.addObserver(failureListener);
    }

    @Override
    public void onUnbind() {
        photos.removeObserver(failureListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields a new FieldInjector; any other tag yields null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds one entry keyed by this class, with a null value for tags other
        // than "injector".
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(SlidePlayDefaultPresenter.class, getObjectByTag(tag));
        return map;
    }
}
