package gamezone.feed.live;

import android.graphics.Typeface;

/**
 * How a game zone list draws its feed cards: a bottom margin, a bottom padding, no card
 * background, the like count's font.
 */
public class StreamItemStyle {
    public boolean withBottomMargin;
    public int bottomPadding;
    public boolean hideBackground;
    public Typeface typeface;

    public static StreamItemStyle createDefault() {
        return new StreamItemStyle();
    }
}
