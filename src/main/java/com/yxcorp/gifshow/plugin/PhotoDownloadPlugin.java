package com.yxcorp.gifshow.plugin;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.share.download.DownloadParam;

import java.io.File;

import app.availability.AvailabilityChecker;
import io.reactivex.Observable;

/** Downloads a photo's video or pictures to the device. */
public interface PhotoDownloadPlugin extends AvailabilityChecker {
    /** Starts the download when subscribed; emits the saved file. */
    Observable<File> newDownloadStartHandle(BaseFeed feed, GifshowActivity activity, DownloadParam param);

    /** Saves the photo's picture to the device's album (the request code answers the storage permission ask). */
    void savePicToLocal(BaseFeed feed, GifshowActivity activity, int requestCode, String source);
}
