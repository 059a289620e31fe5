package app.core.main.startup;

import app.config.RemoteConfig;
import io.reactivex.Observable;

/** The flags the server's startup config sets for one start: a flag cleared is off from then on. */
public class StartupFlagService {
    public Observable<Boolean> clearFlag(String flag) {
        return Observable.fromCallable(() -> {
            RemoteConfig.put(flag, "false");
            return Boolean.TRUE;
        });
    }
}
