/*
 * Accumulates how long a live stream was played and keeps the context the play is reported with:
 * where it was opened from, the session, and the quality and play count last given with QoS.
 * startStat and stopStat bracket each stretch of play, and fillQosInfo refreshes the quality
 * fields.
 */
package app.live.player;

import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The live stream's play statistics: where it was watched from, how long, and its QoS.
 */
public class LiveStatsRecord {
    public String sessionId;
    public int entranceType;
    public int pageType;
    public int pageSource;
    public String useSource;
    public int slideIndex;
    public int adminAuthorDutyType;
    public int coverType;
    public boolean slidePlay;
    public SearchParams searchParams;
    public ClientEvent.UrlPackage urlPackage;
    public ClientEvent.UrlPackage referUrlPackage;
    public String kwaiSign;
    public String xksCache;
    public List<Object> pendingEvents = new ArrayList<>();
    public long statStartTime;
    public long playedDuration;
    public String qualityType;
    public long totalDataSizeKb;
    public int playCount;

    public void startStat() {
        // A second start before a stop overwrites the earlier start time, so that stretch is
        // dropped from playedDuration.
        statStartTime = System.currentTimeMillis();
    }

    public void stopStat() {
        // A zero start time means no stretch is open, so a second stop adds nothing. Started at
        // 1000 ms and stopped at 4000 ms adds 3000 ms, then the start time resets to 0.
        if (statStartTime > 0) {
            playedDuration += System.currentTimeMillis() - statStartTime;
            statStartTime = 0;
        }
    }

    public void fillQosInfo(j.e0.z.e.f info, String qualityType, int playCount, boolean realtime) {
        this.qualityType = qualityType;
        this.playCount = playCount;
        if (info != null) {
            // Integer division truncates, so 1500 gives 1 and anything under 1024 gives 0. A null
            // info keeps the previous total.
            totalDataSizeKb = info.a / 1024L;
        }
    }
}
