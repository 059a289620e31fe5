package app.record;

import app.capture.RecordSession;

/**
 * A recording that knows whether it has recorded parts.
 */
public interface DefaultRecordSession extends RecordSession {
    boolean hasSegments();
}
