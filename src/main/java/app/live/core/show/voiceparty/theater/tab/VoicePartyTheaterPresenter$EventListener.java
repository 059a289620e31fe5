package app.live.core.show.voiceparty.theater.tab;

import app.live.core.show.voiceparty.VoicePartyEventListener;

/**
 * Opens the theater's panel when the voice party asks for it.
 */
public class VoicePartyTheaterPresenter$EventListener implements VoicePartyEventListener {
    public final VoicePartyTheaterPresenter presenter;

    public VoicePartyTheaterPresenter$EventListener(VoicePartyTheaterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTheaterPanelRequested() {
        presenter.provider.showPanel();
    }
}
