/*
 * An empty FieldAccessor subclass that adds no members of its own.
 */
package app.live.redpacket.manager;

import app.inject.FieldAccessor;

public class LiveRedPacketProvider extends FieldAccessor {
}
