package app.framework.core.preload;

import app.main.core.PreloadStateHolder;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The home's views inflated ahead: a stream that completes once they are ready. */
public final class PreloadManager {
    private PreloadManager() {
    }

    public static Observable<Object> getInstance() {
        return Observable.fromCallable(() -> {
            if (PreloadStateHolder.instance.pending) {
                PreloadStateHolder.instance.blocker.block();
            }
            return (Object) Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).ignoreElements().toObservable();
    }
}
