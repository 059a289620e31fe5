package com.yxcorp.gifshow.commercial;

import android.app.Activity;
import android.view.View;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.apk.task.DownloadTaskStore;
import app.core.download.DownloadListener;
import app.core.main.ad.download.AdDownloadListener;
import io.reactivex.internal.functions.Functions;
import lib.base.app.home.feedback.PhotoReduceListener;
import mvps.presenter.PresenterManager;

/**
 * Stand-in for the ads' plugin (the ad service can't be had here): it adds no ad presenters, caches
 * no rewarded video and knows no ad reasons; an ad's download is the app's download of the ad's
 * app link, kept with the app's downloads. Its data wrapper is the ad's photo.
 */
public class CommercialPluginImpl implements CommercialPlugin, CommercialDataPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void addOrderedAppPresenter(PresenterManager presenter, boolean detail) {
    }

    @Override
    public void appendHotFragmentPresenter(PresenterManager presenter) {
    }

    @Override
    public boolean hasAdFeedNegativeReason(QPhoto photo) {
        return false;
    }

    @Override
    public void showReducePopup(GifshowActivity activity, View anchor, View container, QPhoto photo,
            PhotoReduceListener listener, boolean fromFeed) {
    }

    @Override
    public void startCacheAwardVideo(int pageId, int subPageId, String extraInfo, long expireMs) {
    }

    @Override
    public void processDownload(Activity activity, Object adDataWrapper, DownloadListener... listeners) {
        QPhoto photo = adDataWrapper instanceof QPhoto ? (QPhoto) adDataWrapper : null;
        PhotoAdvertisement ad = photo == null ? null : photo.getAdvertisement();
        if (ad == null || ad.mUrl == null || ad.mUrl.isEmpty()) {
            return;
        }
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(ad.mUrl);
        request.setBizType("AD");
        request.setDestinationDir(activity.getCacheDir().getPath());
        int download = DownloadManager.getInstance().start(request, activity, null, listeners);
        DownloadManager.getInstance().addListeners(download, new AdDownloadListener(photo));
        DownloadTaskStore.getInstance().saveTask(download, request, photo).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Override
    public Object buildPhotoAdDataWrapper(BaseFeed feed, int source) {
        return new QPhoto(feed);
    }
}
