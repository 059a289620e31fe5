/*
 * Stand-in for the video cache SDK's traffic listener center (the SDK can't be had here): keeps
 * the listeners the app adds for the players' network traffic.
 */
package com.kwai.video.hodor.strategy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerTrafficListenerCenter {
    private static final PlayerTrafficListenerCenter INSTANCE = new PlayerTrafficListenerCenter();

    /** Told of a change of the players' traffic: its state, two values and a message. */
    public interface Listener {
        void onTrafficChanged(int state, int value1, int value2, String message);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static PlayerTrafficListenerCenter instance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
