package app.event;

/**
 * Posted when the app's activity stack changes, with the stack's description.
 */
public class StackListEvent {
    public final Object data;

    public StackListEvent(Object data) {
        this.data = data;
    }
}
