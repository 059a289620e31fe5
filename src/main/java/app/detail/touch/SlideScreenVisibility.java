package app.detail.touch;

/** The slide page's screen (caption, actions, lyrics) was cleared away, or came back, and why. */
public class SlideScreenVisibility extends SlideScreenVisibilityEvent {
    public SlideScreenVisibility(boolean hidden, DetailSlideChangeEvent.ScreenChangeReason reason) {
        super(hidden, reason);
    }
}
