package platform.prettify;

/**
 * What the prettify bubbles left for the panel: a jump to its second tab asked for, a guide chosen,
 * a bubble animating.
 */
public final class PrettifyBubbleState {
    public static boolean needJumpToSecondWidget;
    public static boolean guideSelected;
    public static boolean bubbleAnimating;

    private PrettifyBubbleState() {
    }

    public static void setNeedJumpToSecondWidget(boolean need) {
        needJumpToSecondWidget = need;
    }

    public static void setGuideSelected(boolean selected) {
        guideSelected = selected;
    }

    public static boolean isBubbleAnimating() {
        return bubbleAnimating;
    }
}
