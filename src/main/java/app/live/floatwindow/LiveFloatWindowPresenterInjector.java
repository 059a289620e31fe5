/*
 * Adds nothing to FieldInjector; all its behaviour comes from that superclass.
 */
package app.live.floatwindow;

import app.inject.FieldInjector;

class LiveFloatWindowPresenterInjector extends FieldInjector {
}
