package com.kuaishou.livestream.message.nano;

/**
 * A rich text line of a live room: its segments, text or button.
 */
public final class LiveStreamRichTextFeed {
    private LiveStreamRichTextFeed() {
    }

    /** A segment of the line: which content it holds (4 a button) and the button. */
    public static final class RichTextSegment {
        public int contentCase;
        public String text = "";
        public ButtonSegment button;

        public int getContentCase() {
            return contentCase;
        }

        public ButtonSegment getButton() {
            return button;
        }
    }

    /** A button of a rich text line: its action (1 a link routed, 2 a web sheet) and link. */
    public static final class ButtonSegment {
        public String text = "";
        public int actionType;
        public String actionLink = "";
    }
}
