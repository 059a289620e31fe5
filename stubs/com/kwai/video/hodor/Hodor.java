/*
 * Stand-in for the video cache SDK (the SDK can't be had here): it runs submitted preload tasks on
 * its own threads, each writing the first bytes of a video into its cache directory.
 */
package com.kwai.video.hodor;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Hodor {
    private static final Hodor INSTANCE = new Hodor();

    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "hodor");
        thread.setDaemon(true);
        return thread;
    });
    private File cacheDir = new File(System.getProperty("java.io.tmpdir"), "hodor");

    public static Hodor instance() {
        return INSTANCE;
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public void submitTask(IHodorTask task) {
        cacheDir.mkdirs();
        task.future = executor.submit(() -> task.run(cacheDir));
    }
}
