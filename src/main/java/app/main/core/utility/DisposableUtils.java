package app.main.core.utility;

import io.reactivex.disposables.Disposable;

/**
 * Ends subscriptions that may be absent or already ended.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
