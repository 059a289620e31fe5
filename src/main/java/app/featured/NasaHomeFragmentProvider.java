package app.featured;

import app.inject.FieldAccessor;

/**
 * Offers the provider fields of NasaHomeFragment.
 */
public class NasaHomeFragmentProvider extends FieldAccessor {
}
