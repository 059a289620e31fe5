package app.core.main.detail.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps an activity's screen orientation: locks it, and tells listeners when it turns. */
public class OrientationHelper {
    /** Told when the screen turns to landscape (true) or portrait. */
    public interface Listener {
        void onOrientationChanged(boolean landscape);
    }

    public final Activity activity;
    public boolean isLandscape;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public OrientationHelper(Activity activity) {
        this.activity = activity;
        isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Keeps the current orientation. */
    public void lock() {
        activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void unlock() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void addListener(Listener listener, boolean notifyNow) {
        listeners.add(listener);
        if (notifyNow) {
            listener.onOrientationChanged(isLandscape);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The activity's configuration changed; listeners hear of a turn. */
    public void onConfigurationChanged(Configuration configuration) {
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape != isLandscape) {
            isLandscape = landscape;
            for (Listener listener : listeners) {
                listener.onOrientationChanged(landscape);
            }
        }
    }
}
