package app.core.gifshow.draft.helper.util;

import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;

/** Readies a draft to be saved: its folder exists. */
public final class DraftPreparer {
    private DraftPreparer() {
    }

    public static void prepare(WorkspaceDraft draft) {
        com.yxcorp.gifshow.edit.draft.model.DraftFileManager.INSTANCE.getDraftDir(draft).mkdirs();
    }
}
