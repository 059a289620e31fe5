package live.voiceparty;

import app.live.audience.player.listener.PlayStateListener;

/** The room's player plays again: the stream's voice party push state is asked again. */
class PlayerStateListener implements PlayStateListener {
    final VoicePartyPresenter presenter;

    PlayerStateListener(VoicePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlaying() {
        presenter.refreshStreamState();
    }
}
