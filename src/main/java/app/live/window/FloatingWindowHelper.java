package app.live.window;

import app.live.core.client.base.context.LiveContext;

/**
 * The floating window that keeps a live stream playing over other pages.
 */
public final class FloatingWindowHelper {
    private FloatingWindowHelper() {
    }

    /** The room's player will go on in the floating window when the room closes. */
    public static boolean willUseFloatingWindow(LiveContext liveContext) {
        return liveContext != null && liveContext.floatingWindowRequested;
    }
}
