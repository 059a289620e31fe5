package com.yxcorp.gifshow.photoad;

import android.app.Activity;

import java.util.WeakHashMap;

/**
 * The floating ad windows over pages: an action on a page's window ("close") is kept for that
 * page.
 */
public class AdvertisementFloatingManager {
    private final WeakHashMap<Activity, String> lastActions = new WeakHashMap<>();

    public synchronized void onAction(String action, Activity activity) {
        if (activity != null) {
            lastActions.put(activity, action);
        }
    }
}
