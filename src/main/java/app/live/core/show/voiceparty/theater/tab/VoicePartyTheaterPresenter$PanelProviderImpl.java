package app.live.core.show.voiceparty.theater.tab;

import com.smile.gifmaker.R;

import app.live.core.show.basic.widget.LiveDialogFragment;

/**
 * Shows the theater's panel over the room: a dialog holding the tab fragment, its taps going to
 * an action handler of the presenter.
 */
public class VoicePartyTheaterPresenter$PanelProviderImpl implements VoicePartyTheaterPresenter$PanelProvider {
    public final VoicePartyTheaterPresenter presenter;

    public VoicePartyTheaterPresenter$PanelProviderImpl(VoicePartyTheaterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPanel() {
        VoicePartyTheaterTabFragment tabs = new VoicePartyTheaterTabFragment();
        tabs.playListCallback = new VoicePartyTheaterActionHandler(presenter);
        tabs.tabPresenter = presenter.theaterPresenter;
        LiveDialogFragment panel = new LiveDialogFragment();
        panel.contentFragment = tabs;
        panel.containerId = R.id.live_voice_party_theater_fragment_container;
        presenter.currentTube = panel;
        panel.show(presenter.liveBasicContext.getFragment().getChildFragmentManager(), "voice_party_theater");
    }
}
