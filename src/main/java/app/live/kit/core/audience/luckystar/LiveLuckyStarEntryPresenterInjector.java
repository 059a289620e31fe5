/*
 * The field injector that LiveLuckyStarEntryPresenter returns for its "injector" tag; it declares
 * no members.
 */
package app.live.kit.core.audience.luckystar;

import app.inject.FieldInjector;

class LiveLuckyStarEntryPresenterInjector extends FieldInjector {
}
