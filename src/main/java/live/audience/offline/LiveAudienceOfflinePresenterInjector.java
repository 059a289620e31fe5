/*
 * A field injector subclass that adds nothing to FieldInjector.
 */
package live.audience.offline;

import app.inject.FieldInjector;

class LiveAudienceOfflinePresenterInjector extends FieldInjector {
}
