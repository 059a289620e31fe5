package com.yxcorp.gifshow.photoad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads what a photo's ad asks of its detail page: its landing page and how it opens, the web card,
 * the play control, and the photos of ads kept while their pages are open.
 */
public final class PhotoCommercialUtil {
    private static final Map<String, WeakReference<QPhoto>> CACHED_PHOTOS = new HashMap<>();

    private PhotoCommercialUtil() {
    }

    public static boolean isAd(PhotoAdvertisement advertisement) {
        return advertisement != null;
    }

    public static PhotoAdvertisement.AdData getAdData(PhotoAdvertisement advertisement) {
        return advertisement != null ? advertisement.mAdData : null;
    }

    public static PhotoAdvertisement.AdData getPhotoAdData(QPhoto photo) {
        return photo != null ? getAdData(photo.getAdvertisement()) : null;
    }

    public static boolean hasLandingPage(PhotoAdvertisement advertisement) {
        return advertisement != null && !TextUtils.isEmpty(advertisement.mUrl);
    }

    public static PhotoAdvertisement.LandingPageInfo getLandingPageInfo(QPhoto photo) {
        PhotoAdvertisement advertisement = photo != null ? photo.getAdvertisement() : null;
        return advertisement != null ? advertisement.mLandingPageInfo : null;
    }

    public static boolean isWebCardPreloadAd(QPhoto photo) {
        PhotoAdvertisement.AdData adData = getPhotoAdData(photo);
        return adData != null && adData.mWebCardPreload && hasLandingPage(photo.getAdvertisement());
    }

    public static boolean isWebCardSwipeEnabled(QPhoto photo) {
        PhotoAdvertisement.AdData adData = getPhotoAdData(photo);
        return adData != null && adData.mWebCardSwipe;
    }

    public static boolean isPlayControlDisabled(QPhoto photo) {
        PhotoAdvertisement.AdData adData = getPhotoAdData(photo);
        return adData != null && adData.mDisablePlayControl;
    }

    public static boolean isRecycleWebAd(PhotoAdvertisement advertisement) {
        PhotoAdvertisement.AdData adData = getAdData(advertisement);
        return adData != null && adData.mRecycleWeb && hasLandingPage(advertisement);
    }

    /** A page can keep a web fragment while it is open. */
    public static boolean canShowRecycleWeb(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean canReuseWebFragment(Activity activity) {
        return canShowRecycleWeb(activity);
    }

    /** An ad shown in a pop-up over the video lays the page out for it. */
    public static boolean needAdjustLayout(QPhoto photo) {
        PhotoAdvertisement.AdData adData = getPhotoAdData(photo);
        return adData != null && adData.mLandingPageStyle == PhotoAdvertisement.LandingPageStyle.WEB_POP_UP_WINDOW;
    }

    /** Leaves the bottom of the page to the ad's pop-up: the page's content ends above it. */
    public static void adjustLayout(View rootView) {
        if (rootView != null) {
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(),
                    rootView.getResources().getDimensionPixelOffset(R.dimen.ad_web_pop_bottom_padding));
        }
    }

    /** Keeps an ad's photo while its page is open, so that a later page of it sees its counts. */
    public static void cachePhoto(QPhoto photo) {
        if (photo != null && photo.getPhotoId() != null) {
            Iterator<WeakReference<QPhoto>> iterator = CACHED_PHOTOS.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == null) {
                    iterator.remove();
                }
            }
            CACHED_PHOTOS.put(photo.getPhotoId(), new WeakReference<>(photo));
        }
    }

    public static QPhoto getCachedPhoto(String photoId) {
        WeakReference<QPhoto> ref = photoId != null ? CACHED_PHOTOS.get(photoId) : null;
        return ref != null ? ref.get() : null;
    }

    /** The ad's download address as the download library takes it. */
    public static String convertDownloadUrl(String url) {
        return url != null ? url.trim() : null;
    }
}
