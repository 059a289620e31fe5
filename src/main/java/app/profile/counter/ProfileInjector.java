/*
 * A FieldInjector subclass that adds nothing; all its behaviour comes from FieldInjector.
 */
package app.profile.counter;

import app.inject.FieldInjector;

public class ProfileInjector extends FieldInjector {
}
