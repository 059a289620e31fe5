package com.kwai.framework.activitycontext;

import android.app.Activity;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.framework.event.ViewEvent;
import app.framework.event.ViewTick;

/**
 * Keeps the app's live activities in the order they were created, the one shown now, and whether
 * the app is in the background (no activity started). The app's activities report to it. Going to
 * the background posts a {@link ViewEvent}, coming back from it a {@link ViewTick}.
 */
public class ActivityContext {
    public static final ActivityContext instance = new ActivityContext();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current;
    private int started;
    public boolean inBackground = true;
    private long backgroundSince;

    /** The activity shown now, or the latest created one while none is shown. */
    public Activity getCurrentActivity() {
        Activity activity = current == null ? null : current.get();
        return activity != null ? activity : getTopActivity();
    }

    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The live activities, the oldest first. */
    public List<Activity> getActivities() {
        List<Activity> alive = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            if (reference.get() != null) {
                alive.add(reference.get());
            }
        }
        return alive;
    }

    /** The activity below the top one, or null when there is none. */
    public Activity getPreviousActivity() {
        boolean topSeen = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                if (topSeen) {
                    return activity;
                }
                topSeen = true;
            }
        }
        return null;
    }

    public void onActivityCreated(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void onActivityStarted(Activity activity) {
        started++;
        boolean back = inBackground && backgroundSince != 0;
        inBackground = false;
        if (back) {
            EventBus.getDefault().post(new ViewTick(SystemClock.elapsedRealtime() - backgroundSince));
        }
    }

    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
        inBackground = started == 0;
        if (inBackground) {
            backgroundSince = SystemClock.elapsedRealtime();
            EventBus.getDefault().post(new ViewEvent());
        }
    }

    public void onActivityDestroyed(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item == activity) {
                activities.remove(i);
            }
        }
        if (current != null && current.get() == activity) {
            current = null;
        }
    }
}
