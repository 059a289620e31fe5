package app.game;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app context the game pages read their resources from; set by {@link app.GameSdk#init}.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
