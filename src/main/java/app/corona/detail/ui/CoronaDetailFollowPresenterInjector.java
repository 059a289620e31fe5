/*
 * A field injector for the follow presenter, adding nothing to FieldInjector.
 */
package app.corona.detail.ui;

import app.inject.FieldInjector;

public class CoronaDetailFollowPresenterInjector extends FieldInjector {
}
