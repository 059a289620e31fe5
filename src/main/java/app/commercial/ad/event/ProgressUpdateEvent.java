package app.commercial.ad.event;

/** A coupon page's progress, in percent. */
public class ProgressUpdateEvent {
    public final int progress;

    public ProgressUpdateEvent(int progress) {
        this.progress = progress;
    }
}
