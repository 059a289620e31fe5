package app.capture;

/**
 * The record page's recording: the session its controllers share.
 */
public class RecordPlanner implements RecordSession {
}
