package com.kwai.chat.sdk.signal;

import app.ext.link.signal.packet.LinkPacket;

/**
 * Stand-in for the IM SDK's link client: whether the link to the IM server is up ({@code f}; no
 * IM server can be had here, so it is down until the connection's caller sets it, with the
 * account {@code userId} it is up for) and the heartbeats sent on it, as the server would count
 * them. While it is up, a packet sent on it is answered by the server stand-in behind it (the
 * mini games' server, api.server.MiniGameServer); while it is down nothing is answered.
 */
public class KwaiSignalClient {
    public volatile boolean f;
    public volatile int heartbeatsSent;
    public volatile long lastHeartbeatTime;
    public volatile String userId;
    private long seqNo;

    /** Keeps the link alive: a heartbeat goes out only while the link is up. */
    public synchronized boolean sendHeartbeat() {
        if (!f) {
            return false;
        }
        heartbeatsSent++;
        lastHeartbeatTime = System.currentTimeMillis();
        return true;
    }

    /** The server's answer to the packet, or null when the link is down. */
    public LinkPacket sendSync(LinkPacket packet, int timeout, int apiTimeout, boolean retry) {
        if (!f) {
            return null;
        }
        LinkPacket answer = api.server.MiniGameServer.answer(packet);
        synchronized (this) {
            answer.seqNo = ++seqNo;
        }
        return answer;
    }

    public void sendAsync(LinkPacket packet, int retries, int timeout, Object callback, boolean retry) {
        sendSync(packet, timeout, timeout, retry);
    }
}
