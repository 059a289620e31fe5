package app.post;

import androidx.annotation.Nullable;

import app.config.RemoteConfig;
import app.pendant.model.PendantInfo;

/**
 * The activity pendants the server's startup config hands out, by place ("homePendant",
 * "homeActionBar"): none unless the config names one.
 */
public final class PendantLoader {
    private PendantLoader() {
    }

    @Nullable
    public static PendantInfo getPendant(String place) {
        return RemoteConfig.getValue(place, PendantInfo.class, null);
    }
}
