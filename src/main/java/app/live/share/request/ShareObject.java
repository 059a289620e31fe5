package app.live.share.request;

/**
 * What a share of the live room shares: the room itself.
 */
public class ShareObject {
    public String liveStreamId;
}
