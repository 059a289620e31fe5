package app.live.core.show.voiceparty.theater;

import app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterPresenter;

/**
 * The voice party theater's state: the title of what it plays and who opens its panel.
 */
public class VoicePartyTheaterState {
    public String title;
    public VoicePartyTheaterPresenter.PanelProvider panelProvider;
}
