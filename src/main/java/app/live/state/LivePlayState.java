package app.live.state;

import app.inject.ValueHolder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The play state of a live page in a slide pager, shared by its presenters: 0 playing, 1 not
 * started, 3 stopped, 4 playing while the pager is moved.
 */
public class LivePlayState {
    public final ValueHolder<Integer> state = new ValueHolder<>(1);
    public final BehaviorSubject<Integer> changes = BehaviorSubject.createDefault(1);

    public void setState(int newState) {
        state.set(newState);
        changes.onNext(newState);
    }

    public int getState() {
        return state.get();
    }
}
