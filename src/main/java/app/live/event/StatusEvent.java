package app.live.event;

import app.record.status.LiveStatusParser;

/** Posted when the anchor's live status is refreshed. */
public class StatusEvent {
    public final LiveStatusParser.LiveStatus status;

    public StatusEvent(LiveStatusParser.LiveStatus status) {
        this.status = status;
    }
}
