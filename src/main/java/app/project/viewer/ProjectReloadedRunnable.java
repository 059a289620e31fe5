package app.project.viewer;

import app.core.utility.Logger;

/** Logs that the page's project was bound again after its draft changed. */
public class ProjectReloadedRunnable implements Runnable {
    private final PhotoViewerFragment fragment;
    private final int index;

    public ProjectReloadedRunnable(PhotoViewerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        Logger.info("PhotoViewerFragment", "project reloaded " + index + ": " + fragment.projectWrapper);
    }
}
