package app.local.tips;

import io.reactivex.subjects.PublishSubject;

/**
 * The local page's city tips: their state (0 due to be checked, 1 shown on the page, 2 acted on,
 * 3 waiting for the page, 4 the page refreshed) and the user's actions on them (stateObservable:
 * 1 switch back to the home city, 3 closed).
 */
public class InterfaceTipsState {
    public int state;
    public final PublishSubject<Integer> states = PublishSubject.create();
    public final PublishSubject<Integer> stateObservable = PublishSubject.create();

    public void setState(int state) {
        this.state = state;
        states.onNext(state);
    }

    /** The user acted on the tip. */
    public void onAction(int action) {
        stateObservable.onNext(action);
    }
}
