package live.cover.presenter2;

import live.entry.game.GameCompanion;

/** The game companion installed or not: the start button says what it will do. */
class GameCompanionListener implements GameCompanion.Listener {
    final LiveEntryShowCoverPresenter presenter;

    GameCompanionListener(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInstallStateChanged(boolean installed) {
        presenter.updateGameLiveStartText();
    }
}
