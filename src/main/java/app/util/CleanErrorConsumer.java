/*
 * A shared single instance that memory-clean streams use as their error handler; it logs the
 * throwable under the MemoryClean tag.
 */
package app.util;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a failed memory clean.
 */
public final class CleanErrorConsumer implements Consumer<Throwable> {
    public static final CleanErrorConsumer INSTANCE = new CleanErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Logger.error("MemoryClean", "clean failed", throwable);
    }
}
