/*
 * Passes the score manager's scores to the presenter's score view, keeping the maximum from the
 * loaded score for later updates.
 */
package app.ktv.score;

import app.core.main.camera.ktv.record.model.KtvScoreManager;

/**
 * Shows the recording's score on the KTV score view as it comes.
 */
public class ScoreCallbackImpl implements KtvScoreManager.Callback {
    public final KtvScorePresenter presenter;
    public int max;

    public ScoreCallbackImpl(KtvScorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScoreLoaded(int score, int max) {
        // Kept because onScore gets no maximum; until this runs max is 0.
        this.max = max;
        presenter.mScoreView.setScore(score, max);
    }

    @Override
    public void onClear() {
        presenter.mScoreView.resetScore();
    }

    @Override
    public void onScore(long time, int score, int total) {
        // The running total is both stored and shown: a total of 80 after a max of 100 shows 80 of
        // 100.
        presenter.setCurrentScore(total);
        presenter.mScoreView.setScore(total, max);
    }
}
