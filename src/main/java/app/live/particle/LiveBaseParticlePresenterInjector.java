/*
 * An empty package-private subclass of FieldInjector, with no members of its own.
 */
package app.live.particle;

import app.inject.FieldInjector;

class LiveBaseParticlePresenterInjector extends FieldInjector {
}
