package app.detail.slideplay.nasa;

import j.a.a.listeners.BackPressListener;

/** A back press while the panel is open hides it. */
public class CommentBackPressListener implements BackPressListener {
    private final CommentBaseFragment presenter;

    public CommentBackPressListener(CommentBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.handleBackPress();
    }
}
