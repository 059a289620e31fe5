package app.signal.internal;

/**
 * A stage of sending a message, reported with its progress.
 */
public class LevelInfo {
}
