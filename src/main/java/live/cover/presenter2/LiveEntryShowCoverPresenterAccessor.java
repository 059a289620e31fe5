/*
 * Adds no members; everything it does comes from FieldAccessor.
 */
package live.cover.presenter2;

import app.inject.FieldAccessor;

class LiveEntryShowCoverPresenterAccessor extends FieldAccessor {
}
