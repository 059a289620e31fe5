/*
 * An empty field injector that the presenter returns for its "injector" tag.
 */
package app.live.merchant.audience.auction;

import app.inject.FieldInjector;

class LiveAudienceAuctionBubblePresenterInjector extends FieldInjector {
}
