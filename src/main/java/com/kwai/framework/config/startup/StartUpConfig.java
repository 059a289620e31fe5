/*
 * Fetches the startup config on an IO thread and takes the answer on the main thread, where store
 * copies each top-level value into RemoteConfig. The request's progress is posted as
 * StartupRequestStateEvents on the default EventBus.
 */
package com.kwai.framework.config.startup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.config.RemoteConfig;
import app.core.utility.Logger;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The server's startup config: asked for once the app starts, its values kept in
 * {@link RemoteConfig} (each under its key, a JSON value as its text), and the request's state
 * posted as a {@link StartupRequestStateEvent}.
 */
public final class StartUpConfig {
    public static final int STATE_REQUESTING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    /** Where the startup config request is. */
    public static class StartupRequestStateEvent {
        public final int mState;

        public StartupRequestStateEvent(int state) {
            mState = state;
        }
    }

    private StartUpConfig() {
    }

    /**
     * REQUESTING is posted on the caller's thread before the request starts. After it comes
     * exactly one SUCCESS or FAILED on the main thread, unless the returned Disposable is disposed
     * first.
     */
    public static Disposable request() {
        EventBus.getDefault().post(new StartupRequestStateEvent(STATE_REQUESTING));
        return ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class).startupConfig())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    // Values are stored before SUCCESS is posted, so a SUCCESS handler already
                    // reads the new values.
                    store(config);
                    EventBus.getDefault().post(new StartupRequestStateEvent(STATE_SUCCESS));
                }, error -> {
                    Logger.warn("StartUpConfig", "startup config request failed", error);
                    EventBus.getDefault().post(new StartupRequestStateEvent(STATE_FAILED));
                });
    }

    static void store(JsonObject config) {
        // Keys missing from this answer keep whatever RemoteConfig held before; nothing is removed
        // here.
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            String key = entry.getKey();
            // The keys result and error_msg are never stored; every other top-level key is.
            if (key.equals("result") || key.equals("error_msg")) {
                continue;
            }
            JsonElement value = entry.getValue();
            // Primitives are stored as plain text, so the string "a" is kept as a and the number 3
            // as "3". Objects, arrays and JSON null keep their JSON text, for example {"x":1} or
            // null.
            RemoteConfig.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }
}
