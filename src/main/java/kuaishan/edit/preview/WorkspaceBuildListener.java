/*
 * Hands the workspace draft built from the template's project to the presenter; any exception from
 * that update goes to the presenter's crash log instead of reaching the builder.
 */
package kuaishan.edit.preview;

import app.edit.draft.core.event.RecordStateEvent;
import app.feature.kuaishan.template.project.KSProjectHelper;

/**
 * Keeps the workspace draft the template's project was built into.
 */
public class WorkspaceBuildListener implements KSProjectHelper.WorkspaceListener {
    public final EditPreviewPresenter presenter;

    public WorkspaceBuildListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onWorkspaceBuilt(RecordStateEvent draft) {
        try {
            presenter.onWorkspaceDraftUpdated(draft);
        } catch (Exception e) {
            presenter.logCrash(e);
        }
    }
}
