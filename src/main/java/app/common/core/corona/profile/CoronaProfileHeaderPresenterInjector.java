/*
 * Field injector for the profile header presenter, adding nothing of its own.
 */
package app.common.core.corona.profile;

import app.inject.FieldInjector;

public class CoronaProfileHeaderPresenterInjector extends FieldInjector {
}
