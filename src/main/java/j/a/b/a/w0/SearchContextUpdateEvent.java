package j.a.b.a.w0;

import j.a.b.a.v0.SearchContextType;

/** The search session and keyword the feedback entry reports changed. */
public class SearchContextUpdateEvent {
    public final String sessionId;
    public final SearchContextType contextType;

    public SearchContextUpdateEvent(String sessionId, SearchContextType contextType) {
        this.sessionId = sessionId;
        this.contextType = contextType;
    }
}
