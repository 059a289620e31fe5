package com.kwai.chat.sdk.signal;

/**
 * Stand-in for the IM SDK's signal manager, the app's one long connection to the IM server (a
 * server that can't be had here). {@code v} is the manager; {@code b()} its link client.
 */
public class KwaiSignalManager {
    public static final KwaiSignalManager v = new KwaiSignalManager();

    private final KwaiSignalClient client = new KwaiSignalClient();

    public KwaiSignalClient b() {
        return client;
    }
}
