package app.main.core;

import android.os.ConditionVariable;
import android.view.View;

/**
 * The slide home's view inflated ahead in the background: whether it is still coming (pending),
 * how long the page may wait for it (delayMs, or fallbackDelayMs), and the view once it is there.
 */
public class PreloadState {
    public volatile boolean pending;
    public boolean useDelay;
    public boolean useFallback;
    public int sdkLevel = android.os.Build.VERSION.SDK_INT;
    public Long delayMs = 0L;
    public Long fallbackDelayMs = 0L;
    public final ConditionVariable blocker = new ConditionVariable();
    public volatile View preloadedView;
}
