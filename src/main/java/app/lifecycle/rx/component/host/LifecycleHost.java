package app.lifecycle.rx.component.host;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

/** A page whose lifecycle events (create, resume, pause, ...) can be observed. */
public interface LifecycleHost {
    Observable<FragmentEvent> lifecycle();
}
