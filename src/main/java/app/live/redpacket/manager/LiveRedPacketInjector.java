/*
 * Empty package-private FieldInjector subtype that the presenter hands out for injection.
 */
package app.live.redpacket.manager;

import app.inject.FieldInjector;

class LiveRedPacketInjector extends FieldInjector {
}
