/*
 * A field injector that declares nothing beyond its base class.
 */
package app.game.info.ui;

import app.inject.FieldInjector;

public class GameDetailPopupPresenterInjector extends FieldInjector {
}
