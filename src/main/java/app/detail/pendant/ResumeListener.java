package app.detail.pendant;

import app.detail.player.resume.PlayerResumeController;

/** The pendant shows while the page's video plays and hides while it is paused. */
public class ResumeListener implements PlayerResumeController.ResumeListener {
    public final PhotoPendantPresenter presenter;

    public ResumeListener(PhotoPendantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResumeChanged(boolean resumed) {
        presenter.updatePendantVisibility(resumed);
    }
}
