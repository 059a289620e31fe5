package app.record.event;

/**
 * Posted on the record page's bus when the user sets the filter's intensity.
 */
public class IntensityChangedEvent {
    public final float intensity;

    public IntensityChangedEvent(float intensity) {
        this.intensity = intensity;
    }
}
