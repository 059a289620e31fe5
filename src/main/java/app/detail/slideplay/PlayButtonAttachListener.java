package app.detail.slideplay;

import app.detail.attach.DetailAttachListener;

/**
 * The page became the one on screen (the button shows the photo's play state again), or was left
 * (the button rests hidden).
 */
public class PlayButtonAttachListener implements DetailAttachListener {
    private final PlayPauseButtonPresenter presenter;

    public PlayButtonAttachListener(PlayPauseButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesAttachedOnPageSelected() {
        presenter.mIsActive = true;
        presenter.updateButtonState();
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        presenter.mIsActive = false;
        presenter.resetButton();
    }
}
