package app.camera.event;

/**
 * Posted when the record page's intelligent identification ends, and what it had applied goes.
 */
public class IntelligentResetEvent {
    public final Object source;

    public IntelligentResetEvent(Object source) {
        this.source = source;
    }
}
