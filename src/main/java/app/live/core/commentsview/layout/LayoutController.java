package app.live.core.commentsview.layout;

/** The layout of a chat area's list: its margins by priority and the listeners of its layout. */
public interface LayoutController {
    /** Told of the list's layout. */
    interface LayoutListener {
    }

    void setMargin(MarginType type, int priority, int value);

    void addLayoutListener(LayoutListener listener);
}
