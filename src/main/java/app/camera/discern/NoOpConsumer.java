/*
 * Error handler for the recognition candidates stream that only logs the throwable. It holds no
 * state, so the shared INSTANCE can serve every subscription.
 */
package app.camera.discern;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a failure of the recognition's candidates.
 */
public class NoOpConsumer implements Consumer<Throwable> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public void accept(Throwable throwable) {
        Logger.error("DiscernController", "recognition results failed", throwable);
    }
}
