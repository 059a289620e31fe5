package app.social.nearby.wire;

import io.reactivex.subjects.PublishSubject;

/** The wire's pushes: the scene the peer switched to (its id). */
public class WirePushManager {
    public final PublishSubject<String> pushObservable = PublishSubject.create();
}
