package app.kernel.main.detail.music.station.event;

/** The music sheet's panel of songs was shown (true) or hidden. */
public class MusicSheetPanelEvent {
    public final boolean show;

    public MusicSheetPanelEvent(boolean show) {
        this.show = show;
    }
}
