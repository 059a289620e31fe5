/*
 * Connects a CommentCountPresenter to the comment list's state callbacks and reacts only to data
 * changes.
 */
package app.detail.comment3;

import j.a.a.paging.ListStateListener;

/**
 * Refreshes its presenter's comment count each time the comment list's items change.
 */
public class CommentPageListener implements ListStateListener {
    private final CommentCountPresenter presenter;

    public CommentPageListener(CommentCountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Loading state and cache origin do not alter the count, so nothing runs here.
     */
    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        // Runs on every data change, whether first page or later and cached or fresh, because both
        // flags are ignored.
        presenter.updateCommentCount();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}
