/*
 * Declares a package-private FieldInjector subclass that adds no members of its own.
 */
package app.message.profile.ui;

import app.inject.FieldInjector;

class FollowBarPresenterInjector extends FieldInjector {
}
