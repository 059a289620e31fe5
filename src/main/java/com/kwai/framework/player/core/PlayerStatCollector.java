/*
 * Adds up play time over start and pause pairs on the uptime clock, while startTime keeps the
 * wall-clock time of the first start only.
 */
package com.kwai.framework.player.core;

import android.os.SystemClock;

/** Collects one player's play time, from its first start until finish. */
public class PlayerStatCollector {
    public long startTime;
    public long playedMs;
    public boolean finished;
    /**
     * -1 means not playing, so a repeated pause, or finish after a pause, adds nothing.
     */
    private long resumedAt = -1;

    public void onStart() {
        // Later starts keep the first time; for example, starting, pausing after 3 s, then
        // starting and pausing after 2 s gives playedMs 5000.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        resumedAt = SystemClock.uptimeMillis();
    }

    public void onPause() {
        if (resumedAt >= 0) {
            playedMs += SystemClock.uptimeMillis() - resumedAt;
            resumedAt = -1;
        }
    }

    public void finish() {
        onPause();
        finished = true;
    }
}
