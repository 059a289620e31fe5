package detail.plc.common;

/** The detail page's seek bar moved while a PLC entry shows (its page publishes it to the entry). */
public class PlcSeekBarEvent {
    public final boolean dragging;

    public PlcSeekBarEvent(boolean dragging) {
        this.dragging = dragging;
    }
}
