package app.commercial.ad.web.event;

/** Posted by a commercial web page opened with the task id (COMMERCIAL_WEB_EVENT_TASK_ID). */
public class PoiStartEvent {
    public final long id;

    public PoiStartEvent(long id) {
        this.id = id;
    }
}
