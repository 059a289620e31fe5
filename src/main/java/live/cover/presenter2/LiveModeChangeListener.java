/*
 * Listens on the live mode switcher and calls updateLiveStartText for any new mode. The mode value
 * passed in is not read here.
 */
package live.cover.presenter2;

import live.entry.mode.LiveModeSwitcher;
import live.model.LiveStreamType;

/** A new live mode renames the start button. */
class LiveModeChangeListener implements LiveModeSwitcher.Listener {
    final LiveEntryShowCoverPresenter presenter;

    LiveModeChangeListener(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLiveModeChanged(LiveStreamType mode) {
        presenter.updateLiveStartText();
    }
}
