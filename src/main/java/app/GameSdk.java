package app;

import android.app.Application;
import android.content.Context;

/**
 * The game SDK's hold on the app that hosts it: the app context (under both names its callers
 * read) and the host, set when the Application starts.
 */
public final class GameSdk {
    public static Context appContext;
    public static Context AppContextHolder;
    public static Application host;

    private GameSdk() {
    }

    public static void init(Application application) {
        host = application;
        appContext = application;
        AppContextHolder = application;
        app.game.AppContextHolder.context = application;
        app.download.concurrency.GameInstallManager.getInstance();
        // the appointments hear the app's start (release calendar, reserved games out now) and logouts
        app.post.EventBusHelper.register(app.game.appoint.GameAppointManager.getInstance());
    }

    /** The hosting Application, null before the app has started. */
    public static Application getHost() {
        return host;
    }
}
