package app.detail.comment3;

import j.a.a.listeners.BackPressListener;

/** A back press while the comments panel is open folds it away. */
public class BackPressHandler implements BackPressListener {
    private final ThanosCommentPresenter presenter;

    public BackPressHandler(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }
}
