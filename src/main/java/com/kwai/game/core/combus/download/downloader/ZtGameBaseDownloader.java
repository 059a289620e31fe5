package com.kwai.game.core.combus.download.downloader;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.concurrency.DownloadConcurrencyController;

/**
 * A game downloader: starts, pauses and cancels a task's download. Download work runs one step at
 * a time on the downloaders' own thread; the concurrency controller caps how many run at once.
 */
public abstract class ZtGameBaseDownloader {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "game-download");
        thread.setDaemon(true);
        return thread;
    });
    private static DownloadConcurrencyController concurrencyController;

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** The one controller of concurrent game downloads, made on first use. */
    public static synchronized DownloadConcurrencyController getConcurrencyController() {
        if (concurrencyController == null) {
            concurrencyController = new DownloadConcurrencyController();
        }
        return concurrencyController;
    }

    public abstract void download(ZtGameDownloadInfo info);

    public abstract void pause(ZtGameDownloadInfo info);

    public abstract void cancel(ZtGameDownloadInfo info);
}
