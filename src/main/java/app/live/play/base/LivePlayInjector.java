/*
 * An empty package-private subclass of FieldInjector, declaring no members.
 */
package app.live.play.base;

import app.inject.FieldInjector;

class LivePlayInjector extends FieldInjector {
}
