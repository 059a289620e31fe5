package app.main.core.camera.record.base;

/**
 * The camera preview's place: how far the album has slid it up (0: not at all).
 */
public class PreviewState {
    public float offset;
}
