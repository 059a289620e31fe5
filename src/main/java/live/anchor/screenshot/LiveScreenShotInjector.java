/*
 * An empty FieldInjector subclass; it declares no members of its own.
 */
package live.anchor.screenshot;

import app.inject.FieldInjector;

class LiveScreenShotInjector extends FieldInjector {
}
