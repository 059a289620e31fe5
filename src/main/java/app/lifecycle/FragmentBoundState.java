package app.lifecycle;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A state of one fragment's page, told as it changes while the fragment is there; reset drops
 * what was told when the fragment goes.
 */
public class FragmentBoundState<T> {
    public final Fragment fragment;
    public BehaviorSubject<T> subject = BehaviorSubject.create();

    public FragmentBoundState(Fragment fragment) {
        this.fragment = fragment;
    }

    public void update(T value) {
        subject.onNext(value);
    }

    public void reset() {
        subject = BehaviorSubject.create();
    }
}
