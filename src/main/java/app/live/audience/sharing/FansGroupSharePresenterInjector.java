/*
 * Adds no members; its behaviour is entirely that of FieldInjector.
 */
package app.live.audience.sharing;

import app.inject.FieldInjector;

class FansGroupSharePresenterInjector extends FieldInjector {
}
