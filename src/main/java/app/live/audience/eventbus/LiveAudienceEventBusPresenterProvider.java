/*
 * Declares no members, so it behaves exactly as FieldAccessor.
 */
package app.live.audience.eventbus;

import app.inject.FieldAccessor;

class LiveAudienceEventBusPresenterProvider extends FieldAccessor {
}
