package app.core.main.game.sogame;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.base.main.gamecenter.sogame.VersionUtil;
import app.core.main.message.game.event.ResponseEvent;
import app.core.main.message.game.event.ResponseMessage;
import app.runtime.AppConfig;

/**
 * The mini games' JSON for the messages they exchange with the app, their toasts, and whether a
 * package is installed at a version.
 */
public final class EventSerializer {
    static final Gson GSON = new Gson();

    private EventSerializer() {
    }

    public static String serialize(Object value) {
        return GSON.toJson(value);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The object the JSON gives, null for empty or broken JSON. */
    public static <T> T deserialize(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void showToast(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppConfig.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }

    /** Whether permissions are asked for at run time (Android 6 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Whether the unpacked folder is complete and holds at least the version ("<id>_<version>",
     * compared part by part); any installed version counts when none is asked for.
     */
    public static boolean isInstalled(String path, String version) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File folder = new File(path);
        if (!DownloadFileUtils.isUnzipFolderValid(folder)) {
            return false;
        }
        String name = folder.getName();
        String installed = name.substring(name.lastIndexOf('_') + 1);
        return TextUtils.isEmpty(version) || VersionUtil.compare(installed, version) >= 0;
    }

    public static boolean isEngineExist(String resource, String version) {
        return isInstalled(resource, version);
    }

    /** Hands the server's answer to whoever waits for it with the event. */
    public static void dispatch(ResponseMessage message, ResponseEvent event) {
        if (event == null) {
            return;
        }
        event.message = message;
        EventBus.getDefault().post(event);
    }
}
