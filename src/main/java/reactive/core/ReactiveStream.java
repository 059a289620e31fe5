package reactive.core;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * Streams made from a source (RxJava's Observable).
 */
public final class ReactiveStream {
    private ReactiveStream() {
    }

    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return Observable.create(source);
    }
}
