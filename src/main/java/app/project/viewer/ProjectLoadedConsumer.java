package app.project.viewer;

import app.core.gifshow.draft.helper.loader.WorkspaceLoader;
import io.reactivex.functions.Consumer;

/** Hands the page the project it loaded, with the time the load started. */
public class ProjectLoadedConsumer implements Consumer<WorkspaceLoader.Result> {
    private final PhotoViewerFragment fragment;
    private final long startTime;

    public ProjectLoadedConsumer(PhotoViewerFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void accept(WorkspaceLoader.Result result) throws Exception {
        fragment.onProjectLoaded(startTime, result);
    }
}
