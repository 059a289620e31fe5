package app.live.redpacket.manager.service;

/**
 * The red packets' context of a room that hands it in ("LIVE_RED_PACKET_CONTEXT"; none does here).
 */
public interface RedPacketContext {
}
