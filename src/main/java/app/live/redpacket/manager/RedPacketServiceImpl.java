package app.live.redpacket.manager;

import app.live.redpacket.manager.service.RedPacketService;
import app.model.RedPacket;

/**
 * The manager's red packet service.
 */
public class RedPacketServiceImpl implements RedPacketService {
    private final LiveRedPacketFragment fragment;

    public RedPacketServiceImpl(LiveRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RedPacket findOpeningPacket(String liveStreamId) {
        return fragment.findOpeningPacket(liveStreamId);
    }
}
