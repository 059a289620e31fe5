/*
 * A FieldInjector subclass that adds nothing of its own.
 */
package app.profile.business;

import app.inject.FieldInjector;

public class BaseBusinessPresenterInjector extends FieldInjector {
}
