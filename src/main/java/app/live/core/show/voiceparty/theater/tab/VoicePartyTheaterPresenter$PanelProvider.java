package app.live.core.show.voiceparty.theater.tab;

/**
 * Opens the theater's panel.
 */
public interface VoicePartyTheaterPresenter$PanelProvider {
    void showPanel();
}
