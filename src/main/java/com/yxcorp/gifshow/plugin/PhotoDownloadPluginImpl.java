/*
 * Both entry points wrap the feed in a QPhoto, pick a url and a target file, then go through
 * download, which turns the download manager's callbacks into an Observable.
 * newDownloadStartHandle returns that Observable for the caller to subscribe to, while
 * savePicToLocal subscribes itself and shows a toast on failure. Nothing starts before a
 * subscription, and each subscription starts a new download.
 */
package com.yxcorp.gifshow.plugin;

import android.os.Environment;
import android.widget.Toast;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.share.download.DownloadParam;

import java.io.File;

import app.core.download.DownloadListener;
import io.reactivex.Observable;

/**
 * The app's download of a photo: its video (a picture's, its cover) through the app's download
 * manager into the device's album (DCIM) or the app's files, its progress told to the param's
 * listener.
 */
public class PhotoDownloadPluginImpl implements PhotoDownloadPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Observable<File> newDownloadStartHandle(BaseFeed feed, GifshowActivity activity, DownloadParam param) {
        QPhoto photo = new QPhoto(feed);
        // A photo with no video url is handled as a picture, so its cover thumbnail is saved as
        // .jpg instead of .mp4.
        boolean video = photo.getVideoUrl() != null;
        File dir = param.saveToGallery
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) : activity.getFilesDir();
        return download(activity, video ? photo.getVideoUrl() : photo.getCoverThumbnailUrl(),
                new File(dir, photo.getPhotoId() + (video ? ".mp4" : ".jpg")), param.listener);
    }

    @Override
    public void savePicToLocal(BaseFeed feed, GifshowActivity activity, int requestCode, String source) {
        QPhoto photo = new QPhoto(feed);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        download(activity, photo.getCoverThumbnailUrl(), new File(dir, photo.getPhotoId() + ".jpg"), null)
                .subscribe(file -> { }, error -> activity.runOnUiThread(
                        () -> Toast.makeText(activity, "Save failed", Toast.LENGTH_SHORT).show()));
    }

    /** Downloads the url into the file when subscribed, telling the listener its progress in percent. */
    private static Observable<File> download(GifshowActivity activity, String url, File target,
            DownloadParam.ProgressListener listener) {
        return Observable.create(emitter -> {
            // Makes the target folder, with any missing parents, before the request names it as
            // the destination.
            target.getParentFile().mkdirs();
            DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(url)
                    .setDestinationDir(target.getParent()).setDestinationFileName(target.getName());
            DownloadManager.getInstance().start(request, activity, null, new DownloadListener() {
                @Override
                public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
                    // A total of 0 or less is skipped, so there is no division by zero. With
                    // 3,000,000 of 12,000,000 bytes, the long math gives 300,000,000 / 12,000,000
                    // = 25, reported as 25 of 100.
                    if (listener != null && totalBytes > 0) {
                        listener.onProgress((int) (soFarBytes * 100 / totalBytes), 100);
                    }
                }

                @Override
                public void completed(DownloadTask task) {
                    // Completion emits the target file once and then ends the stream.
                    emitter.onNext(target);
                    emitter.onComplete();
                }

                @Override
                public void error(DownloadTask task, Throwable error) {
                    // tryOnError drops the error when the subscriber has already gone, instead of
                    // raising it as undeliverable.
                    emitter.tryOnError(error);
                }
            });
        });
    }
}
