package app.service.config;

import androidx.annotation.Nullable;

import app.player.config.PlayerConfig;
import location.device.LocationDevice;

/**
 * The device's location as the app last read it: flagEnabled once it has been located,
 * playerConfig the place.
 */
public final class ProcessorConfig {
    private static final ProcessorConfig INSTANCE = new ProcessorConfig();

    public boolean flagEnabled;
    @Nullable
    public PlayerConfig playerConfig;

    public static ProcessorConfig getInstance() {
        return INSTANCE;
    }

    @Nullable
    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /** Asks the device for its position; null (and not located) when it has none. */
    @Nullable
    public PlayerConfig locate() {
        LocationDevice.Position position = LocationDevice.currentPosition();
        if (position == null) {
            return null;
        }
        PlayerConfig config = new PlayerConfig();
        config.mLatitude = position.latitude;
        config.mLongitude = position.longitude;
        config.mCityName = position.cityName;
        playerConfig = config;
        flagEnabled = true;
        return config;
    }
}
