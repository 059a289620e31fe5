package app.detail.slideplay.comment.panel;

import j.a.a.listeners.BackPressListener;

/**
 * A back press closes the comment panel while it shows.
 */
public class CommentBackPressListener implements BackPressListener {
    private final CommentPanelPresenter presenter;

    public CommentBackPressListener(CommentPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.handleBackPressed();
    }
}
