package app.event;

/**
 * Posted when a conversation panel opens over a page or closes again: a playing video pauses
 * while it is shown and plays on once it is gone.
 */
public class KwaiConversation {
    public final boolean shown;
    public final boolean visible;
    public final boolean pause;

    public KwaiConversation(boolean shown) {
        this.shown = this.visible = this.pause = shown;
    }
}
