package com.yxcorp.gifshow.ad.webview;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.HashMap;
import java.util.Map;

import app.page.tab.RecyclerFragment;

/**
 * The landing page fragments of ads, kept so a detail page reuses the one its ad already loaded.
 * A detail page that finds none kept gets a fresh one.
 */
public final class AdRecycleWebFragment {
    private static final Map<String, RecyclerFragment> RECYCLED = new HashMap<>();

    private AdRecycleWebFragment() {
    }

    /** Takes the landing page fragment kept for the ad's feed, else makes one (null without a feed). */
    public static synchronized RecyclerFragment obtain(BaseFeed feed) {
        if (feed == null) {
            return null;
        }
        RecyclerFragment kept = RECYCLED.remove(feed.getId());
        return kept != null ? kept : new AdWebLandingFragment(feed);
    }

    /** A fresh landing page for the ad of the feed: a web page on the ad's address. */
    public static com.yxcorp.gifshow.webview.api.WebViewFragment newInstance(BaseFeed feed) {
        com.yxcorp.gifshow.entity.QPhoto photo = new com.yxcorp.gifshow.entity.QPhoto(feed);
        return com.yxcorp.gifshow.webview.api.WebViewFragment.create(
                photo.getAdvertisement() != null ? photo.getAdvertisement().mUrl : null);
    }

    public static synchronized void recycle(BaseFeed feed, RecyclerFragment fragment) {
        if (feed != null && fragment != null) {
            RECYCLED.put(feed.getId(), fragment);
        }
    }
}
