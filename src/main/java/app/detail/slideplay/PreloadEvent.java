package app.detail.slideplay;

/**
 * Asks the detail page at the position to preload.
 */
public class PreloadEvent {
    public final int mPosition;

    public PreloadEvent(int position) {
        mPosition = position;
    }
}
