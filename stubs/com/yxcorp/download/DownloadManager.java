package com.yxcorp.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's download library. Downloads run on background threads and report to
 * their listeners on the main thread. There is no network here: a file: URL is really copied
 * into the target file, with progress, pause, resume and cancel, as is a URL of a server on this
 * machine (a loopback address, fetched by byte ranges); any other URL reports an error.
 */
public class DownloadManager {
    public static final DownloadManager INSTANCE = new DownloadManager();
    public static final int BUFFER_SIZE = 8192;

    /** Every task by its id. */
    public final Map<Integer, DownloadTask> taskMap = new ConcurrentHashMap<>();
    public final Map<String, Integer> urlToId = new ConcurrentHashMap<>();
    public final AtomicInteger nextId = new AtomicInteger(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the request's download and returns its task id. A URL that has a task already
     * reuses it: a completed one with setIsNotForceReDownload(true) only reports completed again,
     * any other is downloaded again from the start.
     */
    public int start(DownloadTask.DownloadRequest request, Context context, Object notification, DownloadListener... listeners) {
        Integer existing = urlToId.get(request.url);
        DownloadTask task = existing == null ? null : taskMap.get(existing);
        if (task != null && task.isRunning()) {
            addListeners(task.mId, listeners);
            return task.mId;
        }
        if (task != null && request.notForceReDownload && task.status == DownloadTask.COMPLETED
                && new File(task.getTargetFilePath()).exists()) {
            addListeners(task.mId, listeners);
            DownloadTask done = task;
            post(done, listener -> listener.completed(done));
            return task.mId;
        }
        task = new DownloadTask(existing == null ? nextId.getAndIncrement() : existing, request);
        taskMap.put(task.mId, task);
        urlToId.put(request.url, task.mId);
        addListeners(task.mId, listeners);
        task.soFarBytes = 0;
        run(task);
        return task.mId;
    }

    public int enqueue(DownloadTask.DownloadRequest request, Context context, Object notification, DownloadListener... listeners) {
        return start(request, context, notification, listeners);
    }

    public void addListeners(int id, DownloadListener... listeners) {
        DownloadTask task = taskMap.get(id);
        if (task == null || listeners == null) {
            return;
        }
        for (DownloadListener listener : listeners) {
            if (listener != null && !task.listeners.contains(listener)) {
                task.listeners.add(listener);
            }
        }
    }

    public void addListener(int id, DownloadListener... listeners) {
        addListeners(id, listeners);
    }

    public void removeListener(int id, DownloadListener listener) {
        DownloadTask task = taskMap.get(id);
        if (task != null) {
            task.listeners.remove(listener);
        }
    }

    public void clearListeners(Integer id) {
        DownloadTask task = id == null ? null : taskMap.get(id);
        if (task != null) {
            task.listeners.clear();
        }
    }

    /** The id of the task for this URL, or null when it was never started. */
    public Integer getTaskId(String url) {
        return url == null ? null : urlToId.get(url);
    }

    public DownloadTask getTask(Integer id) {
        return id == null ? null : taskMap.get(id);
    }

    /** Stops the running download and keeps what it received, for resume. */
    public synchronized void pause(Integer id) {
        DownloadTask task = getTask(id);
        if (task != null && task.isRunning()) {
            task.stopRequested = true;
            task.status = DownloadTask.PAUSED;
        }
    }

    /** Goes on with a paused or failed download from the bytes it has. */
    public void resume(int id, DownloadTask.DownloadRequest request) {
        DownloadTask task = taskMap.get(id);
        if (task != null && (task.status == DownloadTask.PAUSED || task.status == DownloadTask.ERROR)) {
            run(task);
        }
    }

    /** Resumes every paused download. */
    public void resumeTasks() {
        for (DownloadTask task : taskMap.values()) {
            if (task.status == DownloadTask.PAUSED) {
                run(task);
            }
        }
    }

    /** Stops the download, deletes its file and reports canceled. */
    public void cancel(int id) {
        DownloadTask task = taskMap.get(id);
        if (task == null) {
            return;
        }
        boolean running = task.isRunning();
        task.stopRequested = true;
        task.status = DownloadTask.CANCELED;
        if (!running) {
            new File(task.getTargetFilePath()).delete();
            notifyCanceled(task);
        }
    }

    /** One thread writes a task at a time: a paused one that has not stopped yet goes on instead of a new one. */
    synchronized void run(DownloadTask task) {
        task.stopRequested = false;
        if (task.working) {
            task.status = DownloadTask.PROGRESS;
            return;
        }
        task.working = true;
        task.status = DownloadTask.PENDING;
        executor.execute(() -> download(task));
    }

    void download(DownloadTask task) {
        task.status = DownloadTask.STARTED;
        post(task, listener -> listener.started(task));
        File target = new File(task.getTargetFilePath());
        int read = 0;
        try {
            URL url = new URL(task.getUrl());
            boolean file = "file".equals(url.getProtocol());
            if (!file && !isLocalServer(url)) {
                throw new IOException("No network here: cannot download " + task.getUrl());
            }
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long offset = task.soFarBytes;
            try (InputStream in = file ? url.openStream() : openFromLocalServer(url, task, offset);
                 OutputStream out = new FileOutputStream(target, offset > 0)) {
                if (file) {
                    task.totalBytes = new File(url.toURI()).length();
                    if (in.skip(offset) != offset) {
                        throw new IOException("Source shorter than the bytes already received");
                    }
                }
                byte[] buffer = new byte[BUFFER_SIZE];
                while (!task.stopRequested && (read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    task.soFarBytes += read;
                    if (!task.stopRequested) {
                        task.status = DownloadTask.PROGRESS;
                    }
                    long soFar = task.soFarBytes;
                    post(task, listener -> listener.progress(task, soFar, task.totalBytes));
                }
            }
            synchronized (this) {
                if (task.status == DownloadTask.CANCELED) {
                    target.delete();
                    notifyCanceled(task);
                } else if (read < 0) {
                    task.status = DownloadTask.COMPLETED;
                    post(task, listener -> listener.completed(task));
                } else if (task.stopRequested) {
                    task.status = DownloadTask.PAUSED;
                    post(task, listener -> listener.paused(task));
                } else {
                    // resumed as it stopped for a pause: the next run goes on from the bytes received
                    executor.execute(() -> download(task));
                    return;
                }
                task.working = false;
            }
        } catch (Exception e) {
            task.working = false;
            task.status = DownloadTask.ERROR;
            post(task, listener -> listener.error(task, e));
        }
    }

    /** A server on this machine (a loopback address), which is reachable here. */
    static boolean isLocalServer(URL url) {
        try {
            return ("http".equals(url.getProtocol()) || "https".equals(url.getProtocol()))
                    && InetAddress.getByName(url.getHost()).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    /** Fetches the URL from a server on this machine, from the offset on (a byte range). */
    static InputStream openFromLocalServer(URL url, DownloadTask task, long offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        int code = connection.getResponseCode();
        if (code != 200 && code != 206) {
            throw new IOException("Download failed with " + code + ": " + url);
        }
        task.totalBytes = offset + connection.getContentLengthLong();
        return connection.getInputStream();
    }

    void notifyCanceled(DownloadTask task) {
        task.soFarBytes = 0;
        post(task, listener -> listener.canceled(task));
    }

    interface Callback {
        void call(DownloadListener listener);
    }

    void post(DownloadTask task, Callback callback) {
        DownloadListener[] listeners = task.listeners.toArray(new DownloadListener[0]);
        mainHandler.post(() -> {
            for (DownloadListener listener : Arrays.asList(listeners)) {
                callback.call(listener);
            }
        });
    }
}
