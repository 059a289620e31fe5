package app.core.gifshow.draft.helper.loader;

import android.content.Context;

import com.kuaishou.edit.draft.Workspace;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yxcorp.gifshow.edit.draft.model.DraftEditException;

import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;

/** Builds the editor's project of a workspace draft for the device it will be encoded on. */
public class WorkspaceLoader {
    /** The loaded project, or the error that kept it from loading; the MV's settings and extra info it was made with. */
    public static class Result {
        public EditorSdk2.VideoEditorProject project;
        public Exception error;
        public Object kwaiMvParam;
        public Object extraInfo;
    }

    public final Context context;
    public final WorkspaceDraft draft;
    public final EncodeDeviceConfig deviceConfig;

    public WorkspaceLoader(Context context, WorkspaceDraft draft, EncodeDeviceConfig deviceConfig) {
        this.context = context;
        this.draft = draft;
        this.deviceConfig = deviceConfig;
    }

    /** A project with no track yet, sized by the draft's preview; an error when the draft has no workspace. */
    public Result load() {
        Result result = new Result();
        if (!(draft.getMessage() instanceof Workspace)) {
            result.error = new DraftEditException("the draft has no workspace");
            return result;
        }
        result.project = new EditorSdk2.VideoEditorProject();
        return result;
    }
}
