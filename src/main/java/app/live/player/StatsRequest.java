/*
 * Holds the page and session context of a live stream's quality statistics and sends it as one
 * custom event. The two prepare methods build the parameter strings from the current fields, and
 * report sends the strings last built together with the timestamp.
 */
package app.live.player;

import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/**
 * The stream quality statistics the audience reports of a live stream.
 */
public class StatsRequest {
    public String sessionId;
    public int playCount;
    public int pageType;
    public int originalPageType;
    public int pageSource;
    public int slideIndex;
    public int adminAuthorDutyType;
    public int coverType;
    public String useSource;
    public SearchParams searchParams;
    public boolean slidePlay;
    public ClientEvent.UrlPackage urlPackage;
    public ClientEvent.UrlPackage referUrlPackage;
    public boolean stopped;
    public boolean finished;
    public int streamType;
    public String liveStreamId;
    public long timestamp;
    public String commonParams;
    public String extraParams;

    public void finish() {
        // Only marks the request as finished. It does not report, so report still has to be
        // called.
        finished = true;
    }

    public void prepareCommon() {
        commonParams = "liveStreamId=" + liveStreamId + "&sessionId=" + sessionId + "&pageType=" + pageType;
    }

    public void prepareExtra() {
        // With streamType 2, playCount 1 and slideIndex 0 this gives
        // "streamType=2&playCount=1&slideIndex=0".
        extraParams = "streamType=" + streamType + "&playCount=" + playCount + "&slideIndex=" + slideIndex;
    }

    public void report() {
        // Strings not prepared yet are sent as null.
        ClientLogger.logCustomEvent("live_stream_stats", commonParams, extraParams, timestamp);
    }
}
