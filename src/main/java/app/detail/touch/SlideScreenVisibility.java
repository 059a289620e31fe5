package app.detail.touch;

/** The slide page's screen (caption, actions, lyrics) was cleared away, or came back, and why. */
public class SlideScreenVisibility {
    public final boolean hidden;
    public final DetailSlideChangeEvent.ScreenChangeReason reason;

    public SlideScreenVisibility(boolean hidden, DetailSlideChangeEvent.ScreenChangeReason reason) {
        this.hidden = hidden;
        this.reason = reason;
    }
}
