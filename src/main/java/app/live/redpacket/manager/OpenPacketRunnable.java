package app.live.redpacket.manager;

import app.model.RedPacket;
import app.model.response.PacketOpenEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * The grabbed packet opens: the coins got are told, then that it opened.
 */
public class OpenPacketRunnable implements Runnable {
    private final LiveRedPacketPresenter fragment;
    private final RedPacket packet;

    public OpenPacketRunnable(LiveRedPacketPresenter fragment, RedPacket packet) {
        this.fragment = fragment;
        this.packet = packet;
    }

    @Override
    public void run() {
        fragment.showGrabSuccessToast(packet);
        EventBus.getDefault().post(new PacketOpenEvent(packet.mId));
    }
}
