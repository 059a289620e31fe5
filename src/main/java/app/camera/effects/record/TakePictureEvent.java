package app.camera.effects.record;

/**
 * Posted when the record page has taken a picture.
 */
public class TakePictureEvent {
    public final String path;

    public TakePictureEvent(String path) {
        this.path = path;
    }
}
