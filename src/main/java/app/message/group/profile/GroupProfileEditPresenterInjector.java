/*
 * Declares a package-private FieldInjector subclass that adds no members of its own.
 */
package app.message.group.profile;

import app.inject.FieldInjector;

class GroupProfileEditPresenterInjector extends FieldInjector {
}
