/*
 * An Rx transformer applied through compose. It hands the upstream and the stored event to the
 * presenter's takeUntilEvent, so when the stream stops is decided entirely by the presenter. This
 * class only carries the presenter and the event.
 */
package live.audience.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Ends a stream when its presenter emits the given lifecycle event.
 */
public class LifecycleEventTransformer<T> implements ObservableTransformer<T, T> {
    public final LiveLifecyclePresenter presenter;
    public final LiveLifecycleEvent event;

    public LifecycleEventTransformer(LiveLifecyclePresenter presenter, LiveLifecycleEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(Observable<T> upstream) {
        return presenter.takeUntilEvent(event, upstream);
    }
}
