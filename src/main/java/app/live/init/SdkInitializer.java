package app.live.init;

import app.live.manager.LiveSdkManager;

/** Sets the live push SDK up once. */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init() {
        LiveSdkManager.getInstance().initialized = true;
    }
}
