package app.live.cover.presenter;

import android.view.View;

/** A long press on a live square card's cover opens its feedback panel. */
class CoverLongClickListener implements View.OnLongClickListener {
    private final LiveSquareCoverPresenter presenter;

    CoverLongClickListener(LiveSquareCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.showNegativeFeedback(view);
    }
}
