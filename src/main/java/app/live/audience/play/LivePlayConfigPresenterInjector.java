/*
 * Declares no members; all its behaviour comes from the FieldInjector it extends.
 */
package app.live.audience.play;

import app.inject.FieldInjector;

class LivePlayConfigPresenterInjector extends FieldInjector {
}
