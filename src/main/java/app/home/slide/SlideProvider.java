package app.home.slide;

import app.inject.FieldAccessor;

/**
 * Offers the provider fields of SlideHomeTabHostFragment.
 */
public class SlideProvider extends FieldAccessor {
}
