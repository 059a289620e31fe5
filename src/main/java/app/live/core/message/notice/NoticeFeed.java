package app.live.core.message.notice;

/**
 * A notice of the room shown in its comment area (as a red packet sent): its kind and text.
 */
public class NoticeFeed {
    public int mMessageType;
    public String mTitle;
    public String mContent;
}
