package app.live.audience.richtext;

import com.kuaishou.livestream.message.nano.LiveStreamRichTextFeed;

import app.live.model.stream.UserMessage;

/** A rich text line: its segments, text and buttons. */
public class RichTextMessage extends UserMessage {
    public LiveStreamRichTextFeed.RichTextSegment[] mSegments;
}
