package app.project.viewer;

import io.reactivex.functions.Action;

/** Tells the page its project load ended, loaded or not. */
public class LoadTerminateAction implements Action {
    private final PhotoViewerFragment fragment;

    public LoadTerminateAction(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
        fragment.onLoadTerminated();
    }
}
