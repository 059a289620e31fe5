/*
 * Adds nothing to FieldAccessor; all its behaviour comes from that superclass.
 */
package app.live.gift.backpack;

import app.inject.FieldAccessor;

class BackpackProvider extends FieldAccessor {
}
