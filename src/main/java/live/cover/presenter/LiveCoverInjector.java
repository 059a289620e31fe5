/*
 * Declares no members; it works only as the FieldInjector it extends.
 */
package live.cover.presenter;

import app.inject.FieldInjector;

class LiveCoverInjector extends FieldInjector {
}
