/*
 * Adds nothing to FieldInjector; all its behaviour comes from that superclass.
 */
package app.live.gift.backpack;

import app.inject.FieldInjector;

class BackpackInjector extends FieldInjector {
}
