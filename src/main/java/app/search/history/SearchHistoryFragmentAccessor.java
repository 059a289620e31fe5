package app.search.history;

import app.inject.FieldAccessor;

/** Offers the history page (its provider field) to its presenters. */
public class SearchHistoryFragmentAccessor extends FieldAccessor {
}
