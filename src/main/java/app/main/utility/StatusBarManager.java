package app.main.utility;

import android.app.Activity;
import android.graphics.Color;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An activity's status bar as its pages ask for it: while any page (by its tag) wants the page to
 * run under it, the bar is transparent; else it is the dark default.
 */
public class StatusBarManager {
    private static final Map<Activity, StatusBarManager> MANAGERS = new WeakHashMap<>();

    public final Activity activity;
    public final Set<String> enabledTags = new HashSet<>();

    private StatusBarManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized StatusBarManager of(Activity activity) {
        StatusBarManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new StatusBarManager(activity);
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public void enable(String tag) {
        enabledTags.add(tag);
        apply();
    }

    public void disable(String tag) {
        enabledTags.remove(tag);
        apply();
    }

    private void apply() {
        if (activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(enabledTags.isEmpty() ? Color.BLACK : Color.TRANSPARENT);
        }
    }
}
