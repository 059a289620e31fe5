/*
 * A FieldInjector subclass that adds nothing of its own.
 */
package app.gamezone.hometab;

import app.inject.FieldInjector;

public class GameHomeTabPresenterInjector extends FieldInjector {
}
