package app.live.redpacket.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.RedPacket;
import live.core.LiveBasicContext;

/**
 * The room's normal red packets: one entry a packet, and the viewer's packet that opens more than
 * a minute from now.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRedPacketPresenterTest {
    private static RedPacket packet(String id, long openInMs) {
        RedPacket packet = new RedPacket();
        packet.mId = id;
        packet.mOpenTime = RedPacketPageHelper.getServerTime() + openInMs;
        return packet;
    }

    @Test
    public void aPacketIsKeptOnceAndFoundOnlyWhenItOpensMoreThanAMinuteFromNow() {
        LiveRedPacketPresenter manager = new LiveRedPacketPresenter();
        manager.basicContext = new LiveBasicContext();
        manager.basicContext.liveStreamId = "7001";
        RedPacket first = packet("rp1", 120_000);
        manager.addPacket(first);
        RedPacket again = packet("rp1", 30_000);
        again.mSnatched = true;
        again.mDou = 4;
        manager.addPacket(again);
        assertEquals(1, manager.openingPackets.size());
        // the same packet is updated in place
        assertSame(first, manager.openingPackets.get(0));
        assertEquals(4, first.mDou);
        // it now opens in 30 s: not far enough ahead
        assertNull(manager.findOpeningPacket("7001"));
        manager.addPacket(packet("rp2", 120_000));
        assertEquals("rp2", manager.findOpeningPacket("7001").mId);
        assertNull(manager.findOpeningPacket("7002"));
    }
}
