package app.feed.exposure;

import app.inject.FieldAccessor;

/**
 * Offers the home page's provider fields to its presenters.
 */
public class HomeTabHostProviders extends FieldAccessor {
}
