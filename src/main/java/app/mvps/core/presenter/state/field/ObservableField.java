package app.mvps.core.presenter.state.field;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A value shared between presenters that tells its observers when it changes.
 */
public class ObservableField<T> {
    public T value;
    private final PublishSubject<T> changes = PublishSubject.create();

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        notifyChanged();
    }

    /** Tells the observers the current value; a null value reaches none. */
    public void notifyChanged() {
        if (value != null) {
            changes.onNext(value);
        }
    }

    /** The current value, when there is one, then each change. */
    public Observable<T> observable() {
        return Observable.defer(() -> value == null ? changes : changes.startWith(value));
    }

    /** Each change from now on. */
    public Observable<T> changes() {
        return changes;
    }
}
