package app.live.feed.cover;

import android.view.View;

/**
 * A long press on a live cover opens its dislike panel.
 */
public class DislikeLongClickListener implements View.OnLongClickListener {
    public final LiveCoverPresenter presenter;

    public DislikeLongClickListener(LiveCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.showDislikePanel(view);
    }
}
