/*
 * An empty package-private subclass of FieldInjector, with no members of its own.
 */
package app.live.play;

import app.inject.FieldInjector;

class LivePlayPresenterInjector extends FieldInjector {
}
