package app.live.player;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The live player's statistics: its records, and a timer that reads the stream's QoS every second
 * while it plays and hands it to the listener.
 */
public class StatsManager {
    public final LivePlayer player;
    public final LivePlayOptions.SessionParams sessionParams;
    public final PlayStatsRecord statsRecord = new PlayStatsRecord();
    public final StatsRequest statsRequest = new StatsRequest();
    public final PlaySession playSession = new PlaySession();
    public final DataSizeRecorder dataSizeRecorder = new DataSizeRecorder();
    public final QosTimer qosTimer = new QosTimer();
    public final QosStats qosStats = new QosStats();
    public final QLivePlayConfig playConfig;
    public final LiveStreamFeedWrapper feedWrapper;
    public Callback statsListener;
    public boolean configUpdated;
    public int startCount;

    public StatsManager(LivePlayer player, LivePlayOptions.SessionParams sessionParams) {
        this.player = player;
        this.sessionParams = sessionParams;
        this.playConfig = player.playConfig;
        this.feedWrapper = player.feedWrapper;
    }

    public boolean isFirstPlay() {
        return startCount <= 1;
    }

    public void reset() {
        configUpdated = false;
        startCount = 0;
        statsRecord.resetForReuse();
        dataSizeRecorder.totalKb = 0;
    }

    /** Told of the stream's QoS. */
    public interface Callback {
        void onStreamQos(j.e0.z.e.f info);
    }

    /** The QoS log's state: whether the app was in the foreground (1) or background (3). */
    public static class QosStats {
        public int backgroundState = 1;
    }

    /** The play session: in the slide list or not, and the CDN server it plays from. */
    public static class PlaySession {
        public boolean slidePlay;
        public com.google.common.base.Supplier<String> serverIpSupplier;
    }

    /** The data read so far, in KB. */
    public static class DataSizeRecorder {
        public long totalKb;

        public void record(long kb) {
            totalKb = kb;
        }
    }

    /** Reads the stream's QoS every second while it runs. */
    public class QosTimer {
        public Disposable disposable;

        public void start() {
            stop();
            startCount++;
            disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (statsListener != null) {
                            statsListener.onStreamQos(player.getStreamQosInfo());
                        }
                    }, error -> { });
        }

        public void stop() {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }
}
