/*
 * Forwards the layout's start-live tap to the presenter's onStartLiveClicked; the listener itself
 * keeps only the presenter.
 */
package live.cover.presenter2;

import com.kuaishou.live.entry.showcover.LiveEntryShowCoverLayout;

/** The start button's tap starts the live. */
class ShowCoverLayoutListener implements LiveEntryShowCoverLayout.Listener {
    final LiveEntryShowCoverPresenter presenter;

    ShowCoverLayoutListener(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStartLiveClicked() {
        presenter.onStartLiveClicked();
    }
}
