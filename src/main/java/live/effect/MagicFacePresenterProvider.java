/*
 * Adds nothing to FieldAccessor, so all its behavior comes from that base class.
 */
package live.effect;

import app.inject.FieldAccessor;

class MagicFacePresenterProvider extends FieldAccessor {
}
