package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.Collection;

import app.GameSdk;
import app.download.concurrency.GameDownloadManager;
import app.game.info.GameInfoBase;
import app.game.pageinfo.GameStatsReporter;
import app.tracker.GameActivityTracker;
import io.reactivex.Observable;

/**
 * The game center's small helpers: its preferences, posting on the main thread, its event
 * reports, the device's id and install permission, permission requests, opening a link, and a
 * game's download button.
 */
public final class AppUtils {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    static SharedPreferences prefs() {
        return GameSdk.appContext.getSharedPreferences("game_center", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** The colour ratio of the way from the first colour to the second. */
    public static int blendColor(int color1, int color2, float ratio) {
        return app.view.util.AppUtils.blendColor(color1, color2, ratio);
    }

    /** Density-independent pixels in pixels, rounded away from zero (so -2 stays wrap_content). */
    public static int dip2px(float dp) {
        float px = dp * GameSdk.appContext.getResources().getDisplayMetrics().density;
        return (int) (px + (px >= 0 ? 0.5f : -0.5f));
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    /** Reports a game event (3: a download started) of the game. */
    public static void reportGameEvent(int eventType, String gameId) {
        GameStatsReporter.reportEvent("APP_GENERAL", "GAME_EVENT_" + eventType, "gameId=" + gameId);
    }

    /** The device's id: the Android id (no phone identity is read). */
    public static String getImei() {
        return Settings.Secure.getString(GameSdk.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the app may hand packages to the installer. */
    public static boolean hasInstallPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || GameSdk.appContext.getPackageManager().canRequestPackageInstalls();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** Opens the app's link (a kwai:// route or a web page). */
    public static void openScheme(Activity activity, String scheme) {
        if (activity == null || scheme == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    public static Observable<Permission> requestPermission(Activity activity, String permission, boolean showDialog) {
        return new RxPermissions(activity).requestEach(permission);
    }

    /** Asks for the VPN permission; answers true once the app holds it. */
    public static Observable<Boolean> requestVpnPermission(Activity activity) {
        return Observable.create(emitter -> {
            Intent intent = VpnService.prepare(activity);
            if (intent != null && activity instanceof GifshowActivity) {
                // answers once the user has answered the system's request
                ((GifshowActivity) activity).startActivityForCallback(intent, 0, (requestCode, resultCode, data) -> {
                    emitter.onNext(resultCode == Activity.RESULT_OK);
                    emitter.onComplete();
                });
                return;
            }
            if (intent != null) {
                activity.startActivityForResult(intent, 0);
            }
            emitter.onNext(intent == null);
            emitter.onComplete();
        });
    }

    /** Shows on the button what a tap would do for the game as it stands now. */
    public static void updateDownloadView(ZtGameDownloadView view, GameInfoBase game, boolean withProgress) {
        ZtGameDownloadInfo task = game == null ? null : GameDownloadManager.getInstance().getTaskByGameId(game.mGameId);
        String packageName = task == null ? null : task.getPackageName();
        view.bind(game, task, packageName != null && GameActivityTracker.isActive(packageName));
    }
}
