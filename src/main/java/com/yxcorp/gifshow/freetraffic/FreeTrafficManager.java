package com.yxcorp.gifshow.freetraffic;

/** Whether the user's mobile traffic is free (a free-traffic card is activated). */
public class FreeTrafficManager {
    public static class Holder {
        public static final FreeTrafficManager INSTANCE = new FreeTrafficManager();
    }

    public volatile boolean activated;

    public boolean isActivated() {
        return activated;
    }
}
