package app.capture;

/**
 * The recording a record page runs: what its controllers are attached to.
 */
public interface RecordSession {
}
