/*
 * A FieldInjector subclass that adds nothing; all its behaviour comes from FieldInjector.
 */
package app.profile.menu2;

import app.inject.FieldInjector;

public class FavoriteTogglePresenterInjector extends FieldInjector {
}
