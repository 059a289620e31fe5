/*
 * A FieldInjector subclass that adds nothing; all its behaviour comes from FieldInjector.
 */
package app.profile.menu;

import app.inject.FieldInjector;

public class ProfileMoreInjector extends FieldInjector {
}
