package app.social.nearby.wire.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** The phone's call state as it changes (0 idle, 1 ringing, 2 in a call). */
public class PhoneCallEvent {
    public final CallStates events = new CallStates();

    public static class CallStates {
        private final PublishSubject<Integer> changes = PublishSubject.create();

        public void set(int state) {
            changes.onNext(state);
        }

        public Observable<Integer> observable() {
            return changes.hide();
        }
    }
}
