/*
 * Redraws the follow feeds' header adapter each time the injected multi-window subject emits, on
 * entering or on leaving that mode. The subject is read without a null check, so it must be
 * injected before onBind runs.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' layout: entering or leaving multi-window mode lays the cards out again.
 */
public class FeedsLayoutPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Inject("FOLLOW_FEEDS_MULTI_WINDOW")
    public io.reactivex.subjects.PublishSubject<Boolean> multiWindowSubject;

    @Override
    public void onBind() {
        // The emitted value is ignored; any emission triggers a full notifyDataSetChanged, and a
        // missing header adapter skips the redraw.
        disposables.add(multiWindowSubject.subscribe(inMultiWindow -> {
            if (fragment.getHeaderAdapter() != null) {
                fragment.getHeaderAdapter().notifyDataSetChanged();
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
        map.put(FeedsLayoutPresenter.class, getObjectByTag(tag));
        return map;
    }
}
