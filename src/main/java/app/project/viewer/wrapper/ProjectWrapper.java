package app.project.viewer.wrapper;

import com.kuaishou.edit.draft.Workspace;

/** A project the album review shows: a draft's workspace or an album media. */
public interface ProjectWrapper {
    Workspace.Type getType();
}
