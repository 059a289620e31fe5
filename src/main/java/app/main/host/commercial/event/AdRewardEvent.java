package app.main.host.commercial.event;

/**
 * A reward ad closed: whether its video was watched to the end, its creative, and when it played.
 */
public class AdRewardEvent {
    public int pageId;
    public int subPageId;
    public boolean finished;
    public long creativeId;
    public long startTime;
    public long endTime;
}
