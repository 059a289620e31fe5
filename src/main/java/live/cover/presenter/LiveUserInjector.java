/*
 * Adds nothing of its own; all its behavior comes from FieldInjector.
 */
package live.cover.presenter;

import app.inject.FieldInjector;

class LiveUserInjector extends FieldInjector {
}
