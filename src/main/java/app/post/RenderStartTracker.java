package app.post;

import android.os.SystemClock;

/**
 * Counts the videos that started rendering, and when the last one did.
 */
public final class RenderStartTracker {
    private static final RenderStartTracker INSTANCE = new RenderStartTracker();

    public int renderCount;
    public long lastRenderStart;

    public static RenderStartTracker getInstance() {
        return INSTANCE;
    }

    public void onRenderStart() {
        renderCount++;
        lastRenderStart = SystemClock.elapsedRealtime();
    }
}
