package adsdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ad SDK's thread pool: one background thread. */
public final class AdThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AdThreadPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
