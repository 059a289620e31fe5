package app.business.location;

import androidx.annotation.Nullable;

import app.player.config.PlayerConfig;

/** Told whether the device was located, and where (null when it was not). */
public interface Listener {
    void onLocationResult(boolean located, @Nullable PlayerConfig place);
}
