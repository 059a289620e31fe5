/*
 * Wraps fragment.hideDuration as a Runnable, so the hide can be handed to anything that runs
 * Runnables later.
 */
package app.project.viewer;

/** Hides the page's duration label. */
public class DurationHideRunnable implements Runnable {
    private final PhotoViewerFragment fragment;

    public DurationHideRunnable(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideDuration();
    }
}
