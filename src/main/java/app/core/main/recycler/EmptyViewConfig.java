package app.core.main.recycler;

/** A list's empty tip: its icon, its text and how far below the list's top it sits (px). */
public class EmptyViewConfig {
    public final int iconRes;
    public final CharSequence text;
    public final float offset;

    public EmptyViewConfig(int iconRes, CharSequence text, float offset) {
        this.iconRes = iconRes;
        this.text = text;
        this.offset = offset;
    }
}
