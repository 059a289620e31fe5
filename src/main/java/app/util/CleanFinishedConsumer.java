package app.util;

import io.reactivex.functions.Consumer;

/**
 * Runs the job that waited for the memory to be cleaned.
 */
public final class CleanFinishedConsumer implements Consumer<Object> {
    public final Runnable runnable;

    public CleanFinishedConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void accept(Object freed) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
