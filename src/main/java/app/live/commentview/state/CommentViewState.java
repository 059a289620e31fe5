package app.live.commentview.state;

/**
 * The state of a comment list's view: its properties by priority (the highest priority's value
 * holds), its listeners, and a reset that empties it.
 */
public interface CommentViewState {
    /** Told of the list's scrolling. */
    interface ScrollListener {
    }

    /** Told of the list's items. */
    interface ItemListener {
    }

    void setProperty(CommentViewProperty property, int priority, int value);

    void addScrollListener(ScrollListener listener);

    void addItemListener(ItemListener listener);

    void reset();
}
