/*
 * Hands each load error to the fragment's onProjectLoadFailed; the fragment is fixed at
 * construction, so one consumer serves one page.
 */
package app.project.viewer;

import io.reactivex.functions.Consumer;

/** Tells the page its project failed to load. */
public class ProjectLoadErrorConsumer implements Consumer<Throwable> {
    private final PhotoViewerFragment fragment;

    public ProjectLoadErrorConsumer(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        fragment.onProjectLoadFailed(e);
    }
}
