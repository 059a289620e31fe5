package app.live.redpacket.manager.service;

import app.model.RedPacket;

/**
 * The room's normal red packets ("LIVE_NORMAL_RED_PACKET_SERVICE").
 */
public interface RedPacketService {
    /** The viewer's newest packet of the stream that opens more than a minute from now, or null. */
    RedPacket findOpeningPacket(String liveStreamId);
}
