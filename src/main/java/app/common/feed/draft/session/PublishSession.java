package app.common.feed.draft.session;

import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;

/** The one publish that runs at a time: the draft it posts, from start to end. */
public class PublishSession {
    private static PublishSession running;
    public WorkspaceDraft draft;

    public static synchronized boolean isRunning() {
        return running != null;
    }

    public void attach(WorkspaceDraft draft) {
        this.draft = draft;
    }

    public void start() {
        synchronized (PublishSession.class) {
            running = this;
        }
    }

    public void end() {
        synchronized (PublishSession.class) {
            if (running == this) {
                running = null;
            }
        }
    }
}
