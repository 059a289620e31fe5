package com.kwai.chat.sdk.signal;

/**
 * Stand-in for the IM SDK's link client: whether the link to the IM server is up ({@code f}; no
 * IM server can be had here, so it is down until the connection's caller sets it) and the
 * heartbeats sent on it, as the server would count them.
 */
public class KwaiSignalClient {
    public volatile boolean f;
    public volatile int heartbeatsSent;
    public volatile long lastHeartbeatTime;

    /** Keeps the link alive: a heartbeat goes out only while the link is up. */
    public synchronized boolean sendHeartbeat() {
        if (!f) {
            return false;
        }
        heartbeatsSent++;
        lastHeartbeatTime = System.currentTimeMillis();
        return true;
    }
}
