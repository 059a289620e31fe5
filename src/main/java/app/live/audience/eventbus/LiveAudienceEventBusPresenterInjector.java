/*
 * Declares no members, so it behaves exactly as FieldInjector.
 */
package app.live.audience.eventbus;

import app.inject.FieldInjector;

class LiveAudienceEventBusPresenterInjector extends FieldInjector {
}
