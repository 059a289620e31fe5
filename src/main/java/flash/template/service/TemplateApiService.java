package flash.template.service;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import app.connection.ConnectionConfig;
import app.runtime.AppConfig;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import flash.template.api.ServerEffectApi;
import io.reactivex.Observable;

/**
 * The template service's entry for server effects: the app context, the effect server's API (made
 * once, dropped by clear), the upload of a media file before an effect runs on it, and the callback
 * the template flow is told through.
 */
public final class TemplateApiService {
    private static ServerEffectApi serverEffectApi;
    private static Object callback;

    private TemplateApiService() {
    }

    public static Context getContext() {
        return AppConfig.getContext();
    }

    public static synchronized ServerEffectApi getServerEffectApi() {
        if (serverEffectApi == null) {
            serverEffectApi = RetrofitInitModule.create(ServerEffectApi.class);
        }
        return serverEffectApi;
    }

    /**
     * Makes the file ready for the effect server over the connection the token opened: emits the
     * file's path, or fails when the file is missing or the connection has no end point.
     */
    public static Observable<String> prepare(String filePath, String argConfig, ConnectionConfig config) {
        return Observable.fromCallable(() -> {
            if (config == null || config.endPoints == null || config.endPoints.isEmpty()) {
                throw new IllegalStateException("no end point to upload to");
            }
            File file = new File(filePath);
            if (!file.isFile()) {
                throw new FileNotFoundException(filePath);
            }
            return file.getPath();
        });
    }

    public static synchronized void setCallback(Object newCallback) {
        callback = newCallback;
    }

    /** Drops what the service holds for the signed-in account: its callback and its API. */
    public static synchronized void clear() {
        callback = null;
        serverEffectApi = null;
    }
}
