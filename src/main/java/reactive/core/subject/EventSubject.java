/*
 * Forwards every Subject call to one private publish subject, so subscribers hear only the events
 * emitted after they subscribe. Emitting and subscribing both go through that subject, and the
 * has/get queries report its terminal state.
 */
package reactive.core.subject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A stream of events that anyone may emit into (from any thread) and subscribe to.
 */
public class EventSubject<T> extends Subject<T> {
    /**
     * Serialized so that onNext, onError and onComplete called from different threads reach
     * observers one at a time instead of overlapping.
     */
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        subject.onSubscribe(disposable);
    }

    @Override
    public void onNext(T value) {
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }
}
