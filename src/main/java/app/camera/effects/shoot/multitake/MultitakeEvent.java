package app.camera.effects.shoot.multitake;

/**
 * Posted on the record page's events when taking several pictures in a row is turned on or off.
 */
public class MultitakeEvent {
    public final boolean enabled;

    public MultitakeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
