package app.base.gifshow.draft.workspace;

import app.edit.draft.core.event.RecordStateEvent;

/**
 * Keeps a workspace draft's facts in step with what was made.
 */
public final class WorkspaceDraftUtils {
    private WorkspaceDraftUtils() {
    }

    /** The draft's duration (s), as its player shows it. */
    public static void updateDuration(RecordStateEvent draft, double durationSeconds) {
        draft.durationSeconds = durationSeconds;
    }
}
