/*
 * A public, empty subclass of FieldAccessor that declares no members.
 */
package app.live.particle;

import app.inject.FieldAccessor;

public class LiveBaseParticlePresenterProvider extends FieldAccessor {
}
