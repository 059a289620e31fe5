/*
 * On every orientation change, reads the current Configuration from the presenter's context
 * resources and passes it to handleConfigurationChanged. It relies on that Configuration rather
 * than on the landscape flag.
 */
package app.live.audience.comments;

import app.live.basic.orientation.OrientationListener;

/** The screen turned: the comment area follows. */
public class CommentOrientationListener implements OrientationListener {
    public final LiveAudienceCommentPresenter presenter;

    public CommentOrientationListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        // With a null context, the change is dropped.
        if (presenter.getContext() != null) {
            presenter.handleConfigurationChanged(presenter.getContext().getResources().getConfiguration());
        }
    }
}
