package app.checkin;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps the check-in banner's subscriptions to the page's state, which live as long as the app. */
public final class DisposableUtils {
    public static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    private DisposableUtils() {
    }

    public static void add(Disposable disposable) {
        DISPOSABLES.add(disposable);
    }
}
