package live.pk.text;

import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;

/**
 * A picture to put in a text: its drawable, its size (its own when none is set), how far it sits
 * from the line's middle, and what a tap on it does.
 */
public class ImageItem {
    public Drawable drawable;
    public int width;
    public int height;
    public int verticalOffset;
    public ClickableSpan clickableSpan;
}
