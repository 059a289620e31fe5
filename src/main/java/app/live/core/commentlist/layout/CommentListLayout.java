package app.live.core.commentlist.layout;

/**
 * The layout of a comment list: the spaces around it (each asked for with a priority; the highest
 * priority's value holds) and the listeners of its items.
 */
public interface CommentListLayout {
    /** Told when items came into the list. */
    interface Listener {
        void onItemsAdded(int count);
    }

    void setParam(CommentListParam param, int priority, int value);

    void addCallback(Listener listener);

    void removeCallback(Listener listener);
}
