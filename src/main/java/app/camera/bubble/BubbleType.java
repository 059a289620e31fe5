package app.camera.bubble;

import app.main.core.camera.bubble.RecordBubbleType;

/**
 * The prettify button's bubbles among the record page's.
 */
public final class BubbleType {
    public static final RecordBubbleType PRETTIFY_GUIDE = RecordBubbleType.PRETTIFY_GUIDE;
    public static final RecordBubbleType PRETTIFY_BRIGHT = RecordBubbleType.PRETTIFY_BRIGHT;

    private BubbleType() {
    }
}
