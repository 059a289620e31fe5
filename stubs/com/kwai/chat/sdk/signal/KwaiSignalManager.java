package com.kwai.chat.sdk.signal;

import app.ext.link.signal.packet.LinkState;

/**
 * Stand-in for the IM SDK's signal manager, the app's one long connection to the IM server (a
 * server that can't be had here). {@code v} (also {@code instance}) is the manager; {@code b()}
 * (also {@code getClient()}) its link client; the link's state and the account it is signed in
 * with follow the client's.
 */
public class KwaiSignalManager {
    public static final KwaiSignalManager v = new KwaiSignalManager();
    public static final KwaiSignalManager instance = v;

    private final KwaiSignalClient client = new KwaiSignalClient();

    public KwaiSignalClient b() {
        return client;
    }

    public KwaiSignalClient getClient() {
        return client;
    }

    public boolean isConnected() {
        return client.f;
    }

    public Object getLinkState() {
        return new LinkState(client.f ? 26 : 0);
    }

    /** The account the link is signed in with: the one the client was brought up for. */
    public AccountInfo getAccountInfo() {
        AccountInfo info = new AccountInfo();
        info.userId = client.userId;
        return info;
    }

    /** The link's account. */
    public static class AccountInfo {
        public String userId;
    }
}
