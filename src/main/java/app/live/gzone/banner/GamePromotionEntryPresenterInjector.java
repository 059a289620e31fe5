/*
 * An empty FieldInjector subclass that adds no members of its own.
 */
package app.live.gzone.banner;

import app.inject.FieldInjector;

class GamePromotionEntryPresenterInjector extends FieldInjector {
}
