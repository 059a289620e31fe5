/*
 * A field injector for the feeds state presenter, adding nothing.
 */
package app.corona.feeds.state;

import app.inject.FieldInjector;

public class CoronaFeedsStatePresenterInjector extends FieldInjector {
}
