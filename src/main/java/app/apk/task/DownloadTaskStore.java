/*
 * Keeps one in-memory list of ad app downloads. The list is read from preferences as JSON once,
 * when the lazily built singleton is created, and the whole list is rewritten on every put. Access
 * to the list is synchronized on the store. saveTask builds its task on the store's single-thread
 * scheduler, while loadTasks copies the list on whatever thread subscribes. A task's saveToCache
 * goes through the same put, which replaces an entry for the same object or URL and moves it to
 * the end.
 */
package app.apk.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.entity.QPhoto;
import com.kuaishou.android.model.ads.PhotoAdvertisement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.runtime.AppConfig;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The apps that ads let the user download: each download task with its app, status and times,
 * kept in the "apk_download_tasks" preferences so they outlive the app.
 */
public class DownloadTaskStore {
    public static final String PREFS = "apk_download_tasks";
    public static final String KEY_TASKS = "tasks";
    static DownloadTaskStore sInstance;
    static final Gson GSON = new Gson();

    /** One app's download. */
    public static class DownloadTask2 implements Serializable {

        /** Where the download stands; the order counts (the labels follow it). */
        public enum DownloadStatus {
            /**
             * Gson writes these constants by name, so a stored name that no longer matches a
             * constant reads back as null.
             */
            INITIALIZED,
            DOWNLOADING,
            PAUSED,
            COMPLETED,
            INSTALLED
        }

        /** The app that is downloaded. */
        public static class TaskInfo implements Serializable {
            public String mPkgName;
            public String mAppName;
            public String mAppIcon;

            public String getPkgName() {
                return mPkgName;
            }
        }

        public int mId;
        public String mUrl;
        public TaskInfo mTaskInfo = new TaskInfo();
        public DownloadStatus mCurrentStatus = DownloadStatus.INITIALIZED;
        public long mDownloadedTime;
        public boolean mReportedInstalled;

        /**
         * Allows for a null mTaskInfo, which a task read back from stored JSON may have.
         */
        public String getAppIcon() {
            return mTaskInfo == null ? null : mTaskInfo.mAppIcon;
        }

        /** Stores this task's current state. */
        public void saveToCache() {
            DownloadTaskStore.getInstance().put(this);
        }
    }

    /** Where the store reads and writes. */
    public final Scheduler scheduler = Schedulers.single();
    final List<DownloadTask2> tasks = new ArrayList<>();
    final SharedPreferences prefs;

    DownloadTaskStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as an empty JSON array, so a fresh install starts empty; the null
        // check covers stored text that parses to null.
        List<DownloadTask2> stored = GSON.fromJson(prefs.getString(KEY_TASKS, "[]"),
                new TypeToken<List<DownloadTask2>>() {}.getType());
        if (stored != null) {
            tasks.addAll(stored);
        }
    }

    /**
     * Synchronized on the class so only one store is built; it always uses the application context
     * from AppConfig, not a caller's.
     */
    public static synchronized DownloadTaskStore getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadTaskStore(AppConfig.getApplication());
        }
        return sInstance;
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }

    /**
     * Returns the first task whose URL equals the given one, or null; tasks with a null URL are
     * skipped, so a null argument never matches.
     */
    public synchronized DownloadTask2 getTaskByUrl(String url) {
        for (DownloadTask2 task : tasks) {
            if (task.mUrl != null && task.mUrl.equals(url)) {
                return task;
            }
        }
        return null;
    }

    /** Every task, newest last. */
    public Observable<List<DownloadTask2>> loadTasks() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                // The copy is taken under the store lock when the observable is subscribed, so the
                // subscriber can walk it while puts continue.
                return new ArrayList<>(tasks);
            }
        });
    }

    /** Records the download of the ad's app that the photo shows, under the download's id. */
    public Observable<DownloadTask2> saveTask(int downloadId, DownloadTask.DownloadRequest request, QPhoto photo) {
        // Nothing runs until subscription; then the task is built and stored on the single
        // scheduler.
        return Observable.fromCallable(() -> {
            DownloadTask2 task = new DownloadTask2();
            task.mId = downloadId;
            task.mUrl = request.url;
            task.mCurrentStatus = DownloadTask2.DownloadStatus.DOWNLOADING;
            // Without a photo or an ad, the app's name, package and icon stay null.
            PhotoAdvertisement ad = photo == null ? null : photo.getAdvertisement();
            if (ad != null) {
                task.mTaskInfo.mPkgName = ad.mPackageName;
                task.mTaskInfo.mAppName = ad.mAppName;
                task.mTaskInfo.mAppIcon = ad.mAppIconUrl;
            }
            put(task);
            return task;
        }).subscribeOn(scheduler);
    }

    /**
     * Removes the first entry that is this same object or shares its URL, then appends the task,
     * so an update moves it to the end; a task with a null URL matches only itself.
     */
    synchronized void put(DownloadTask2 task) {
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask2 old = tasks.get(i);
            if (old == task || (old.mUrl != null && old.mUrl.equals(task.mUrl))) {
                tasks.remove(i);
                break;
            }
        }
        tasks.add(task);
        // apply changes the in-memory preferences at once and writes to disk in the background,
        // always with the full list.
        prefs.edit().putString(KEY_TASKS, GSON.toJson(tasks)).apply();
    }
}
