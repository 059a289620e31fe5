package live.cover.presenter;

import android.view.View;

/** A long press on a live card's cover opens its negative feedback panel. */
final class LiveUserLongClickListener implements View.OnLongClickListener {
    private final LiveUserPresenter presenter;

    LiveUserLongClickListener(LiveUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.showSharePanel(view);
    }
}
