package app.edit;

import com.kuaishou.edit.draft.Workspace;

/** What kind of work a workspace type is. */
public final class WorkspaceTypeUtils {
    private WorkspaceTypeUtils() {
    }

    /** A single picture, an atlas or a long picture: pictures, not a video. */
    public static boolean isPictureType(Workspace.Type type) {
        return type == Workspace.Type.SINGLE_PICTURE || type == Workspace.Type.ATLAS
                || type == Workspace.Type.LONG_PICTURE;
    }
}
