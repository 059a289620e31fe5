/*
 * Presenter base that publishes lifecycle events on a BehaviorSubject so Rx streams can be cut off
 * when a given event arrives. onUnbind emits resumeEvent and onDestroy emits destroyEvent, and
 * takeUntilEvent and the transformers use those emissions to end streams.
 */
package live.audience.base;

import androidx.annotation.CallSuper;

import mvps.presenter.PresenterManager;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class LiveLifecyclePresenter extends PresenterManager {
    /**
     * These are plain sentinel objects compared by identity, just as isSameEvent does with ==.
     */
    public static final LiveLifecycleEvent resumeEvent = new LiveLifecycleEvent();
    public static final LiveLifecycleEvent destroyEvent = new LiveLifecycleEvent();

    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream passed to
     * takeUntilEvent after that event has already fired ends at once.
     */
    public final BehaviorSubject<LiveLifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    public boolean resumed;

    public static boolean isSameEvent(LiveLifecycleEvent lastEvent, LiveLifecycleEvent currentEvent) throws Exception {
        if (currentEvent == lastEvent) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        this.resumed = false;
    }

    @Override
    @CallSuper
    public void onUnbind() {
        this.lifecycleSubject.onNext(resumeEvent);
        // resumed is set true here and is cleared only in onPause.
        this.resumed = true;
    }

    // Ends the given stream once the expected lifecycle event is emitted
    public ObservableSource takeUntilEvent(LiveLifecycleEvent expectedEvent, Observable streamToFilter) {
        Observable takeUntil = this.lifecycleSubject;
        ObservableSource takeUntilEvent = streamToFilter.takeUntil(takeUntil.filter(new LifecycleEventFilter(expectedEvent)));
        return takeUntilEvent;
    }

    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        return new LifecycleEventTransformer(this, resumeEvent);
    }

    /** The lifecycle transformer under the name some presenters compose with. */
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return lifecycleTransformer();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        this.lifecycleSubject.onNext(destroyEvent);
    }
}
