package app.post;

/**
 * The width the pages are laid out in when it is not the screen's width; 0 (the default) for the
 * screen's.
 */
public class DisplayWidthHelper {
    public static int customWidth;

    public static boolean hasCustomWidth() {
        return customWidth > 0;
    }

    public static int getCustomWidth() {
        return customWidth;
    }
}
