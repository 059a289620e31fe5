/*
 * Hands out a stream of T values for observers to subscribe to.
 */
package mvp.core.sync.observable;

import io.reactivex.Observable;

public interface ObservableProvider<T> {
    Observable<T> observable();
}
