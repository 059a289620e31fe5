/*
 * The field injector that PromotionPanelPresenter returns for its "injector" tag; it declares no
 * members.
 */
package app.live.gzone.banner;

import app.inject.FieldInjector;

class PromotionPanelPresenterInjector extends FieldInjector {
}
