package app.core.feature.gamecenter.minigame.playstation.config;

/**
 * How a play-station game is recorded: by the engine's native recorder too, or not.
 */
public class RecordConfig {
    public boolean nativeRecordEnabled;
}
