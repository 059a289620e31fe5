package app.acquaintance.page;

import app.inject.FieldAccessor;

/**
 * Offers the provider fields of AcquaintanceFragment.
 */
public class AcquaintanceFragmentAccessor extends FieldAccessor {
}
