/*
 * Logs each photo card as shown the first time it is visible while the page is active. Visibility
 * is checked when scrolling settles, after each data change, and whenever the active state emits.
 * Logged photo ids are kept in a set that is cleared when a load includes the first page, so after
 * a refresh the same photos can be logged again.
 */
package app.main.client.follow.feeds.log.exposure;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' exposure track: while the page is active, each card that comes to rest in view
 * logs its photo as shown, once per load of the list.
 */
public class ExposureTrackPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Inject
    public app.main.client.follow.feeds.data.FeedsEnv.ActiveState activeState;
    /**
     * Photo ids already logged since the last first-page load; add returning false suppresses
     * repeats.
     */
    public final java.util.Set<String> shownIds = new java.util.HashSet<>();
    public final androidx.recyclerview.widget.RecyclerView.OnScrollListener scrollListener =
            new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                    if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                        trackVisible();
                    }
                }
            };
    public final j.a.a.paging.ListStateListener listener = new j.a.a.paging.ListStateListener() {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            if (includingFirst) {
                // A load that includes the first page starts a new round of exposures.
                shownIds.clear();
            }
            // Deferred to the list's message queue, so the check runs after the data change has
            // been handled rather than inside the callback.
            fragment.getRecyclerView().post(ExposureTrackPresenter.this::trackVisible);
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
        fragment.getRecyclerView().addOnScrollListener(scrollListener);
        fragment.getPageList().addObserver(listener);
        // A BehaviorSubject emits its current value on subscribe, so this also runs one check at
        // bind time; the subscription is kept in disposables.
        disposables.add(activeState.active.subscribe(active -> trackVisible()));
    }

    @Override
    public void onUnbind() {
        fragment.getRecyclerView().removeOnScrollListener(scrollListener);
        fragment.getPageList().removeObserver(listener);
    }

    public void trackVisible() {
        androidx.recyclerview.widget.RecyclerView list = fragment.getRecyclerView();
        // Nothing is logged while the page is inactive; those cards are picked up by the next
        // trigger after it becomes active.
        if (!activeState.isActive() || list == null) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            // Positions outside the page list's range, such as NO_POSITION (-1) for a child not
            // bound to the adapter, give no item.
            Object item = position < 0 || position >= fragment.getPageList().getCount() ? null : fragment.getPageList().getItem(position);
            // Non-photo items are skipped; the Set.add call both tests and records the id in one
            // step.
            if (item instanceof com.yxcorp.gifshow.entity.QPhoto && shownIds.add(((com.yxcorp.gifshow.entity.QPhoto) item).getPhotoId())) {
                app.photo.PhotoLogger.onPhotoShown((com.yxcorp.gifshow.entity.QPhoto) item);
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(ExposureTrackPresenter.class, getObjectByTag(tag));
        return map;
    }
}
