/*
 * An empty FieldInjector subclass that declares no members of its own.
 */
package corona.detail.player;

import app.inject.FieldInjector;

public class CoronaDetailPlayerPresenterInjector extends FieldInjector {
}
