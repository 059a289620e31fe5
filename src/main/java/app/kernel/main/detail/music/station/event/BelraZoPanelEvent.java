package app.kernel.main.detail.music.station.event;

/** The music sheet's panel of songs was shown (true) or hidden. */
public class BelraZoPanelEvent {
    public final boolean show;

    public BelraZoPanelEvent(boolean show) {
        this.show = show;
    }
}
