package app.kwai.framework.startup;

import android.view.Choreographer;

import io.reactivex.Observable;

/**
 * Events of the app's start: the next frame drawn on the main thread.
 */
public final class StartupEvents {
    private StartupEvents() {
    }

    public static Observable<Long> firstFrameEvents() {
        return Observable.create(emitter -> Choreographer.getInstance().postFrameCallback(frameTimeNanos -> {
            emitter.onNext(frameTimeNanos);
            emitter.onComplete();
        }));
    }
}
