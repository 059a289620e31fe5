/*
 * Listens to the comment list's paging callbacks. Only data changes matter, and each one makes the
 * presenter recount; state, error and loading changes are ignored.
 */
package app.detail.commentcount;

import j.a.a.paging.ListStateListener;

/**
 * Refreshes its presenter's comment count each time the comment list's items change.
 */
public class CommentCountObserver implements ListStateListener {
    private final CommentCountPresenter presenter;

    public CommentCountObserver(CommentCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        // Both flags are ignored, so first-page and later loads trigger the recount alike, whether
        // from cache or not.
        presenter.updateCommentCount();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}
