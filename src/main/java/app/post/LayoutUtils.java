package app.post;

/**
 * Which of the home's layouts the device uses: the alternative one is for screens that draw
 * content under a cut-out.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static boolean useAlternativeLayout() {
        return false;
    }
}
