package app.albumpreload;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import feature.album.PreloadTask;

/**
 * The album's preload tasks, and how long a video picked in it may be.
 */
public final class AlbumPreloadManager {
    /** The longest video the camera takes from the album (ms), and the hint that says so. */
    public static final long MAX_DURATION_MS = 300_000L;
    public static final List<PreloadTask> TASKS = new ArrayList<>();

    private AlbumPreloadManager() {
    }

    public static PreloadTask createPreloadTask() {
        PreloadTask task = new PreloadTask();
        TASKS.add(task);
        return task;
    }

    /** Without the whole video clipped, a picked video may be as long as the camera records. */
    public static Pair<Long, String> getDurationLimit(boolean clipFullVideo) {
        return clipFullVideo ? new Pair<>(Long.MAX_VALUE, "") : new Pair<>(MAX_DURATION_MS, "Videos up to 5 min");
    }

    public static void cancelAll() {
        for (PreloadTask task : TASKS) {
            task.paths.clear();
        }
    }

    public static void removeTask(PreloadTask task) {
        TASKS.remove(task);
    }

    public static void releaseTask(PreloadTask task) {
        if (task != null) {
            task.released = true;
        }
    }
}
