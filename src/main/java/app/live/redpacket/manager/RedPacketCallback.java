package app.live.redpacket.manager;

import app.model.RedPacket;

/**
 * A red packet shown in the room: the manager keeps it and shows its tip.
 */
public class RedPacketCallback {
    private final LiveRedPacketPresenter fragment;

    public RedPacketCallback(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    public void onRedPacket(RedPacket packet) {
        fragment.updateSharedPacket(packet);
    }
}
