package app.feed.exposure.config;

import app.config.RemoteConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The home page's switches from the server's startup config: autoSelectFollowTab moves the home
 * page to its follow tab when the user taps the home tab's red point.
 */
public final class HomeSwitches {
    public static final Lazy<Boolean> autoSelectFollowTab =
            LazyKt.lazy(() -> RemoteConfig.getBoolean("autoSelectFollowTab", false));

    private HomeSwitches() {
    }
}
