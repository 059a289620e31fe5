package app.live.core.message.richtext.segment;

import java.util.ArrayList;
import java.util.List;

/**
 * A room message made of text segments, each with its own colour.
 */
public class RichTextFeed {
    public int mMessageType;
    public final List<Segment> mSegments = new ArrayList<>();

    /** A piece of the text and its colour (0: the item's own). */
    public static class Segment {
        public String mText;
        public int mColor;

        public Segment(String text, int color) {
            mText = text;
            mColor = color;
        }
    }
}
