package app.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.QCurrentUser;

import app.GameSdk;
import app.core.utility.Logger;
import net.toast.ToastUtil;

/**
 * What the game center's downloader knows of the app and the device: the signed-in user, the
 * network, the activities on screen and the installed packages; and the host's toasts and timers.
 */
public final class GameActivityTracker {
    /** The app hosting the game center: toasts, the user and timed events. */
    public static final class Host {
        final SparseArray<Runnable> timers = new SparseArray<>();
        final Handler handler = new Handler(Looper.getMainLooper());

        public void showToast(int textRes) {
            ToastUtil.show(textRes);
        }

        public String getUserId() {
            return QCurrentUser.ME.getId();
        }

        /** Starts a timer of the event id that ends by itself after the timeout. */
        public void startTimer(int eventId, long timeoutMs) {
            stopTimer(eventId);
            Runnable end = () -> {
                timers.remove(eventId);
                Logger.info("GameActivityTracker", "timer " + eventId + " timed out");
            };
            timers.put(eventId, end);
            handler.postDelayed(end, timeoutMs);
        }

        public void stopTimer(int eventId) {
            Runnable end = timers.get(eventId);
            if (end != null) {
                handler.removeCallbacks(end);
                timers.remove(eventId);
            }
        }

        public boolean isTimerRunning(int eventId) {
            return timers.get(eventId) != null;
        }
    }

    public static final Host host = new Host();
    public static final Host sdk = host;
    /** The package of the app the user last opened from the game center, if any. */
    public static String launchPackage;

    private GameActivityTracker() {
    }

    public static boolean isLoggedIn() {
        return QCurrentUser.ME.isLogined();
    }

    public static boolean isUserAvailable() {
        return QCurrentUser.ME.isLogined();
    }

    /** The game center is ready once the app has started. */
    public static boolean isReady() {
        return GameSdk.getHost() != null;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) GameSdk.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Activity getTopActivity() {
        return ActivityContext.instance.getTopActivity();
    }

    public static boolean isAppForeground() {
        return !ActivityContext.instance.inBackground;
    }

    /** Only this app's own package can be in the foreground while it runs. */
    public static boolean isForegroundPackage(String packageName) {
        return isAppForeground() && TextUtils.equals(packageName, GameSdk.appContext.getPackageName());
    }

    public static String getLaunchPackage() {
        return launchPackage;
    }

    /** Whether the package is installed on the device. */
    public static boolean isActive(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            GameSdk.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
