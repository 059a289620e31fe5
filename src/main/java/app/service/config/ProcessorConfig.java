package app.service.config;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.player.config.PlayerConfig;
import location.device.LocationDevice;

/**
 * The device's location as the app last read it: flagEnabled once it has been located,
 * playerConfig the place. Location requests (Processor) run on the looper set as source (the main
 * one without), telling callback; apiHost is the host a debug setting forces.
 */
public final class ProcessorConfig {
    private static final ProcessorConfig INSTANCE = new ProcessorConfig();

    public boolean flagEnabled;
    @Nullable
    public PlayerConfig playerConfig;
    @Nullable
    public Looper source;
    @Nullable
    public Processor.Listener callback;
    @Nullable
    public String apiHost;

    public static ProcessorConfig getInstance() {
        return INSTANCE;
    }

    public void setLooper(Looper looper) {
        source = looper;
    }

    public Handler resolve(@Nullable Looper looper) {
        return new Handler(looper != null ? looper : Looper.getMainLooper());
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
