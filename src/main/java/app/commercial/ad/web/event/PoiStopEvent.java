package app.commercial.ad.web.event;

/** Posted by a commercial web page opened with the task id (COMMERCIAL_WEB_EVENT_TASK_ID). */
public class PoiStopEvent {
    public final long id;

    public PoiStopEvent(long id) {
        this.id = id;
    }
}
