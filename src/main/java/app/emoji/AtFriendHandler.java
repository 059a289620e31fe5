package app.emoji;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Marks the friends a text mentions (@name) in the mention colour. */
public class AtFriendHandler {
    private static final Pattern MENTION = Pattern.compile("@[^\\s@]+");
    public static final int MENTION_COLOR = Color.parseColor("#FF4A90E2");

    public int style;
    public int color = MENTION_COLOR;
    /** What a tap on a mention does. */
    public Object clickAction;

    /** The same as apply, under the name some callers use. */
    public void highlight(Spannable text) {
        apply(text);
    }

    public void apply(Spannable text) {
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
