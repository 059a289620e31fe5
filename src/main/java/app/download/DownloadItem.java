package app.download;

import com.yxcorp.gifshow.entity.QPhoto;

import app.apk.task.DownloadTaskStore.DownloadTask2;

/** A download of the downloads entry: an app's package, or an ad photo's app. */
public class DownloadItem {
    public enum Type {
        APP, AD_PHOTO
    }

    public final Type type;
    public final DownloadTask2 task;
    public final QPhoto photo;

    public DownloadItem(DownloadTask2 task) {
        this.type = Type.APP;
        this.task = task;
        this.photo = null;
    }
}
