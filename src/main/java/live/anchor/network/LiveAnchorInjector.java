/*
 * An empty FieldInjector subclass; it declares no members of its own.
 */
package live.anchor.network;

import app.inject.FieldInjector;

class LiveAnchorInjector extends FieldInjector {
}
