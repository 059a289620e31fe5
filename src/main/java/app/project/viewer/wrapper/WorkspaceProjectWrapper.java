/*
 * Reports a draft's type from the message its RecordStateEvent carries.
 */
package app.project.viewer.wrapper;

import com.kuaishou.edit.draft.Workspace;

import app.edit.draft.core.event.RecordStateEvent;

/** A draft's workspace shown as a project, of the workspace's type. */
public class WorkspaceProjectWrapper implements ProjectWrapper {
    public final RecordStateEvent workspace;

    public WorkspaceProjectWrapper(RecordStateEvent workspace) {
        this.workspace = workspace;
    }

    @Override
    public Workspace.Type getType() {
        // The message is cast to Workspace, so any other message type throws ClassCastException; a
        // null message yields UNKNOWN instead.
        Workspace message = (Workspace) workspace.getMessage();
        return message == null ? Workspace.Type.UNKNOWN : message.getType();
    }
}
