/*
 * Forwards a tap on a card's recommendation tag to the presenter's click logger, when it has one.
 */
package app.home.presenter;

import android.view.View;

import app.widget.SafeClickListener;

/**
 * A tap on a feed card's recommendation tag.
 */
public class RecoTagClickListener extends SafeClickListener {
    public final RecoReasonPresenter presenter;

    public RecoTagClickListener(RecoReasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSafeClick(View view) {
        // With no logger set, the tap does nothing.
        if (presenter.clickLogger != null) {
            presenter.clickLogger.onTagClick();
        }
    }
}
