/*
 * Adds nothing to FieldInjector; all its behaviour comes from that superclass.
 */
package app.live.gift.privilege;

import app.inject.FieldInjector;

class PrivilegeInjector extends FieldInjector {
}
