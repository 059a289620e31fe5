package app.detail.slideplay;

/**
 * Whether the app runs in its simple mode (plain pages without the slide-play features). Off unless
 * the user turned it on.
 */
public class SlideModeSwitch {
    public static boolean sSimpleMode;

    public static boolean isSimpleMode() {
        return sSimpleMode;
    }
}
