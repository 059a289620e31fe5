/*
 * Implements RedPacketService by passing findOpeningPacket straight to the presenter, where the
 * lookup rules live.
 */
package app.live.redpacket.manager;

import app.live.redpacket.manager.service.RedPacketService;
import app.model.RedPacket;

/**
 * The manager's red packet service.
 */
public class RedPacketServiceImpl implements RedPacketService {
    private final LiveRedPacketPresenter fragment;

    public RedPacketServiceImpl(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public RedPacket findOpeningPacket(String liveStreamId) {
        return fragment.findOpeningPacket(liveStreamId);
    }
}
