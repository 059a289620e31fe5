package live.pk.text;

/**
 * A piece of text in its own color, style (Typeface style) and size (pixels), each when set.
 */
public class TextItem {
    public CharSequence text;
    public int color;
    public int textStyle;
    public int textSize;
}
