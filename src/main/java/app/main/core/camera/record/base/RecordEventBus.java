/*
 * Posts any object to one PublishSubject. subscribe filters by class, so a consumer receives only
 * events of that type posted after it subscribed.
 */
package app.main.core.camera.record.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * The record page's own events, for its controllers.
 */
public class RecordEventBus {
    public final PublishSubject<Object> events = PublishSubject.create();

    public final VisibilityController visibilityController = new VisibilityController();

    public VisibilityController getVisibilityController() {
        return visibilityController;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    /**
     * The caller owns the returned Disposable and disposes it to stop receiving events.
     */
    public <T> Disposable subscribe(Class<T> type, Consumer<? super T> consumer) {
        return events.ofType(type).subscribe(consumer);
    }
}
