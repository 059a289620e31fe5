/*
 * Adds nothing to FieldInjector, so all its behavior comes from that base class.
 */
package live.effect;

import app.inject.FieldInjector;

class MagicFacePresenterInjector extends FieldInjector {
}
