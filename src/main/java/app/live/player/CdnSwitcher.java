package app.live.player;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

import app.core.base.network.host.HostUtils;
import app.core.gifshow.model.PlayUrl;
import app.core.utility.SwitchableList;
import app.live.basic.model.play.LiveAdaptiveManifest;

/**
 * The CDNs a live stream can be played from (its URLs, or its adaptive manifests) and the one in
 * use; the player moves to the next one when the stream stalls too long.
 */
public class CdnSwitcher {
    public final LivePlayer player;
    public final SwitchConfig switchConfig;
    public final QLivePlayConfig playConfig;
    public final LiveStatsRecord statsRecord;
    public SwitchableList<LiveAdaptiveManifest> manifestList;
    public SwitchableList<PlayUrl> playUrlList;
    public SwitchCallback switchCallback;
    public boolean enabled = true;
    public long lastCheckTime;
    public long lastTotalDataSize;
    public long emptyDataDurationMs;
    public long lastStalledDuration;
    public long lastSampleTime;

    public CdnSwitcher(LivePlayer player, SwitchConfig switchConfig, QLivePlayConfig playConfig, LiveStatsRecord statsRecord) {
        this.player = player;
        this.switchConfig = switchConfig != null ? switchConfig : new SwitchConfig();
        this.playConfig = playConfig;
        this.statsRecord = statsRecord;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlayUrls(List<CDNUrl> urls) {
        List<PlayUrl> playUrls = new ArrayList<>();
        if (urls != null) {
            for (CDNUrl url : urls) {
                playUrls.add(new PlayUrl(url.mUrl, HostUtils.getHost(url.mUrl), url.mIsFreeTrafficCdn));
            }
        }
        SwitchableList<PlayUrl> list = new SwitchableList<>();
        list.setItems(playUrls);
        playUrlList = list;
        manifestList = null;
        enabled = true;
    }

    public PlayUrl currentPlayUrl() {
        return playUrlList != null ? playUrlList.current() : null;
    }

    public LiveAdaptiveManifest currentManifest() {
        return manifestList != null ? manifestList.current() : null;
    }

    public boolean isLastUrl() {
        return manifestList != null ? manifestList.isLast() : playUrlList == null || playUrlList.isLast();
    }

    public void switchToNext() {
        if (manifestList != null) {
            manifestList.switchToNext();
        } else if (playUrlList != null) {
            playUrlList.switchToNext();
        }
    }

    /** When to switch: after how many seconds without data, or how much stalling in a minute. */
    public static class SwitchConfig {
        public boolean autoSwitchCDNEnabled = true;
        public long emptyReadSizeDuration = 10;
        public float stalledDurationInOneMinute = 10f;
    }

    /** Told when the player switched to another CDN. */
    public interface SwitchCallback {
    }
}
