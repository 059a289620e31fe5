/*
 * Writes info log lines under one tag for grabbed and sent red packets, each with the packet id,
 * an amount, the source and extra log text.
 */
package app.live.redpacket.manager;

import java.util.List;

import app.live.util.LiveLogger;
import app.model.RedPacket;

/**
 * The red packets' sends and grabs in the log.
 */
public final class RedPacketLogger {
    private RedPacketLogger() {
    }

    public static void onAppendRedPacketSuccessEvent(List params, int source, RedPacket packet, String logParams) {
        // A grab logs the coins received (mDou).
        LiveLogger.logInfo("RedPacketLogger", "grab red packet", packet.mId, String.valueOf(packet.mDou),
                String.valueOf(source), logParams);
    }

    public static void onSendRedPacketSuccessEvent(List params, int source, RedPacket packet, String logParams) {
        // A send logs the packet's own coins (mCoins) instead.
        LiveLogger.logInfo("RedPacketLogger", "send red packet", packet.mId, String.valueOf(packet.mCoins),
                String.valueOf(source), logParams);
    }
}
