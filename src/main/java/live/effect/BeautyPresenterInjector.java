/*
 * Declares no members; it works only as the FieldInjector it extends.
 */
package live.effect;

import app.inject.FieldInjector;

class BeautyPresenterInjector extends FieldInjector {
}
