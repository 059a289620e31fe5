package app.live.floatwindow;

import app.live.core.client.base.context.LiveContext;
import app.singleton.SingletonRegistry;

/**
 * Takes the room's stream into the app's floating window: the room is marked as handing its
 * player on, and the window shows that player.
 */
public class LiveFloatWindowController {
    public interface FloatWindowService {
        /** source: where the window was asked for (2: the room's "more" panel). */
        void showFloatingWindow(int source);
    }

    /** The room's service: the window plays the room's player. */
    public static FloatWindowService of(LiveContext liveContext) {
        return source -> {
            liveContext.floatingWindowRequested = true;
            SingletonRegistry.get(FloatingWindowManager.class).show(liveContext.livePlayer);
        };
    }
}
