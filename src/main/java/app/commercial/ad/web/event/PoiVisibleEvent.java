package app.commercial.ad.web.event;

/** Posted by a commercial web page opened with the task id when it shows or hides. */
public class PoiVisibleEvent {
    public final long id;
    public final boolean visible;

    public PoiVisibleEvent(long id, boolean visible) {
        this.id = id;
        this.visible = visible;
    }
}
