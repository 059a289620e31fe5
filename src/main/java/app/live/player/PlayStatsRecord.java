/*
 * Adds retry, restart and CDN counters to the play stats, and turns them into two parameter
 * strings that report sends with the played duration. prepareCommon and prepareExtra must run
 * before report, because report sends whatever strings they built last.
 */
package app.live.player;

import app.live.audience.core.model.StreamTypes;
import app.log.ClientLogger;

/**
 * The audience's play statistics of a live stream, reported once a period.
 */
public class PlayStatsRecord extends LiveStatsRecord {
    public long startTime;
    public boolean finished;
    public int retryCount;
    public int cdnSwitchReason;
    public String kflvPlayingUrl;
    public long bufferEmptyCount;
    public float bufferEmptyDuration;
    public long accumulatedDuration;
    public int horseRaceType;
    public StreamTypes streamType;
    public String liveStreamId;
    public long reportTime;
    public int restartCount;
    public String commonParams;
    public String extraParams;

    /**
     * Clears only the counters and the finished flag. playedDuration, the stream id and the
     * prepared strings stay as they were.
     */
    public void resetForReuse() {
        retryCount = 0;
        cdnSwitchReason = 0;
        restartCount = 0;
        finished = false;
        accumulatedDuration = 0;
    }

    public void onFirstStart() {
        restartCount = 0;
    }

    public void onRestart() {
        restartCount++;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public void prepareCommon() {
        // With liveStreamId "abc", sessionId "s1" and pageType 3 this gives
        // "liveStreamId=abc&sessionId=s1&pageType=3". Null fields appear as the text "null".
        commonParams = "liveStreamId=" + liveStreamId + "&sessionId=" + sessionId + "&pageType=" + pageType;
    }

    public void prepareExtra() {
        extraParams = "streamType=" + streamType + "&retry=" + retryCount + "&horseRace=" + horseRaceType;
    }

    public void report(String url, String serverIp) {
        // A null commonParams or extraParams is passed as is if the matching prepare call never
        // ran.
        ClientLogger.logCustomEvent("live_play_stats", url, serverIp, commonParams, extraParams, playedDuration);
    }
}
