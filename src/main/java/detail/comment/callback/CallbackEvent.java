package detail.comment.callback;

/**
 * Asks a page for a callback: the receiver that can answer sets it.
 */
public class CallbackEvent {
    public Object callback;
}
