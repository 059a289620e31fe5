package app.search;

/** A page of search results: the filter it shows and whether it has a keyword. */
public interface SearchPage {
    SearchFilterData getPageType();

    boolean hasMajorKeyword();
}
