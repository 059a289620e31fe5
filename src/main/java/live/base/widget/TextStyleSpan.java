package live.base.widget;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * A text's style (bold, italic) as a span.
 */
public class TextStyleSpan extends StyleSpan {
    public TextStyleSpan(int style) {
        super(style);
    }

    public static boolean isBold(int style) {
        return (style & Typeface.BOLD) != 0;
    }
}
