package app.live.core.message.notice;

/**
 * A notice of the room shown in its comment area (as a red packet sent): its kind and text.
 */
public class NoticeFeed {
    @com.google.gson.annotations.SerializedName("messageType")
    public int mMessageType;
    @com.google.gson.annotations.SerializedName("title")
    public String mTitle;
    @com.google.gson.annotations.SerializedName("content")
    public String mContent;
}
