package app.capture;

/**
 * The recording a record page runs: what its controllers are attached to.
 */
public interface RecordSession {
    /** A picture can be taken now. */
    default boolean canTakePicture() {
        return false;
    }
}
