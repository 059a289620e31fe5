package app.main.core.camera.record.event;

/**
 * Posted to switch the record page's countdown on or off.
 */
public class CountDownStatusEvent {
    public final boolean needCountDown;

    public CountDownStatusEvent(boolean needCountDown) {
        this.needCountDown = needCountDown;
    }
}
