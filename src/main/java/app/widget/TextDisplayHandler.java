package app.widget;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats the text a text view shows: cut to maxLength characters (with an ellipsis; -1 or 0 for
 * no limit) and, with display flag 2, @mentions in the highlight colour.
 */
public class TextDisplayHandler {
    public static final int FLAG_MENTION = 2;
    static final Pattern MENTION = Pattern.compile("@[^\\s@]+");

    public final TextView textView;
    public int displayType;
    public int displayFlags = 1;
    public int maxLength = -1;
    public int highlightColor = Color.rgb(255, 160, 0);
    public boolean showUserAlias;
    public GestureDetector gestureDetector;

    public TextDisplayHandler(TextView textView) {
        this.textView = textView;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setDisplayFlags(int displayFlags) {
        this.displayFlags = displayFlags;
    }

    /** The same as setDisplayFlags, under the name some callers use. */
    public void setMode(int mode) {
        setDisplayFlags(mode);
    }

    public CharSequence format(CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (maxLength > 0 && builder.length() > maxLength) {
            builder.delete(maxLength, builder.length()).append('\u2026');
        }
        if ((displayFlags & FLAG_MENTION) != 0) {
            Matcher matcher = MENTION.matcher(builder);
            while (matcher.find()) {
                builder.setSpan(new ForegroundColorSpan(highlightColor), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
