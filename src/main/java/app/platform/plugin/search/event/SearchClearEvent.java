package app.platform.plugin.search.event;

/** The page's keyword was cleared (its header's clear button). */
public class SearchClearEvent {
    public final Object page;

    public SearchClearEvent(Object page) {
        this.page = page;
    }
}
