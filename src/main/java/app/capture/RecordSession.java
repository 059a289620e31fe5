package app.capture;

/**
 * The recording a record page runs: what its controllers are attached to.
 */
public interface RecordSession {
    /** A picture can be taken now. */
    default boolean canTakePicture() {
        return false;
    }

    /** The album slid up over the preview, or went down again. */
    default void onAlbumExpanded() {
    }

    default void onAlbumCollapsed() {
    }
}
