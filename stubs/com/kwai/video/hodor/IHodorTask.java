/*
 * Stand-in for the video cache SDK's preload task (the SDK can't be had here): it reads the first
 * bytes of one video URL into the cache directory that Hodor keeps.
 */
package com.kwai.video.hodor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Future;

public class IHodorTask {
    public static final int STATE_PENDING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;

    public interface TaskListener {
        void onTaskEnd(IHodorTask task, boolean success);
    }

    public final String url;
    public final String cacheKey;
    public long preloadBytes = 512 * 1024;
    public int priority;
    public Object tag;
    public volatile int state = STATE_PENDING;
    public volatile long downloadedBytes;
    TaskListener listener;
    volatile Future<?> future;

    public IHodorTask(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }

    public void setPreloadBytes(long preloadBytes) {
        this.preloadBytes = preloadBytes;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (state == STATE_PENDING || state == STATE_RUNNING) {
            state = STATE_CANCELLED;
            Future<?> running = future;
            if (running != null) {
                running.cancel(true);
            }
        }
    }

    void run(File cacheDir) {
        if (state != STATE_PENDING) {
            return;
        }
        state = STATE_RUNNING;
        boolean success = false;
        File target = new File(cacheDir, cacheKey);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while (downloadedBytes < preloadBytes && state == STATE_RUNNING
                    && (read = in.read(buffer, 0, (int) Math.min(buffer.length, preloadBytes - downloadedBytes))) > 0) {
                out.write(buffer, 0, read);
                downloadedBytes += read;
            }
            success = state == STATE_RUNNING;
        } catch (Exception e) {
            success = false;
        }
        if (state == STATE_CANCELLED) {
            return;
        }
        state = success ? STATE_FINISHED : STATE_FAILED;
        if (listener != null) {
            listener.onTaskEnd(this, success);
        }
    }

    @Override
    public String toString() {
        return "HodorTask(" + cacheKey + ", " + url + ")";
    }
}
