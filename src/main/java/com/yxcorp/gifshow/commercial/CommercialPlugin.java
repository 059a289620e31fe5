package com.yxcorp.gifshow.commercial;

import com.yxcorp.gifshow.entity.QPhoto;

import app.availability.AvailabilityChecker;
import mvps.presenter.PresenterManager;

/**
 * Ads: their presenters on feed pages, negative feedback and rewarded videos.
 */
public interface CommercialPlugin extends AvailabilityChecker {
    void addOrderedAppPresenter(PresenterManager presenter, boolean detail);

    void appendHotFragmentPresenter(PresenterManager presenter);

    boolean hasAdFeedNegativeReason(QPhoto photo);

    /** The ads' own reduce popup of an ad card, anchored to the view over the card's container. */
    void showReducePopup(com.yxcorp.gifshow.activity.GifshowActivity activity, android.view.View anchor,
            android.view.View container, QPhoto photo, lib.base.app.home.feedback.PhotoReduceListener listener, boolean fromFeed);

    /**
     * Caches a rewarded video of the page for the given time.
     */
    void startCacheAwardVideo(int pageId, int subPageId, String extraInfo, long expireMs);

    /** Downloads (and then installs) the app an ad leads to. */
    void processDownload(android.app.Activity activity, Object adDataWrapper, app.core.download.DownloadListener... listeners);
}
