/*
 * Adds nothing of its own; its behavior is FieldAccessor's.
 */
package live.effect;

import app.inject.FieldAccessor;

class BeautyPresenterProvider extends FieldAccessor {
}
