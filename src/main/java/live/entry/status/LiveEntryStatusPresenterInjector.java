/*
 * Extends FieldInjector without adding members, keeping all of its inherited behaviour unchanged.
 */
package live.entry.status;

import app.inject.FieldInjector;

class LiveEntryStatusPresenterInjector extends FieldInjector {
}
