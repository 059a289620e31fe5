/*
 * Each tap flips the score between shown and hidden, reading the current state from the presenter.
 */
package app.ktv.score;

import android.view.View;

/**
 * Opens or collapses the KTV score.
 */
public class StatusClickListener implements View.OnClickListener {
    public final KtvScorePresenter presenter;

    public StatusClickListener(KtvScorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // Passes the inverse of isScoreShown, with true as the second argument.
        presenter.updateScoreVisibility(!presenter.isScoreShown(), true);
    }
}
