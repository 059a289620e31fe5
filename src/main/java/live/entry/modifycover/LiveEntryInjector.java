/*
 * Adds nothing to FieldInjector, so all its behavior comes from that base class.
 */
package live.entry.modifycover;

import app.inject.FieldInjector;

class LiveEntryInjector extends FieldInjector {
}
