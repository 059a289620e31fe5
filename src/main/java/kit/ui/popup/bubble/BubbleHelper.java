package kit.ui.popup.bubble;

/** Shows bubbles. */
public class BubbleHelper {
    /** Builds the bubble, shows it and hands it back (to be dismissed later). */
    public static Bubble show(Bubble.Builder builder) {
        Bubble bubble = builder.build();
        bubble.show();
        return bubble;
    }
}
