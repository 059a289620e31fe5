package app.util;

import java.util.concurrent.Callable;

/**
 * Frees what memory can be freed before a large job runs again: collects garbage and tells how
 * many bytes are free after.
 */
public final class MemoryCleanCallable implements Callable<Long> {
    public static final MemoryCleanCallable INSTANCE = new MemoryCleanCallable();

    @Override
    public Long call() {
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        return runtime.freeMemory();
    }
}
