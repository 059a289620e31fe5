package app.search;

/** A search page's child that is handed the page's search context while it is shown. */
public interface SearchContextAware {
    default void attachSearchContext(SearchContext context) {
        setSearchContext(context);
    }

    default void detachSearchContext(SearchContext context) {
    }

    void setSearchContext(SearchContext context);
}
