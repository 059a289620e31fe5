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

    /** Ends the old subscription (if any) and makes the new one. */
    public static Disposable replace(Disposable old, io.reactivex.functions.Function<Void, Disposable> subscribe) {
        dispose(old);
        try {
            return subscribe.apply(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
