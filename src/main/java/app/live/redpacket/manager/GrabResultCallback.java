/*
 * Bridges a grab's outcome to the presenter: success passes the stream id and result on, with an
 * empty parameter list and source 0. Failure only logs it with the packet id and leaves the
 * presenter's state as it was.
 */
package app.live.redpacket.manager;

import java.util.Collections;

import app.live.redpacket.manager.response.RedPacketResult;
import app.live.util.LiveLogger;
import app.model.RedPacket;

/**
 * The answer of a grab: the manager keeps the packet grabbed.
 */
public class GrabResultCallback {
    private final LiveRedPacketPresenter fragment;
    public final RedPacket packet;

    public GrabResultCallback(LiveRedPacketPresenter fragment, RedPacket packet) {
        this.fragment = fragment;
        this.packet = packet;
    }

    public void onGrabbed(String liveStreamId, RedPacketResult result) throws Exception {
        fragment.onGrabRedPacketSuccess(liveStreamId, Collections.emptyList(), 0, result);
    }

    public void onError(Throwable error) {
        LiveLogger.logError("LiveRedPacketFragment", "grab red packet failed", error, packet.mId);
    }
}
