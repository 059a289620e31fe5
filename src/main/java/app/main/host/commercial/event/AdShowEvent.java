package app.main.host.commercial.event;

/**
 * A reward ad is shown: its page, sub-page, creative and the action that showed it.
 */
public class AdShowEvent {
    public int pageId;
    public int subPageId;
    public long creativeId;
    public int action;
}
