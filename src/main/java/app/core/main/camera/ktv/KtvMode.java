package app.core.main.camera.ktv;

/**
 * How a song is recorded: singing only (SONG) or singing on camera (MV).
 */
public enum KtvMode {
    SONG,
    MV
}
