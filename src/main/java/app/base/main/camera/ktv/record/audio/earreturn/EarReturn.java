package app.base.main.camera.ktv.record.audio.earreturn;

/**
 * Ear return: the singer hears their own voice in the headset while recording.
 */
public interface EarReturn {
    boolean isAvailable();

    boolean canToggle();

    boolean canAdjustVolume();

    void setVolume(float volume);

    /** Whether the recording is at a point where the singer should hear themselves. */
    void setActive(boolean active);

    void enable();

    void disable();

    void destroy();
}
