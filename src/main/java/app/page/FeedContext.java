package app.page;

/**
 * A feed page as its presenters reach it: they can ask it to load again.
 */
public interface FeedContext {
    void refresh();
}
