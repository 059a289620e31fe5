package app.search.result;

import app.inject.FieldAccessor;

/** Offers the result page's Provider fields (its feed provider and load-more offset). */
public class SearchResultObjectProvider extends FieldAccessor {
}
