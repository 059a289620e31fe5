package app.search;

import app.inject.FieldAccessor;

/** Offers the search page's Provider fields (its search context) to its presenters. */
public class SearchFragmentProvider extends FieldAccessor {
}
