package app.edit.draft.core.event;

import com.kuaishou.edit.draft.Preview;

import app.edit.draft.core.DraftHolder;

/**
 * A workspace draft, as handed around when the record state changes: the workspace's message,
 * the draft of what was shot and the draft of its cover.
 */
public class RecordStateEvent extends DraftHolder<Object> {
    /** How long the draft's video is (s). */
    public double durationSeconds;

    public final DraftHolder<Object> draft;
    public final DraftHolder<Object> coverHolder;

    public RecordStateEvent(String draftId, Object workspace) {
        super(draftId, workspace);
        this.draft = new DraftHolder<>(this.draftId, null);
        this.coverHolder = new DraftHolder<>(this.draftId, null);
    }

    public DraftHolder<Object> getDraft() {
        return draft;
    }

    public DraftHolder<Object> getCoverHolder() {
        return coverHolder;
    }

    /** The size the draft's preview is drawn at; none for a draft without a preview part. */
    public Preview getPreviewConfig() {
        return null;
    }

    /** The draft's workspace, when it holds one. */
    public com.kuaishou.edit.draft.Workspace getWorkspace() {
        return message instanceof com.kuaishou.edit.draft.Workspace ? (com.kuaishou.edit.draft.Workspace) message : null;
    }
}
