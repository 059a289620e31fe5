/*
 * A field accessor subclass that adds nothing to FieldAccessor.
 */
package live.audience.offline;

import app.inject.FieldAccessor;

class LiveAudienceOfflinePresenterProvider extends FieldAccessor {
}
