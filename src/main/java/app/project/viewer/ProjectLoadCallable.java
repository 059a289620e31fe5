/*
 * Calls the static PhotoViewerFragment.loadProject for its wrapper on whatever thread runs call;
 * the result is the type ProjectLoadedConsumer accepts, and any exception goes to the caller.
 */
package app.project.viewer;

import java.util.concurrent.Callable;

import app.core.gifshow.draft.helper.loader.WorkspaceLoader;
import app.project.viewer.wrapper.ProjectWrapper;

/** Loads a page's project. */
public class ProjectLoadCallable implements Callable<WorkspaceLoader.Result> {
    private final ProjectWrapper wrapper;

    public ProjectLoadCallable(ProjectWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public WorkspaceLoader.Result call() throws Exception {
        return PhotoViewerFragment.loadProject(wrapper);
    }
}
