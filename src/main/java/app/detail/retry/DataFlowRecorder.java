package app.detail.retry;

import android.os.SystemClock;

/**
 * Keeps a page's play retries over mobile data: how often the user retried, and when playing
 * was last allowed.
 */
public class DataFlowRecorder {
    public int retryCount;
    public int allowCount;
    public long lastAllowedAt;
    public int blockCount;

    public void onRetryClicked() {
        retryCount++;
    }

    public void onAllowed() {
        allowCount++;
        lastAllowedAt = SystemClock.elapsedRealtime();
    }

    public void onBlocked() {
        blockCount++;
    }

    public void reset() {
        retryCount = 0;
        allowCount = 0;
        blockCount = 0;
        lastAllowedAt = 0;
    }
}
