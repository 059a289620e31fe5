/*
 * Declares nothing itself; it is a FieldInjector as inherited.
 */
package live.cover.presenter2;

import app.inject.FieldInjector;

class LiveEntryShowCoverPresenterInjector extends FieldInjector {
}
