package app.main.plugin.search;

import app.search.SearchContext;

/** A search page's child told when the page binds it again and of the page's events. */
public interface SearchPageListener {
    void onBindEvent(SearchContext context);

    void onPageEvent(SearchContext context);
}
