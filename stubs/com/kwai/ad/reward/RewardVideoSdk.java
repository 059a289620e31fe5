package com.kwai.ad.reward;

/**
 * Stand-in for the reward-video ad SDK (an ad service that can't be had here): no ad video plays,
 * so a shown ad closes at once unwatched, with no reward, unless a test's own call
 * ({@link #setRewardForTest}) made it a watched one of that creative.
 */
public final class RewardVideoSdk {
    private static volatile long rewardCreativeId;

    /** Told when the ad shows and when it closes. */
    public interface Listener {
        void onShow(long creativeId);

        void onClose(boolean finished, long creativeId, long startTime, long endTime);
    }

    private RewardVideoSdk() {
    }

    /** For tests: the next ads are watched to the end (creative id; 0 for none). */
    public static void setRewardForTest(long creativeId) {
        rewardCreativeId = creativeId;
    }

    public static void show(android.content.Context context, int pageId, int subPageId, String extraInfo, Listener listener) {
        long creativeId = rewardCreativeId;
        long now = System.currentTimeMillis();
        listener.onShow(creativeId);
        listener.onClose(creativeId != 0, creativeId, now, now);
    }
}
