package app.detail.slideplay.nasa;

import j.a.a.listeners.BackPressListener;

/** A back press while the panel is open hides it. */
public class CommentBackPressListener implements BackPressListener {
    private final CommentBasePresenter presenter;

    public CommentBackPressListener(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.handleBackPress();
    }
}
