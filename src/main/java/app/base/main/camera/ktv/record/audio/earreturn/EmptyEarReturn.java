/*
 * Every query answers false and every command returns without doing anything, so code that holds
 * this finds ear return unavailable and its calls have no effect.
 */
package app.base.main.camera.ktv.record.audio.earreturn;

/**
 * The ear return of a device that has none: it does nothing.
 */
public class EmptyEarReturn implements EarReturn {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean canToggle() {
        return false;
    }

    @Override
    public boolean canAdjustVolume() {
        return false;
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public void destroy() {
    }
}
