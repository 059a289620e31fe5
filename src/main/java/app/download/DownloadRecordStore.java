package app.download;

import android.content.Context;

import base.util.AppEnv;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The records of what the user downloaded (kept on the device), read on its own thread. */
public class DownloadRecordStore {
    private static DownloadRecordStore instance;
    public final Scheduler scheduler = Schedulers.single();

    public static synchronized DownloadRecordStore getInstance() {
        if (instance == null) {
            instance = new DownloadRecordStore();
        }
        return instance;
    }

    public int getRecordCount() {
        return AppEnv.application.getSharedPreferences("download_records", Context.MODE_PRIVATE).getAll().size();
    }
}
