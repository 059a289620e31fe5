/*
 * Adds nothing to FieldAccessor; all its behaviour comes from that superclass.
 */
package app.live.gift.privilege;

import app.inject.FieldAccessor;

class PrivilegeProvider extends FieldAccessor {
}
