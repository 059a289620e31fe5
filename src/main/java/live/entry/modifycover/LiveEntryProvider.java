/*
 * Adds nothing to FieldAccessor, so all its behavior comes from that base class.
 */
package live.entry.modifycover;

import app.inject.FieldAccessor;

class LiveEntryProvider extends FieldAccessor {
}
