/*
 * Field accessor for the profile header presenter, adding nothing of its own.
 */
package app.common.core.corona.profile;

import app.inject.FieldAccessor;

public class CoronaProfileHeaderPresenterProvider extends FieldAccessor {
}
