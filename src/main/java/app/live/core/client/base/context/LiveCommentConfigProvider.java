/*
 * Keeps the room's current comment settings in a BehaviorSubject seeded with a default
 * LiveCommentConfig, so getConfig has a value before any message arrives and each new observer
 * gets the latest config at once. Long-connection messages of type "commentConfig" are parsed by
 * Gson into a new config and passed to update, which emits it to observers; messages of every
 * other type are ignored.
 */
package app.live.core.client.base.context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.base.net.connection.ConnectionClient$StateListener;
import app.live.basic.config.LiveCommentConfig;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The room's comment settings: the defaults until the room's long connection tells its own
 * ("commentConfig"), then each one it tells.
 */
public class LiveCommentConfigProvider implements ConnectionClient$StateListener {
    private static final Gson GSON = new Gson();

    /**
     * Both observe methods return this same subject, so subscribers through either name see the
     * same values in the same order.
     */
    public final BehaviorSubject<LiveCommentConfig> configs = BehaviorSubject.createDefault(new LiveCommentConfig());

    public Observable<LiveCommentConfig> observeConfig() {
        return configs;
    }

    public Observable<LiveCommentConfig> observe() {
        return configs;
    }

    public LiveCommentConfig getConfig() {
        return configs.getValue();
    }

    public void update(LiveCommentConfig config) {
        configs.onNext(config);
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        // Comparing from the constant keeps a null type from throwing; it simply doesn't match.
        if ("commentConfig".equals(type)) {
            update(GSON.fromJson(message, LiveCommentConfig.class));
        }
    }
}
