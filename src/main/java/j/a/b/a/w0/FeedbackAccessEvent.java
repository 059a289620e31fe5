package j.a.b.a.w0;

/** The result page's feedback entry shows (with its tips, animated) or hides. */
public class FeedbackAccessEvent {
    public final boolean show;
    public final boolean animate;

    public FeedbackAccessEvent(boolean show, boolean animate) {
        this.show = show;
        this.animate = animate;
    }
}
